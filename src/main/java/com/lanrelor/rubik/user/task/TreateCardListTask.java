/*
 * Fetches the user's card list in one unpaged request, parses the "list" array into
 * UserTreateCardModel objects and delivers them to TreateCardManagerActivity. Call request() to
 * start it.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardManagerActivity;
import com.lanrelor.rubik.user.model.UserTreateCardModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * 获取我的诊疗卡列表，U001020接口
 */
public class TreateCardListTask extends RequestCallBackAdapter<List<UserTreateCardModel>> {

    private AppHttpRequest<List<UserTreateCardModel>> httpRequest;

    public TreateCardListTask(Activity context, Object target) {
        super(context, target);
        httpRequest = new AppHttpRequest<>(context, this);
        httpRequest.setApiName("U001020");
    }

    /**
     * Delivers to mActivity, not mTarget, so the activity passed to the constructor must be a
     * TreateCardManagerActivity whatever the target is.
     */
    @Override
    public void result(List<UserTreateCardModel> s) {
        ((TreateCardManagerActivity) mActivity).onLoadFinish(s);
    }

    public void request(){
        httpRequest.request();
    }

    @Override
    public List<UserTreateCardModel> parse(JSONObject json) throws AppPaserException {
        ArrayList<UserTreateCardModel> list = new ArrayList<UserTreateCardModel>();
        return ParseUtil.parseList(list, json.optJSONArray("list"), UserTreateCardModel.class);
    }
}
