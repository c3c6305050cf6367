/*
 * Sends an unbind request for one card id and tells the card screen that asked once it succeeds.
 * Call setParameter with the card id, then request(); the response body is not read and parse
 * returns 0.
 */
package com.lanrelor.rubik.user.task;

import android.app.Activity;

import com.lanrelor.rubik.user.TreateCardBindWithPhoneActivity;
import com.lanrelor.rubik.user.TreateCardDetailActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

public class TreateCardUnbindTask extends RequestCallBackAdapter<Integer> {

    private AppHttpRequest<Integer> httpRequest;

    public TreateCardUnbindTask(Activity context, Object target) {
        super(context, target);
        httpRequest = new AppHttpRequest<Integer>(context, this);
        httpRequest.setApiName("U001011");
    }

    /**
     * Must be called before request(); the id goes out under the "id" key.
     */
    public void setParameter(String id) {
        httpRequest.add("id", id);
    }

    /**
     * The target that unbinds, either card screen, is told. The result value is not used.
     */
    @Override
    public void result(Integer s) {
        // Any other target gets no callback.
        if (mTarget instanceof TreateCardBindWithPhoneActivity) {
            ((TreateCardBindWithPhoneActivity) mTarget).onUnbindFinish();
        } else if (mTarget instanceof TreateCardDetailActivity) {
            ((TreateCardDetailActivity) mTarget).onUnbindFinish();
        }
    }

    public void request(){
        httpRequest.request();
    }

    @Override
    public Integer parse(JSONObject json) throws AppPaserException {
        return 0;
    }
}
