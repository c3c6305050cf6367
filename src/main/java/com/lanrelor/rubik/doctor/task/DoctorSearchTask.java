/*
 * Runs the doctor search for DoctorListFragment one page at a time. setParams adds the keyword,
 * requestIndex starts from the first page through requestInit, requestNext fetches the next page,
 * and hasMore reports whether the paged request has reached its end. Each reply is parsed into
 * doctors and handed to the fragment through result.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorListFragment;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Pages through the doctors whose names hold a keyword (API "Z003007") for DoctorListFragment.
 */
public class DoctorSearchTask extends RequestCallBackAdapter<ArrayList<ListItemDoctor>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDoctor>> appHttpPageRequest;

    public DoctorSearchTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDoctor>>(activity, this);
        appHttpPageRequest.setApiName("Z003007");
    }

    public DoctorSearchTask setParams(String keyword) {
        // Must run before requestIndex so the keyword goes out with the first request.
        appHttpPageRequest.add("keyword", keyword);
        return this;
    }

    @Override
    public void requestIndex() {
        appHttpPageRequest.requestInit();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        // The answer is the negation of isEnd, so it turns false once the paged request reports
        // its end.
        return !appHttpPageRequest.isEnd();
    }

    /**
     * The target must be a DoctorListFragment, because result casts it without a check.
     */
    @Override
    public void result(ArrayList<ListItemDoctor> t) {
        ((DoctorListFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDoctor> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemDoctor> datas = new ArrayList<ListItemDoctor>();
        // Only the reply's "list" array is read; each entry becomes a ListItemDoctor.
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemDoctor.class);
        return datas;
    }
}
