/*
 * Loads doctor schedule entries page by page for a RegisterDoctorScheduleActivity. The request
 * gets its api name and session in the constructor. requestIndex starts it with requestInit,
 * requestNext asks for the next page with request, and hasMore holds until isEnd. parse turns the
 * response's list array into ListItemRegisterDoctorSchedule items, and result sends each batch to
 * the target's onLoadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.RegisterDoctorScheduleActivity;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class RegisterDoctorScheduleTask extends RequestCallBackAdapter<ArrayList<ListItemRegisterDoctorSchedule>> implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<ListItemRegisterDoctorSchedule>> request;

    public RegisterDoctorScheduleTask(Activity activity, Object target) {
        super(activity, target);
        request = new AppHttpPageRequest<ArrayList<ListItemRegisterDoctorSchedule>>(activity, this);
        request.setApiName("G002013");
	request.add("S", AppContext.session);
    }

    public void setParams(String doctorId) {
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
    public void result(ArrayList<ListItemRegisterDoctorSchedule> t) {
        // The target passed to the constructor must be a RegisterDoctorScheduleActivity; otherwise
        // this cast throws ClassCastException.
        RegisterDoctorScheduleActivity  f = (RegisterDoctorScheduleActivity) getTarget();
        f.onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemRegisterDoctorSchedule> parse(JSONObject obj) throws AppPaserException {
        JSONArray list = obj.optJSONArray("list");
        // A new list is made per response and filled in place by parseList, so pages are not
        // merged here.
        ArrayList<ListItemRegisterDoctorSchedule> datas = new ArrayList<ListItemRegisterDoctorSchedule>();
        ParseUtil.parseList(datas, list, ListItemRegisterDoctorSchedule.class);
        return datas;
    }

    @Override
    public void requestIndex() {
        request.requestInit();
    }

    @Override
    public void requestNext() {
        request.request();
    }

    @Override
    public boolean hasMore() {
        return !request.isEnd();
    }
}
