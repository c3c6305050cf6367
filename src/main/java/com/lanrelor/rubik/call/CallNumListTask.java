/*
 * Loads the call-number list through a paged HTTP request to API G002012 and hands each parsed
 * page to CallNumberMainActivity. The constructor creates the AppHttpPageRequest with this task as
 * its callback. setParams adds the yydm and ksdm values, requestIndex asks for the first page and
 * requestNext for the following one. parse turns the response's "list" array into CallNumModel
 * objects, and result passes them to the target's onLoadFinish.
 */
package com.lanrelor.rubik.call;

import android.app.Activity;

import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class CallNumListTask extends RequestCallBackAdapter<ArrayList<CallNumModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<CallNumModel>> appHttpPageRequest;

    public CallNumListTask(Activity activity, Object object) {
        super(activity, object);
        appHttpPageRequest = new AppHttpPageRequest<>(activity, this);
        appHttpPageRequest.setApiName("G002012");
    }

    /**
     * Returns this, so the parameters can be chained before requestIndex.
     */
    public CallNumListTask setParams(String yydm, String ksdm) {
        appHttpPageRequest.add("yydm", yydm);
        appHttpPageRequest.add("ksdm", ksdm);
        return this;
    }


    @Override
    public int getSuccess() {
        return 0;
    }

    @Override
    public int getError() {
        return -1;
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
        // Inverts the page request's end flag: once the last page has been reached, no more pages
        // are offered.
        return !appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<CallNumModel> t) {
        // The target passed to the constructor must be a CallNumberMainActivity, or this cast
        // throws ClassCastException.
        CallNumberMainActivity f = (CallNumberMainActivity )getTarget();
        f.onLoadFinish(t);

    }

    @Override
    public ArrayList<CallNumModel> parse(JSONObject rsp) throws AppPaserException {
        JSONArray list = rsp.optJSONArray("list");
        ArrayList<CallNumModel> datas = new ArrayList<CallNumModel>();
        ParseUtil.parseList(datas, list, CallNumModel.class);
        return datas;
    }


}
