/*
 * Fetches a medicine guide article through the Y001009 API and shows its body in the target
 * MedinineArticleDetailActivity. The owner sends the public request. The reply is parsed whole
 * into an ArticleDetailModel, and result sets the body text and tags the source line view with the
 * source.
 */
package com.lanrelor.rubik.healthpedia.medicine.task;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedinineArticleDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.model.ArticleDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads a medicine guide article (API "Y001009") into MedinineArticleDetailActivity: its body,
 * and its source for the source line.
 */
public class ArticleLoader extends RequestCallBackAdapter<ArticleDetailModel> {

    public AppHttpRequest<ArticleDetailModel> request;

    public ArticleLoader(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpRequest<ArticleDetailModel>(activity, this);
        request.setApiName("Y001009");
    }

    @Override
    public ArticleDetailModel parse(JSONObject obj) throws AppPaserException {
        return new ArticleDetailModel(obj);
    }

    @Override
    public void result(ArticleDetailModel t) {
        ((MedinineArticleDetailActivity) getTarget()).bodyView.setText(t.body);
        // Only the tag is set, on the view found in mActivity rather than in the target, and no
        // photo is loaded here.
        mActivity.findViewById(R.id.article_detail_from).setTag(t.source);
    }
}
