/*
 * Fetches one doctor's detail for DoctorDetailActivity. setClass adds the doctor id to the
 * request, requestIndex sends it, parse builds a DoctorDetail from the reply object, and result
 * passes it to the activity. The request is not paged, so there is no next page and no end check.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorDetailActivity;
import com.lanrelor.rubik.doctor.model.DoctorDetail;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads one doctor's detail (API "Z003008") for DoctorDetailActivity.
 */
public class DoctorDetailTask extends RequestCallBackAdapter<DoctorDetail> {

    private AppHttpRequest<DoctorDetail> appHttpRequest;

    public DoctorDetailTask(Activity activity, Object target) {
        super(activity, target);
        appHttpRequest = new AppHttpRequest<DoctorDetail>(activity, this);
        appHttpRequest.setApiName("Z003008");
    }

    public DoctorDetailTask setClass(long doctor_id) {
        // Call setClass before requestIndex, since the id is added to the request only here.
        appHttpRequest.add("doctor_id", doctor_id);
        return this;
    }

    public void requestIndex() {
        appHttpRequest.request();
    }

    /**
     * The target must be the DoctorDetailActivity, because it is cast without a check.
     */
    @Override
    public void result(DoctorDetail t) {
        ((DoctorDetailActivity) getTarget()).onLoadFinish(t);
    }

    @Override
    public DoctorDetail parse(JSONObject obj) throws AppPaserException {
        return new DoctorDetail(obj);
    }
}
