/*
 * Paged request to API "Z003006" for the doctors of one department. setParams adds faculty_id, and
 * DoctorListActivity calls it before requestIndex. requestIndex asks for the first page,
 * requestNext asks for the next one, and hasMore reports whether pages remain. parse turns the
 * response's "list" array into ListItemDoctor objects, and result passes them to the target's
 * onLoadFinish.
 */
package com.lanrelor.rubik.doctor.task;

import android.app.Activity;

import com.lanrelor.rubik.doctor.DoctorListActivity;
import com.lanrelor.rubik.doctor.DoctorListFragment;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

public class DoctorListTask extends RequestCallBackAdapter<ArrayList<ListItemDoctor>> implements ListPagerRequestListener {

    private AppHttpPageRequest<ArrayList<ListItemDoctor>> appHttpPageRequest;

    public DoctorListTask(Activity mContext, Object mTarget) {
        super(mContext, mTarget);
        // The task is the page request's callback, so parse and result here receive its responses.
        appHttpPageRequest=new AppHttpPageRequest<ArrayList<ListItemDoctor>>(mContext,this);
        appHttpPageRequest.setApiName("Z003006");
    }

    /**
     * Returns this so a call chain can follow, as in setParams(id).requestIndex().
     */
    public DoctorListTask setParams(long faculty_id){
        appHttpPageRequest.add("faculty_id",faculty_id);
        return this;
    }

    @Override
    public int getSuccess() {
        // 0 and -1 are the success and error codes this task gives to the base callback.
        return 0;
    }

    @Override
    public int getError() {
        return -1;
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
        // More pages remain until the page request reports its end.
        return !appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemDoctor> data) {
        // Only a DoctorListFragment or DoctorListActivity target gets the data; a target of any
        // other type gets nothing.
        if(mTarget instanceof DoctorListFragment){
            ((DoctorListFragment)mTarget).onLoadFinish(data);
        }else if(mTarget instanceof DoctorListActivity){
            ((DoctorListActivity)mTarget).onLoadFinish(data);
        }
    }

    @Override
    public ArrayList<ListItemDoctor> parse(JSONObject jsonObject) throws AppPaserException {
        JSONArray list=jsonObject.optJSONArray("list");

        // A new list is built on each response, so pages never share a list object.
        ArrayList<ListItemDoctor> datas=new ArrayList<ListItemDoctor>();

        ParseUtil.parseList(datas,list,ListItemDoctor.class);

        return datas;
    }
}
