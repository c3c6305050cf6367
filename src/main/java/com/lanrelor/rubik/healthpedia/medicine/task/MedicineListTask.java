package com.lanrelor.rubik.healthpedia.medicine.task;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

/**
 * Pages through one list of the medicine screens (the API name given: classes, medicines,
 * articles) for a PagedItemFragment; each row is made by the row type's JSONObject constructor.
 */
public class MedicineListTask<T> extends RequestCallBackAdapter<ArrayList<T>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<T>> appHttpPageRequest;
    private final Class<T> type;

    public MedicineListTask(Activity activity, Object target, String apiName, Class<T> type) {
        super(activity, target);
        this.type = type;
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<T>>(activity, this);
        appHttpPageRequest.setApiName(apiName);
    }

    public MedicineListTask<T> add(String key, Object value) {
        appHttpPageRequest.add(key, value);
        return this;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return !appHttpPageRequest.isEnd();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void result(ArrayList<T> t) {
        ((PagedItemFragment<T>) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<T> parse(JSONObject obj) throws AppPaserException {
        return ParseUtil.parseList(null, obj.optJSONArray("list"), type);
    }
}
