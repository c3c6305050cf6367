/*
 * Sends five profile fields to API U001007. On success it shows user_change_info_success, then
 * posts a RegisterSuccessEvent on the shared bus, so subscribers rather than the target learn of
 * it. The target is never read in this class.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.event.RegisterSuccessEvent;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.BusProvider;
import zj.health.patient.RequestCallBackAdapter;

/**
 * Sends the user's profile; once the server has it, a RegisterSuccessEvent is posted.
 */
public class UpdateUserInfoTask extends RequestCallBackAdapter<Void> {
    private AppHttpRequest<Void> appHttpPageRequest;

    public UpdateUserInfoTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001007");
    }

    /**
     * A null argument leaves its key out of the params, because org.json's put removes the key for
     * a null value.
     */
    public UpdateUserInfoTask setClass(String name, String treateCard, String idCard, String sex, String address) {
        appHttpPageRequest.add("real_name", name);
        appHttpPageRequest.add("treate_card", treateCard);
        appHttpPageRequest.add("id_card", idCard);
        appHttpPageRequest.add("sex", sex);
        appHttpPageRequest.add("address", address);
        return this;
    }

    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public int getSuccess() {
        return R.string.user_change_info_success;
    }

    @Override
    public void result(Void data) {
        // Posted from result on the main thread, after the success toast.
        BusProvider.getInstance().post(new RegisterSuccessEvent());
    }

    @Override
    public Void parse(JSONObject json) throws AppPaserException {
        return null;
    }
}
