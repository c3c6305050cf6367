/*
 * Sends the old and new passwords to API U001009, each passed through AesUtils.encryptPass. On
 * success it shows user_change_pass_success, then calls UpdatePassActivity.onLoadFinish. The
 * target given to the constructor must be that activity.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.UpdatePassActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Changes the signed-in user's password; the server checks the old one. Both are encrypted as at
 * login.
 */
public class UpdatePassTask extends RequestCallBackAdapter<Void> {
    private AppHttpRequest<Void> appHttpPageRequest;

    public UpdatePassTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001009");
    }

    /**
     * Both values are encrypted here, before the body is built, so the caller passes plain text
     * and must call this before requestIndex.
     */
    public UpdatePassTask setClass(String oldPass, String pass) {
        appHttpPageRequest.add("old_password", AesUtils.encryptPass(oldPass));
        appHttpPageRequest.add("password", AesUtils.encryptPass(pass));
        return this;
    }

    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public int getSuccess() {
        // The request shows this as a toast before result runs, so the message stays up after the
        // screen closes.
        return R.string.user_change_pass_success;
    }

    @Override
    public void result(Void data) {
        ((UpdatePassActivity) mTarget).onLoadFinish(data);
    }

    @Override
    public Void parse(JSONObject json) throws AppPaserException {
        return null;
    }
}
