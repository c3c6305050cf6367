/*
 * Fetches the registration detail for one clinic date, clinic and doctor in a single request and
 * gives it to a RegisterActivity. setClass adds the three parameters to a request that already
 * carries the api name and session, and requestIndex sends it; requestNext does nothing and
 * hasMore is always false. parse wraps the whole response in a UserRegisterDetailModel, and result
 * passes it to the target's onloadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.RegisterActivity;
import com.lanrelor.rubik.registration.model.UserRegisterDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 获取挂号序列号
 */
public class SequenceNumListTask extends
	RequestCallBackAdapter<UserRegisterDetailModel> implements
	ListPagerRequestListener {
    private AppHttpRequest<UserRegisterDetailModel> appHttpPageRequest;

    public SequenceNumListTask(Activity activity, Object target) {
	super(activity, target);
	appHttpPageRequest = new AppHttpRequest<UserRegisterDetailModel>(
		activity, this);
	appHttpPageRequest.setApiName("G002005");
	appHttpPageRequest.add("S", AppContext.session);
    }

    /**
     * Call before requestIndex; returns this so setClass(...).requestIndex() can be chained.
     */
    public SequenceNumListTask setClass(String ClinicDate, String ClinicID, String DoctorID) {
	appHttpPageRequest.add("ClinicDate", ClinicDate);
	appHttpPageRequest.add("ClinicID", ClinicID);
	appHttpPageRequest.add("DoctorID",DoctorID);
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
    public void result(UserRegisterDetailModel t) {
	// getTarget must return a RegisterActivity, or the cast throws ClassCastException.
	RegisterActivity a = (RegisterActivity) getTarget();
	a.onloadFinish(t);

    }

    @Override
    public UserRegisterDetailModel parse(JSONObject result)  throws AppPaserException {
        return new UserRegisterDetailModel(result);
    }

}
