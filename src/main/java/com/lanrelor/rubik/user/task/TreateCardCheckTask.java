/*
 * Looks up the cards for an ID card number with a paged request and passes each parsed page to
 * TreateCardCheckActivity. requestIndex starts from the first page through requestInit,
 * requestNext fetches the following page, and hasMore stays true until the paged request reports
 * its end. setParameter must be called before the first request.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardCheckActivity;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class TreateCardCheckTask extends RequestCallBackAdapter<ArrayList<TreateCardModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<TreateCardModel>> httpRequest;

    public TreateCardCheckTask(Activity context, Object target) {
        super(context, target);
        httpRequest = new AppHttpPageRequest<ArrayList<TreateCardModel>>(context, this);
        httpRequest.setApiName("U001008");
    }

    public void setParameter(String id_card) {
        httpRequest.add("id_card", id_card);
    }


    /**
     * The target is cast without a check, so this task must be built with a
     * TreateCardCheckActivity as target or result throws ClassCastException.
     */
    @Override
    public void result(ArrayList<TreateCardModel> s) {
        ((TreateCardCheckActivity) mTarget).onLoadFinish(s);
    }

    @Override
    public ArrayList<TreateCardModel> parse(JSONObject json) throws AppPaserException {
        // A fresh list is made for each response, so pages are not merged here.
        ArrayList<TreateCardModel> list = new ArrayList<TreateCardModel>();
        return ParseUtil.parseList(list, json.optJSONArray("list"), TreateCardModel.class);
    }

    @Override
    public void requestIndex() {
        httpRequest.requestInit();
    }

    @Override
    public void requestNext() {
        httpRequest.request();
    }

    @Override
    public boolean hasMore() {
        return !httpRequest.isEnd();
    }
}
