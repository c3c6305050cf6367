/*
 * Sends a patient's name, card type, card number and phone for checking; on success the
 * user_sms_msg string is shown. Failures bypass the default toast: a custom RequestToast passes
 * the result code and first message to TreateCardBindWithPhoneActivity.onPhoneError. The response
 * body is not used, so parse returns null and result does nothing.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.R;
import com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity;
import com.pelvofen.httpclient.RequestToast;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * 已就诊用户电话校验U001021接口
 */
public class TreatedPhoneValidTask extends RequestCallBackAdapter<Void> implements ListPagerRequestListener {
    private AppHttpRequest<Void> appHttpPageRequest;

    public TreatedPhoneValidTask(Activity context, Object target) {
        super(context, target);
        appHttpPageRequest = new AppHttpRequest<>(context, this);
        appHttpPageRequest.setApiName("U001021");
        // The activity passed to show is cast without a check, so this task only works from
        // TreateCardBindWithPhoneActivity, and messages[0] needs at least one message.
        appHttpPageRequest.setFailToast(new RequestToast() {
            @Override
            public void show(Activity activity, int resultCode, String... messages) {
                //弹出错误框
                ((TreateCardBindWithPhoneActivity)activity).onPhoneError(resultCode,messages[0]);
            }
        });
    }

    /**
     * The capitalised keys are sent exactly as written; call this before requestIndex.
     */
    public TreatedPhoneValidTask setClass(String PatName, String CardType,String CardNo,String Phone) {
        appHttpPageRequest.add("PatName", PatName);
        appHttpPageRequest.add("CardType", CardType);
        appHttpPageRequest.add("CardNo", CardNo);
        appHttpPageRequest.add("Phone", Phone);
        return this;
    }

    @Override
    public int getSuccess() {
        return R.string.user_sms_msg;
    }

    /**
     * Passes straight through to the base class mapping of result codes.
     */
    @Override
    public int getError(int result_code) {
        return super.getError(result_code);
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.request();
    }

    /**
     * A single request with no paging, so requestNext does nothing and hasMore is always false.
     */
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
