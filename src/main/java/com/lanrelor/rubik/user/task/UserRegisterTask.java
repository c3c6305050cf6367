/*
 * Sends the phone, SMS code and password to API U001002, encrypting only the password. On success
 * it shows user_register_success and calls UserRegisterActivity.onLoadFinish, which returns to the
 * login screen.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.UserRegisterActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Creates an account from the phone, its SMS code and a password, encrypted as at login.
 */
public class UserRegisterTask extends RequestCallBackAdapter<Void> {
    private AppHttpRequest<Void> appHttpPageRequest;

    public UserRegisterTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001002");
    }

    /**
     * The server reads the keys phone, valid and password. The caller has checked the phone and
     * password format, but not the code.
     */
    public UserRegisterTask setClass(String phone, String valid, String pass) {
        appHttpPageRequest.add("phone", phone);
        appHttpPageRequest.add("valid", valid);
        appHttpPageRequest.add("password", AesUtils.encryptPass(pass));
        return this;
    }

    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public int getSuccess() {
        return R.string.user_register_success;
    }

    @Override
    public void result(Void data) {
        ((UserRegisterActivity) mTarget).onLoadFinish(data);
    }

    @Override
    public Void parse(JSONObject json) throws AppPaserException {
        // Nothing in the answer is needed, so null is the value passed on to result.
        return null;
    }
}
