/*
 * Cancels a registration with a single request and then closes the calling activity. The
 * constructor builds a loading dialog and a request carrying the api name and session. setClass
 * adds the registration id, requestIndex sends the request, and the dialog is shown in
 * beforeRequest and dismissed in finishRequest. On a result, the activity gets result code
 * CANCEL_REGISTER_SUCESS and finishes.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;

import com.lanrelor.resource.AppContext;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.DialogHelper;

public class CancelRegisterTask extends RequestCallBackAdapter<Integer> implements ListPagerRequestListener {

    private AppHttpRequest<Integer> appHttpPageRequest;
    private  Dialog loading;

    /**
     * 取消挂号
     *
     * @param activity
     */
    public CancelRegisterTask(Activity activity, Object target) {
        super(activity, target);
        loading = DialogHelper.loadingDialog(activity);
	appHttpPageRequest = new AppHttpRequest<Integer>(activity, this);
	appHttpPageRequest.setApiName("G002008");
	appHttpPageRequest.add("S", AppContext.session);
    }

    /**
     * Call before requestIndex so the id goes with the request; returns this for chaining.
     */
    public CancelRegisterTask setClass(String no) {
        appHttpPageRequest.add("id", no);
        return this;
    }

    @Override
    public void beforeRequest() {
	// The isShowing checks keep show and dismiss from running twice on the same dialog.
	if (!loading.isShowing()) {
	    loading.show();
	}
    }

    @Override
    public void finishRequest(Message msg) {
	if (loading.isShowing()) {
	    loading.dismiss();
	}
    }

    @Override
    public int getSuccess() {
        return -1;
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

    public static final int CANCEL_REGISTER_SUCESS = 1002;

    @Override
    public void result(Integer t) {
        Intent intent = new Intent();
	mActivity.setResult(CANCEL_REGISTER_SUCESS, intent);
	mActivity.finish();
    }

    /**
     * The body is not read; every parsed response yields 1, which result ignores.
     */
    @Override
    public Integer parse(JSONObject obj) throws AppPaserException {
        return 1;
    }

}
