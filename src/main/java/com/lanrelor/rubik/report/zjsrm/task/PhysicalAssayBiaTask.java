/*
 * Loads a single lab test report by its inspection id and delivers it to
 * ReportBiochemicalActivity. setClass adds the id and returns this, so it can be chained with
 * request. The whole response object is parsed into AssayDetailModel.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportBiochemicalActivity;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhysicalAssayBiaTask extends RequestCallBackAdapter<AssayDetailModel> {

    private AppHttpRequest<AssayDetailModel> httpRequest;

    public PhysicalAssayBiaTask(Activity activity, Object target) {
        super(activity, target);
        this.httpRequest = new AppHttpRequest<AssayDetailModel>(activity, this);
        httpRequest.setApiName("C010003");

    }

    public PhysicalAssayBiaTask setClass(String inspection_id) {
        httpRequest.add("inspection_id", inspection_id);
        return this;
    }

    /**
     * mActivity must be a ReportBiochemicalActivity, or the cast throws ClassCastException.
     */
    @Override
    public void result(AssayDetailModel t) {
        ((ReportBiochemicalActivity) mActivity).onLoadFinish(t);
    }

    public void request() {
        httpRequest.request();
    }

    /**
     * Parses the top-level response object itself, not a nested key.
     */
    @Override
    public AssayDetailModel parse(JSONObject obj) throws AppPaserException {
        return new AssayDetailModel(obj);
    }
}
