/*
 * Loads one examination report by its bgdh value and delivers it to
 * ReportPhysicalExaminationActivity. Unlike the other two detail tasks, setClass returns nothing,
 * so it is called on its own before request. parse turns the whole response object into a
 * PhysicalExaminationModel.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportPhysicalExaminationActivity;
import com.lanrelor.rubik.report.zjsrm.model.PhysicalExaminationModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class PhysicalExaminationTask extends RequestCallBackAdapter<PhysicalExaminationModel> {

    private AppHttpRequest<PhysicalExaminationModel> appHttpRequest;

    public PhysicalExaminationTask(Activity activity, Object target) {
        super(activity, target);
        this.appHttpRequest = new AppHttpRequest<PhysicalExaminationModel>(activity, this);
        appHttpRequest.setApiName("C010005");
    }

    /**
     * Call before request so the request carries bgdh.
     */
    public void setClass(String bgdh) {
        appHttpRequest.add("bgdh", bgdh);
    }

    public void request() {
        appHttpRequest.request();
    }

    /**
     * mActivity must be a ReportPhysicalExaminationActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void result(PhysicalExaminationModel t) {
        ((ReportPhysicalExaminationActivity) mActivity).onLoadFinish(t);
    }

    @Override
    public PhysicalExaminationModel parse(JSONObject obj) throws AppPaserException {
        return new PhysicalExaminationModel(obj);
    }
}
