/*
 * Fetches the detail of one past registration, picked by clinic date, clinic id and doctor id, as
 * a single page, and hands the parsed model to the screen that owns the task. The constructor
 * fixes the API name and session key. setClass adds the three keys and must be called before
 * requestIndex sends the request. parse builds a UserRegisterDetailModel from the JSON, and result
 * passes it to the target.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.RegisterActivity;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserBookHistoryDetailTask extends RequestCallBackAdapter<UserRegisterDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<UserRegisterDetailModel> appHttpPageRequest;

    public UserBookHistoryDetailTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("G002005");
        // AppContext.session is read here, at construction time.
        appHttpPageRequest.add("S", AppContext.session);
    }

    /**
     * All three values are needed together to name one clinic session. It returns this, so the
     * call can be chained before requestIndex.
     */
    public UserBookHistoryDetailTask setClass(String ClinicDate, String ClinicID, String DoctorID) {
        appHttpPageRequest.add("ClinicDate", ClinicDate);
        appHttpPageRequest.add("ClinicID", ClinicID);
        appHttpPageRequest.add("DoctorID", DoctorID);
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
        // There is one request only. requestNext is empty and hasMore is false, so no further page
        // is asked for.
        appHttpPageRequest.request();
    }

    @Override
    public void requestNext() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(UserRegisterDetailModel t) {
        // The target must be a RegisterActivity, or this cast throws ClassCastException.
        RegisterActivity act = (RegisterActivity) getTarget();
        act.onloadFinish(t);
    }

    @Override
    public UserRegisterDetailModel parse(JSONObject result) throws AppPaserException {
        return new UserRegisterDetailModel(result);
    }
}
