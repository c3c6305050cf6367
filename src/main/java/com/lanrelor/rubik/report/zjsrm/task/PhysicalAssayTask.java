/*
 * Loads the lab test reports for one inspection id as a list and delivers them to
 * ReportPhysicalAssayActivity. setClss adds the id and returns this, so a caller can write
 * setClss(id).request(). parse reads the "list" array of the response into AssayDetailModel
 * objects, each of which parses its own nested groups.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportPhysicalAssayActivity;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.ParseUtil;

public class PhysicalAssayTask extends RequestCallBackAdapter<List<AssayDetailModel>> {

    private AppHttpRequest<List<AssayDetailModel>> httpRequest;

    public PhysicalAssayTask(Activity activity, Object target) {
        super(activity, target);
        this.httpRequest = new AppHttpRequest<List<AssayDetailModel>>(activity, this);
        httpRequest.setApiName("C010002");

    }

    public PhysicalAssayTask setClss(String inspection_id) {
        httpRequest.add("inspection_id", inspection_id);
        return this;
    }

    /**
     * mActivity must be a ReportPhysicalAssayActivity, or the cast fails.
     */
    @Override
    public void result(List<AssayDetailModel> t) {
        ((ReportPhysicalAssayActivity) mActivity).onLoadFinish(t);
    }

    public void request() {
        httpRequest.request();
    }

    @Override
    public List<AssayDetailModel> parse(JSONObject obj) throws AppPaserException {
        // The list returned is whatever ParseUtil.parseList gives back for the "list" array.
        ArrayList<AssayDetailModel> list = new ArrayList<AssayDetailModel>();
        return ParseUtil.parseList(list, obj.optJSONArray("list"), AssayDetailModel.class);
    }
}
