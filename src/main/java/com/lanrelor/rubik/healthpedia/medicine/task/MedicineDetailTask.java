package com.lanrelor.rubik.healthpedia.medicine.task;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailFragment;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * Loads the instructions of one medicine (API "Y001004"), one row per section (title and text),
 * for MedicineDetailFragment.
 */
public class MedicineDetailTask extends RequestCallBackAdapter<ArrayList<KeyValueModel>> implements ListPagerRequestListener {

    private AppHttpRequest<ArrayList<KeyValueModel>> appHttpRequest;

    public MedicineDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpRequest = new AppHttpRequest<ArrayList<KeyValueModel>>(activity, this);
        appHttpRequest.setApiName("Y001004");
    }

    public MedicineDetailTask setParams(long id) {
        appHttpRequest.add("id", id);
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
        ((MedicineDetailFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<KeyValueModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<KeyValueModel> datas = new ArrayList<KeyValueModel>();
        JSONArray list = obj.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject section = list.optJSONObject(i);
            KeyValueModel.fillKeyValueList(datas, section.optString("title"), section.optString("content"));
        }
        return datas;
    }
}
