/*
 * Sends a card binding request with whatever parameters the caller adds, then reports completion
 * to the screen that started it. Callers add each parameter with addParameter and then call
 * request(); parse ignores the response body.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardBindActivity;
import com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity;
import com.lanrelor.rubik.user.TreateCardDetailActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class TreateCardBindTask extends RequestCallBackAdapter<Integer> {

    private AppHttpRequest<Integer> httpRequest;

    public TreateCardBindTask(Activity context, Object target) {
        super(context, target);
        httpRequest = new AppHttpRequest<Integer>(context, this);
        httpRequest.setApiName("U001017");
    }

    /**
     * Adds one key/value pair; every pair must be added before request() sends them.
     */
    public void addParameter(String key, Object v) {
        httpRequest.add(key, v);
    }

    public void request() {
        httpRequest.request();
    }

    /**
     * Passes straight through to the base class mapping of result codes.
     */
    @Override
    public int getError(int result_code) {
        return super.getError(result_code);
    }

    /**
     * The result goes only to the three bind screens. Any other target gets no callback, and the
     * value is always 0.
     */
    @Override
    public void result(Integer s) {
        //区分从哪个界面发起的请求
        if(mTarget instanceof TreateCardBindWithPhoneActivity){
            ((TreateCardBindWithPhoneActivity) mTarget).onLoadFinish(s);
        }else if(mTarget instanceof TreateCardBindActivity){
            ((TreateCardBindActivity) mTarget).onLoadFinish(s);
        }else if(mTarget instanceof TreateCardDetailActivity){
            ((TreateCardDetailActivity) mTarget).onLoadFinish(s);
        }

    }

    @Override
    public Integer parse(JSONObject json) throws AppPaserException {
        return 0;
    }
}
