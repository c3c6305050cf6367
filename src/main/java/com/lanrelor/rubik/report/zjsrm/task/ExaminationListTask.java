/*
 * Fetches the examination list page by page and delivers each parsed page to
 * ReportExaminationListFragment. The constructor sets the API name, setParams adds the three query
 * values, and requestIndex or requestNext sends the request through AppHttpPageRequest, which
 * hands the response to parse and the parsed list to result. hasMore reports the inverse of the
 * request's end flag so the pager can stop.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportExaminationListFragment;
import com.lanrelor.rubik.report.zjsrm.model.ExaminationListItemMode;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ExaminationListTask extends RequestCallBackAdapter<ArrayList<ExaminationListItemMode>> implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<ExaminationListItemMode>> appHttpRequest;

    public ExaminationListTask(Activity activity, Object target) {
        super(activity, target);
        this.appHttpRequest = new AppHttpPageRequest<ArrayList<ExaminationListItemMode>>(activity, this);
        appHttpRequest.setApiName("C010004");
    }

    /**
     * Call before requestIndex so the first page request carries klx, kh and patient_name.
     */
    public void setParams(String klx, String kh, String patient_name) {
        appHttpRequest.add("klx", klx);
        appHttpRequest.add("kh", kh);
        appHttpRequest.add("patient_name", patient_name);
    }

    /**
     * getTarget() must return a ReportExaminationListFragment, or the cast fails.
     */
    @Override
    public void result(ArrayList<ExaminationListItemMode> t) {
        ((ReportExaminationListFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<ExaminationListItemMode> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ExaminationListItemMode> list = new ArrayList<ExaminationListItemMode>();
        return ParseUtil.parseList(list, obj.optJSONArray("list"), ExaminationListItemMode.class);
    }

    @Override
    public void requestIndex() {
        appHttpRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpRequest.request();
    }

    @Override
    public boolean hasMore() {
        return !appHttpRequest.isEnd();
    }
}
