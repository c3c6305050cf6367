/*
 * Fetches the detail of one registration, picked by a numeric id, as a single page, and hands the
 * parsed model to the screen that owns the task. The constructor fixes the API name and session
 * key. setClass adds the id and must be called before requestIndex sends the request. parse turns
 * the JSON answer into a RegisterDetailModel, and result passes that model to the target activity.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.UserRegisterDetailActivity;
import com.lanrelor.rubik.registration.model.RegisterDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class UserBookDetailTask extends RequestCallBackAdapter<RegisterDetailModel> implements ListPagerRequestListener {

    private AppHttpRequest<RegisterDetailModel> appHttpPageRequest;

    public UserBookDetailTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("G002010");
        // AppContext.session is read here, when the task is built, not when the request is sent.
        appHttpPageRequest.add("S", AppContext.session);
    }

    public UserBookDetailTask setClass(int number) {
        appHttpPageRequest.add("id", number);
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
    public void result(RegisterDetailModel t) {
        // The target must be a UserRegisterDetailActivity, or this cast throws ClassCastException.
        UserRegisterDetailActivity act = (UserRegisterDetailActivity) getTarget();
        act.onLoadFinish(t);
    }

    @Override
    public RegisterDetailModel parse(JSONObject result) throws AppPaserException {
        return new RegisterDetailModel(result);
    }
}
