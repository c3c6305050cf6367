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
 * DiseaseDetailFragment.
 */
public class DiseaseDetailRequest extends RequestCallBackAdapter<ArrayList<KeyValueModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<KeyValueModel>> appHttpRequest;

    public DiseaseDetailRequest(Activity activity, Object target) {
        super(activity, target);
        appHttpRequest = new AppHttpRequest<ArrayList<KeyValueModel>>(activity, this);
        appHttpRequest.setApiName("D001007");
    }

    public DiseaseDetailRequest setParams(long diseaseId) {
        appHttpRequest.add("disease_id", diseaseId);
        return this;
    }

    @Override
    public void requestIndex() {
        appHttpRequest.request();
    }

    @Override
    public void requestNext() {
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
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject section = list.optJSONObject(i);
            KeyValueModel.fillKeyValueList(sections, section.optString("title"), section.optString("content"));
        }
        return sections;
    }
}
