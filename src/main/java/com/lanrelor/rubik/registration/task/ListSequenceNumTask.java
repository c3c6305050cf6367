/*
 * Fetches today's queue numbers through the G002011 API, with no parameters added here. request
 * sends it. parse turns the reply's list array into SequenceNumModel objects through ParseUtil,
 * and result hands them to the target SequenceNumListActivity's onLoadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.rubik.registration.SequenceNumListActivity;
import com.lanrelor.rubik.registration.model.SequenceNumModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads today's queue numbers for a SequenceNumListActivity.
 */
public class ListSequenceNumTask extends RequestCallBackAdapter<ArrayList<SequenceNumModel>> {
    private AppHttpRequest<ArrayList<SequenceNumModel>> request;

    public ListSequenceNumTask(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpRequest<ArrayList<SequenceNumModel>>(activity, this);
        request.setApiName("G002011");
    }

    public void request() {
        request.request();
    }

    /**
     * The target must be a SequenceNumListActivity, or the cast throws.
     */
    @Override
    public void result(ArrayList<SequenceNumModel> t) {
        ((SequenceNumListActivity) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<SequenceNumModel> parse(JSONObject obj) throws AppPaserException {
        // A fresh list for each reply, so earlier results never mix in.
        ArrayList<SequenceNumModel> list = new ArrayList<SequenceNumModel>();
        return ParseUtil.parseList(list, obj.optJSONArray("list"), SequenceNumModel.class);
    }
}
