/*
 * Pages through the signed-in user's bookings through the G002009 API for a
 * UserBookHistoryFragment. As a ListPagerRequestListener it lets a paging list drive
 * AppHttpPageRequest. requestIndex starts with requestInit, requestNext asks for the following
 * page, and hasMore stays true until the request reports its end. Each page's list array is parsed
 * into booking models and passed to the fragment's onLoadFinish.
 */
package com.lanrelor.rubik.registration.task;

import android.app.Activity;

import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.registration.UserBookHistoryFragment;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;
import com.pelvofen.httpclient.adapter.AppHttpPageRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.utils.ParseUtil;

/**
 * Pages through the signed-in user's bookings for a UserBookHistoryFragment.
 */
public class ListUserBookHistoryTask extends RequestCallBackAdapter<ArrayList<ListItemRegisterBookHistoryModel>> implements ListPagerRequestListener {
    private AppHttpPageRequest<ArrayList<ListItemRegisterBookHistoryModel>> appHttpPageRequest;

    public ListUserBookHistoryTask(Activity activity, Object target) {
        super(activity, target);
        appHttpPageRequest = new AppHttpPageRequest<ArrayList<ListItemRegisterBookHistoryModel>>(activity, this);
        appHttpPageRequest.setApiName("G002009");
        // The session is read once, here, so a task built before a login or a session change keeps
        // sending the old value; build a new task instead.
        appHttpPageRequest.add("S", AppContext.session);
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
        // Negates isEnd, so once the last page has arrived the list stops asking for more.
        return !appHttpPageRequest.isEnd();
    }

    @Override
    public void result(ArrayList<ListItemRegisterBookHistoryModel> t) {
        ((UserBookHistoryFragment) getTarget()).onLoadFinish(t);
    }

    @Override
    public ArrayList<ListItemRegisterBookHistoryModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<ListItemRegisterBookHistoryModel> list = new ArrayList<ListItemRegisterBookHistoryModel>();
        return ParseUtil.parseList(list, obj.optJSONArray("list"), ListItemRegisterBookHistoryModel.class);
    }
}
