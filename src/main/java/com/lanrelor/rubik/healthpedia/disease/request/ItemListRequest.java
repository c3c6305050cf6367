package com.lanrelor.rubik.healthpedia.disease.request;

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
 * Loads the rows of one list (body parts, departments, diseases; medicine classes, medicines,
 * articles) by one API name for a PagedItemFragment: a whole list in one page, or a long one page
 * by page. Each row is made by the row type's JSONObject constructor.
 */
public class ItemListRequest<T> extends RequestCallBackAdapter<ArrayList<T>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<T>> appHttpPageRequest;
    private final Class<T> type;
    private final boolean whole;

    public ItemListRequest(Activity activity, Object target, String apiName, Class<T> type, boolean whole) {
        super(activity, target);
        this.type = type;
        this.whole = whole;
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<T>>(activity, this);
        appHttpPageRequest.setApiName(apiName);
    }

    public ItemListRequest<T> add(String key, Object value) {
        appHttpPageRequest.add(key, value);
        return this;
    }

    @Override
    public void requestIndex() {
        if (whole) {
            appHttpPageRequest.requestMax();
        } else {
            appHttpPageRequest.requestInit();
        }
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
