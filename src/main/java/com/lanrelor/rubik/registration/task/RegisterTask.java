package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.RegisterActivity;
import com.lanrelor.rubik.registration.model.RegisterResult;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class RegisterTask extends RequestCallBackAdapter<RegisterResult> {

    private AppHttpRequest<RegisterResult> request;

    public RegisterTask(Activity activity, Object target) {
	super(activity, target);
	request = new AppHttpRequest<RegisterResult>(activity, this);
	request.setApiName("G002007");
	request.add("S", AppContext.session);
    }

    /**
     * Every map entry becomes a request parameter, and a null map adds nothing. Call this before
     * request().
     */
    public void setParams(Map<String, Object> params) {
	if (params != null) {
	    for (String key : params.keySet()) {
		request.add(key, params.get(key));
	    }
	}
    }

    public void request() {
	request.request();
    }

    @Override
    public void result(RegisterResult t) {
	// Only a RegisterActivity host is notified. A result with any other host is dropped.
	if (mActivity instanceof RegisterActivity) {
	    ((RegisterActivity) mActivity).onLoadFinish(t);
	}

    }

    @Override
    public RegisterResult parse(JSONObject obj) throws AppPaserException {
        try {
            // getJSONArray and getJSONObject(0) throw JSONException when there is no "list" or it
            // has no object at index 0. The fallback then builds the result from the whole response.
            return new RegisterResult(obj.getJSONArray("list").getJSONObject(0));
        } catch (JSONException e) {
            e.printStackTrace();
            return new RegisterResult(obj);
        }
    }
}
