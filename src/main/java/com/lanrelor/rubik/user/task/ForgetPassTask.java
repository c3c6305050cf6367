/*
 * Sends the login name to API U001005 and shows the user_forget_pass_msg toast on success. Nothing
 * else happens on success, as result and parse do nothing.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Asks the server to send a new password by SMS to the phone the user logs in with.
 */
public class ForgetPassTask extends RequestCallBackAdapter<Void> {
    private AppHttpRequest<Void> appHttpPageRequest;

    public ForgetPassTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001005");
    }

    /**
     * Call this before requestIndex. The phone is sent as "login_name", and calling twice
     * overwrites the same key.
     */
    public ForgetPassTask setClass(String phone) {
        appHttpPageRequest.add("login_name", phone);
        return this;
    }

    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public int getSuccess() {
        return R.string.user_forget_pass_msg;
    }

    @Override
    public void result(Void data) {

    }

    @Override
    public Void parse(JSONObject json) throws AppPaserException {
        // The answer's data is ignored.
        return null;
    }
}
