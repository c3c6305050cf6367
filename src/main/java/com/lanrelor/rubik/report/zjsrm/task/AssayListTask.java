/*
 * Fetches the lab test list page by page and hands each parsed page to ReportAssayListFragment.
 * The constructor fixes the API name, setParams adds the query values, and requestIndex or
 * requestNext then sends the request through AppHttpPageRequest, which calls back into parse and
 * result on this object. hasMore lets the list pager decide whether to ask for another page.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportAssayListFragment;
import com.lanrelor.rubik.report.zjsrm.model.AssayListItemMode;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class AssayListTask extends RequestCallBackAdapter<ArrayList<AssayListItemMode>> implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<AssayListItemMode>> appHttpRequest;

    public AssayListTask(Activity activity, Object target) {
        super(activity, target);
        this.appHttpRequest = new AppHttpPageRequest<ArrayList<AssayListItemMode>>(activity, this);
        appHttpRequest.setApiName("C010001");
    }

    /**
     * Call before requestIndex so the first page request carries both values.
     */
    public void setParams(String inpatient_id, String patient_name) {
        appHttpRequest.add("inpatient_id", inpatient_id);
        appHttpRequest.add("patient_name", patient_name);
    }

    /**
     * getTarget() must return a ReportAssayListFragment, or this cast throws ClassCastException.
     */
    @Override
    public void result(ArrayList<AssayListItemMode> t) {
        ((ReportAssayListFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<AssayListItemMode> parse(JSONObject obj) throws AppPaserException {
        ArrayList<AssayListItemMode> list = new ArrayList<AssayListItemMode>();
        return ParseUtil.parseList(list, obj.optJSONArray("list"), AssayListItemMode.class);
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
