/*
 * Resets a password using the phone, the SMS code and the new password, which is AES-encrypted
 * before sending. The API name is chosen from isWeiXinAPI at construction. On success getSuccess
 * closes the calling activity and returns the message to show; the response body is ignored.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class ResetPassTask extends RequestCallBackAdapter<Void> implements ListPagerRequestListener {
    private AppHttpRequest<Void> appHttpPageRequest;

    public ResetPassTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        //微信平台
        if(UserCenterActivity.isWeiXinAPI){
            appHttpPageRequest.setApiName("U001015");
        }else{ //挂号平台
            appHttpPageRequest.setApiName("U001004");
        }

    }

    /**
     * Must be called before requestIndex so all three parameters go out with the request.
     */
    public ResetPassTask setClass(String phone,String valid, String pass) {
        appHttpPageRequest.add("phone",phone);
        appHttpPageRequest.add("valid",valid);
        appHttpPageRequest.add("password",AesUtils.encryptPass(pass));
        return this;
    }

    @Override
    public int getSuccess() {
        // Each call finishes mActivity, so reading the success message also closes the screen.
        mActivity.finish();
        return R.string.user_chane_pass_success1;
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
