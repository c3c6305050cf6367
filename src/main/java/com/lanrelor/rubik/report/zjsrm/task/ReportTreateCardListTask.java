/*
 * Fetches the user's card list with API C010006 and hands the parsed list to
 * ReportSearchActivity.onLoadFinish. Call request() after construction. The request is not paged,
 * so each call sends the same body again.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportSearchActivity;
import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads the treatment cards bound to the logged-in user (C010006) for ReportSearchActivity.
 */
public class ReportTreateCardListTask extends RequestCallBackAdapter<List<ReportTreateCardModel>> {

    private AppHttpRequest<List<ReportTreateCardModel>> httpRequest;

    /**
     * activity must be a ReportSearchActivity, because result casts mActivity to it.
     */
    public ReportTreateCardListTask(Activity activity, Object target) {
        super(activity, target);
        httpRequest = new AppHttpRequest<List<ReportTreateCardModel>>(activity, this);
        httpRequest.setApiName("C010006");
    }

    public void request() {
        // Not paged, so no page number is sent and isEnd is true once the answer arrives.
        httpRequest.request();
    }

    @Override
    public List<ReportTreateCardModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ReportTreateCardModel> list = new ArrayList<ReportTreateCardModel>();
        // ParseUtil fills the fresh list from the answer's "list" array, with
        // ReportTreateCardModel as the element type.
        return ParseUtil.parseList(list, obj.optJSONArray("list"), ReportTreateCardModel.class);
    }

    /**
     * This uses mActivity, not the target, so the constructor's activity argument decides which
     * screen receives the list.
     */
    @Override
    public void result(List<ReportTreateCardModel> t) {
        ((ReportSearchActivity) mActivity).onLoadFinish(t);
    }
}
