/*
 * Sends a feedback text through the M001001 API. setClass adds it as the content parameter,
 * request sends it, and on success result passes on to FeedBackActivity.onLoadFinish, which closes
 * that screen. getSuccess supplies the success message resource, and parse returns null because
 * the reply carries nothing the screen uses.
 */
package com.lanrelor.rubik.more.task;

import android.app.Activity;

import com.lanrelor.rubik.more.FeedBackActivity;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;
import com.umed.rubik.more.R;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Sends one feedback text; on success the thanks toast shows and FeedBackActivity is told.
 */
public class FeedBackTask extends RequestCallBackAdapter<Void> {

    private AppHttpRequest<Void> httpRequest;

    public FeedBackTask(Activity context, Object target) {
        super(context, target);
        httpRequest = new AppHttpRequest<Void>(context, this);
        httpRequest.setApiName("M001001");
    }

    /**
     * Returns this so the call chains with request(). Call it first, because the parameter must
     * already be on the request when it is sent.
     */
    public FeedBackTask setClass(String content) {
        httpRequest.add("content", content);
        return this;
    }

    public void request() {
        httpRequest.request();
    }

    @Override
    public int getSuccess() {
        return R.string.more_feedback_success;
    }

    @Override
    public void result(Void v) {
        ((FeedBackActivity) mTarget).onLoadFinish(v);
    }

    @Override
    public Void parse(JSONObject json) throws AppPaserException {
        return null;
    }
}
