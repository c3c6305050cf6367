package com.lanrelor.rubik.healthpedia.disease.request;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads named items (body parts, departments or diseases) by one API name for a list fragment:
 * a whole list in one page, or a long one page by page.
 */
public class ItemListRequest extends RequestCallBackAdapter<ArrayList<NamedItem>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<NamedItem>> appHttpPageRequest;
    private final boolean whole;

    public ItemListRequest(Activity activity, PagedItemFragment<NamedItem> target, String apiName, boolean whole) {
        super(activity, target);
        this.whole = whole;
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<NamedItem>>(activity, this);
        appHttpPageRequest.setApiName(apiName);
    }

    public ItemListRequest add(String key, Object value) {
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
    public void result(ArrayList<NamedItem> t) {
        ((PagedItemFragment<NamedItem>) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<NamedItem> parse(JSONObject obj) throws AppPaserException {
        return ParseUtil.parseList(null, obj.optJSONArray("list"), NamedItem.class);
    }
}
