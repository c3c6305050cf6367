/*
 * Reads the profile from API U001006 into a UserInfoModel and reports to
 * UpdateUserInfoActivity.onGetUserInfoFinish once per answer. On success it passes the model
 * through result; on failure it passes null through finishRequest.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;
import android.os.Message;

import com.lanrelor.rubik.user.UpdateUserInfoActivity;
import com.lanrelor.rubik.user.model.UserInfoModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Fetches the signed-in user's profile for UpdateUserInfoActivity; when the request fails the
 * screen gets null and shows the stored values.
 */
public class GetUserInfoTask extends RequestCallBackAdapter<UserInfoModel> {
    private AppHttpRequest<UserInfoModel> appHttpPageRequest;

    public GetUserInfoTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001006");
    }

    public void requestIndex() {
        appHttpPageRequest.request();
    }

    @Override
    public void finishRequest(Message msg) {
        super.finishRequest(msg);
        // finishRequest runs before result for every answer, so only non-zero codes take this
        // branch: a server failure, or -1 for a network or parse error.
        if (msg.what != 0) {
            ((UpdateUserInfoActivity) mTarget).onGetUserInfoFinish(null);
        }
    }

    @Override
    public void result(UserInfoModel data) {
        ((UpdateUserInfoActivity) mTarget).onGetUserInfoFinish(data);
    }

    @Override
    public UserInfoModel parse(JSONObject json) throws AppPaserException {
        return new UserInfoModel(json);
    }
}
