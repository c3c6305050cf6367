/*
 * Fetches an article through the Y001008 API and writes it onto the target ArticleDetailActivity.
 * The constructor builds the request and names the API, and the owner adds parameters to the
 * public httpRequest and sends it. The reply is parsed whole into an ArticleDetailModel. result
 * then fills the target's body and photo views and stores the source on the source line view as
 * its tag.
 */
package com.lanrelor.rubik.healthpedia.medicine.request;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.activity.article.ArticleDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.model.ArticleDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import uk.co.senab.bitmapcache.PicassoBitmapOptions;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads an article (API "Y001008") into ArticleDetailActivity: its body, its photo, and its
 * source for the source line.
 */
public class ArticleDetailRequest extends RequestCallBackAdapter<ArticleDetailModel> {

    /**
     * Public so the owner can add parameters and send it; its callbacks come back to this object.
     */
    public AppHttpRequest<ArticleDetailModel> httpRequest;

    public ArticleDetailRequest(Activity activity, Object target) {
        super(activity, target);
        httpRequest = new AppHttpRequest<ArticleDetailModel>(activity, this);
        httpRequest.setApiName("Y001008");
    }

    @Override
    public ArticleDetailModel parse(JSONObject obj) throws AppPaserException {
        return new ArticleDetailModel(obj);
    }

    @Override
    public void result(ArticleDetailModel t) {
        // The target given to the constructor must be an ArticleDetailActivity, or this cast
        // throws.
        ArticleDetailActivity activity = (ArticleDetailActivity) getTarget();
        activity.bodyView.setText(t.body);
        activity.photoView.loadImage(t.photo, new PicassoBitmapOptions(activity.photoView), null);
        // This view is found in mActivity, the activity passed to the constructor, and only its
        // tag is set, not its text.
        mActivity.findViewById(R.id.article_detail_from).setTag(t.source);
    }
}
