/*
 * Lets a paged list fragment drive a single-object API through one AppHttpRequest. The constructor
 * fixes the API name and id key, and setParams adds the id. requestIndex and requestNext send the
 * same request, parse turns the response's "list" array into title/content pairs, and result hands
 * them to the target. The target must be a DiseaseDetailFragment, or the cast in result throws
 * ClassCastException.
 */
package com.lanrelor.rubik.healthpedia.disease.request;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailFragment;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads the sections of one disease (API "D001007"), each a title and its text, for
 * DiseaseDetailFragment; with another API name and id key, a medicine's instructions.
 */
public class DiseaseDetailRequest extends RequestCallBackAdapter<ArrayList<KeyValueModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<KeyValueModel>> appHttpRequest;
    /**
     * Key under which setParams sends the id: "disease_id" from the short constructor, "id" for
     * MedicineDetailFragment.
     */
    private final String idKey;

    public DiseaseDetailRequest(Activity activity, Object target) {
        this(activity, target, "D001007", "disease_id");
    }

    public DiseaseDetailRequest(Activity activity, Object target, String apiName, String idKey) {
        super(activity, target);
        this.idKey = idKey;
        appHttpRequest = new AppHttpRequest<ArrayList<KeyValueModel>>(activity, this);
        appHttpRequest.setApiName(apiName);
    }

    public DiseaseDetailRequest setParams(long id) {
        appHttpRequest.add(idKey, id);
        return this;
    }

    @Override
    public void requestIndex() {
        appHttpRequest.request();
    }

    @Override
    public void requestNext() {
        // Same call as requestIndex, because the detail is one response and not a series of pages.
        appHttpRequest.request();
    }

    @Override
    public boolean hasMore() {
        return !appHttpRequest.isEnd();
    }

    @Override
    public void result(ArrayList<KeyValueModel> t) {
        ((DiseaseDetailFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<KeyValueModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<KeyValueModel> sections = new ArrayList<KeyValueModel>();
        JSONArray list = obj.optJSONArray("list");
        // The null check on list means a response without "list" yields an empty result instead of
        // an exception.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject section = list.optJSONObject(i);
            KeyValueModel.fillKeyValueList(sections, section.optString("title"), section.optString("content"));
        }
        return sections;
    }
}
