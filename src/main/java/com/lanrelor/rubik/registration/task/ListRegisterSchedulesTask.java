/*
 * Loads the doctors of one clinic on one date page by page and hands each parsed page to a
 * RegisterDoctorListActivity. The request carries the api name and session from the constructor,
 * and ClinicID and ClinicDate from setParams. requestIndex calls requestMax, requestNext calls
 * request, and hasMore stays true until the request's isEnd. parse reads the list array into
 * ListItemRegisterDoctorModel items, and result passes them to the target's onLoadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.RegisterDoctorListActivity;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class ListRegisterSchedulesTask extends RequestCallBackAdapter<ArrayList<ListItemRegisterDoctorModel>> implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<ListItemRegisterDoctorModel>> appHttpPageRequest;

    public ListRegisterSchedulesTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemRegisterDoctorModel>>(activity, this);
        appHttpPageRequest.setApiName("G002002");
        appHttpPageRequest.add("S", AppContext.session);
    }

    /**
     * Both values are added to the request and must be set before requestIndex; returns this for
     * chaining.
     */
    public ListRegisterSchedulesTask setParams(String ClinicID, String ClinicDate) {
        appHttpPageRequest.add("ClinicID", ClinicID);
        appHttpPageRequest.add("ClinicDate", ClinicDate);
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

    @Override
    public void result(ArrayList<ListItemRegisterDoctorModel> t) {
        // getTarget must return a RegisterDoctorListActivity, or the cast throws
        // ClassCastException.
        RegisterDoctorListActivity f = (RegisterDoctorListActivity) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemRegisterDoctorModel> parse(JSONObject obj)
            throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // parseList fills this new list in place, so each response yields its own list.
        ArrayList<ListItemRegisterDoctorModel> datas = new ArrayList<ListItemRegisterDoctorModel>();
        ParseUtil.parseList(datas, list, ListItemRegisterDoctorModel.class);
        return datas;
    }

}
