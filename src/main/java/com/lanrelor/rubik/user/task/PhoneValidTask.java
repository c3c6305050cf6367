/*
 * Asks the server to send an SMS code to a phone number, for registration or password reset as
 * chosen by the TYPE constants. The API name depends on UserCenterActivity.isWeiXinAPI at
 * construction. Nothing in the response is used: parse returns null, result does nothing, and
 * success is reported only through the user_sms_msg string.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class PhoneValidTask  extends RequestCallBackAdapter<Void> implements ListPagerRequestListener {
    private AppHttpRequest<Void> appHttpPageRequest;
    /**
     * Values for the "type" parameter passed to setClass.
     */
    public static final String  TYPE_REGISTER = "0";
    public static final String  TYPE_FORGET_PSWD  = "1";

    public PhoneValidTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        // The flag is read once here, so changing it later does not affect a task already built.
        if(UserCenterActivity.isWeiXinAPI){
            appHttpPageRequest.setApiName("U001016");
        }else{
            appHttpPageRequest.setApiName("U001001");
        }
    }

    /**
     * Must be called before requestIndex so both parameters are on the request.
     */
    public PhoneValidTask setClass(String phone, String type) {
        appHttpPageRequest.add("phone", phone);
        appHttpPageRequest.add("type", type);
        return this;
    }

    @Override
    public int getSuccess() {
        return R.string.user_sms_msg;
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
    public void result(Void data) {
    	 
    }
    
    @Override
	public Void parse(JSONObject json) throws AppPaserException {
    	return null;
    }
}
