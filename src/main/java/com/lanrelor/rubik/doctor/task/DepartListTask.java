/*
 * Fetches the departments for DepartClassFragment and parses the answer into department models.
 * The fragment makes the task, and setParams adds the type and the hospital id to the paged
 * request. The fragment's loading then calls requestIndex, requestNext and hasMore. Once a reply
 * is parsed, result hands the list to the fragment, so the target given to the constructor must be
 * a DepartClassFragment.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DepartClassFragment;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads a hospital's departments of one type (API "Z003005") for DepartClassFragment, all in one
 * page.
 */
public class DepartListTask extends RequestCallBackAdapter<ArrayList<ListItemDepartModel>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDepartModel>> appHttpPageRequest;

    public DepartListTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemDepartModel>>(activity, this);
        // The API name is set once, here. setParams must run before the first request so the
        // parameters go out with it.
        appHttpPageRequest.setApiName("Z003005");
    }

    public DepartListTask setParams(int type, String hospital_id) {
        appHttpPageRequest.add("type", type);
        appHttpPageRequest.add("hospital_id", hospital_id);
        return this;
    }

    @Override
    public void requestIndex() {
        // The first load uses requestMax, where DoctorSearchTask uses requestInit.
        appHttpPageRequest.requestMax();
    }

    @Override
    public void requestNext() {
        appHttpPageRequest.request();
    }

    @Override
    public boolean hasMore() {
        return !appHttpPageRequest.isEnd();
    }

    /**
     * Casts the target given at construction; a target of any other type throws a
     * ClassCastException here.
     */
    @Override
    public void result(ArrayList<ListItemDepartModel> t) {
        ((DepartClassFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemDepartModel> parse(JSONObject obj) throws AppPaserException {
        // Each reply is parsed into a new list from the entries under "list", each made a
        // ListItemDepartModel by ParseUtil.
        ArrayList<ListItemDepartModel> datas = new ArrayList<ListItemDepartModel>();
        ParseUtil.parseList(datas, obj.optJSONArray("list"), ListItemDepartModel.class);
        return datas;
    }
}
