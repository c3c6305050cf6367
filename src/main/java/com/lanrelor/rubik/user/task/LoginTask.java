/*
 * Sends the login request with the user name, a fixed type and an AES-encrypted password, and
 * turns the response into a UserModel. parse() sets the global session and login flag, and
 * result() then stores the profile and hands it to the target if it is a LoginActivity. setClass
 * must be called before requestIndex, because the parameters have to be on the request when it is
 * sent.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.user.LoginActivity;
import com.lanrelor.rubik.user.UserCenterActivity;
import com.lanrelor.rubik.user.model.UserModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.pelvofen.utils.AesUtils;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

public class LoginTask extends RequestCallBackAdapter<UserModel> implements ListPagerRequestListener {
	private AppHttpRequest<UserModel> appHttpPageRequest;

    public LoginTask(Activity context, Object target) {
		super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        //微信流程
        if(UserCenterActivity.isWeiXinAPI){
            appHttpPageRequest.setApiName("U001003");
        }else{//挂号流程
            appHttpPageRequest.setApiName("U001003");
        }
	}

	public LoginTask setClass(String username,String pwd) {
        appHttpPageRequest.add("login_name",username);
        appHttpPageRequest.add("type", "1");
        appHttpPageRequest.add("password",AesUtils.encryptPass(pwd.toString()));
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

    /**
     * A single request with no paging: requestNext does nothing and hasMore is always false.
     */
    @Override
    public void requestNext() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public void result(UserModel data) {
        // The profile is written to AppConfig before the screen is told, so onLoadFinish can
        // already read the stored values.
        data.store(AppContext.appContext());
		
		if(mTarget instanceof LoginActivity){
			LoginActivity activity=(LoginActivity)getTarget();
	        activity.onLoadFinish(data);
		}
		

    }

    @Override
	public UserModel parse(JSONObject json) throws AppPaserException {
        // Login state changes during parsing, before result() runs; the session is the "S" field,
        // or "" when it is missing.
        AppContext.session = json.optString("S");
        AppContext.isLogin = true;
        UserModel user;
        // The profile may be nested under "user" or be the top-level object itself; both shapes
        // are accepted.
        if (json.has("user")) {
            user = new UserModel(json.optJSONObject("user"));
        }else{
            user = new UserModel(json);
        }
		
        return  user;
	}
}
