/*
 * Fetches one general assay report through the C010002 API and fills the target
 * ReportGeneralAssayActivity. The owner sends the public httpRequest. parse turns the reply's list
 * array into AssayDetailModel rows. result builds the report header as label and value pairs from
 * the first row and the screen's own patient code, then binds those pairs to the info list and
 * every row to the item list. Last, it hides the sensitivity hints.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;
import android.view.View;

import com.lanrelor.rubik.report.zjsrm.ReportGeneralAssayActivity;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemAssayItemAdapter;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.utils.ParseUtil;

/**
 * Loads one general assay report (C010002), one element per result row, and fills the views of
 * its ReportGeneralAssayActivity.
 */
public class GeneralAssayReportLoader extends RequestCallBackAdapter<List<AssayDetailModel>> {

    public AppHttpRequest<List<AssayDetailModel>> httpRequest;

    /**
     * target must be the ReportGeneralAssayActivity whose views the report fills.
     */
    public GeneralAssayReportLoader(Activity activity, Object target) {
        super(activity, target);
        httpRequest = new AppHttpRequest<List<AssayDetailModel>>(activity, this);
        httpRequest.setApiName("C010002");
    }

    @Override
    public List<AssayDetailModel> parse(JSONObject obj) throws AppPaserException {
        ArrayList<AssayDetailModel> list = new ArrayList<AssayDetailModel>();
        // ParseUtil makes the rows from the list array, keeping the order of the reply.
        return ParseUtil.parseList(list, obj.optJSONArray("list"), AssayDetailModel.class);
    }

    @Override
    public void result(List<AssayDetailModel> t) {
        ReportGeneralAssayActivity activity = (ReportGeneralAssayActivity) getTarget();
        // Every row carries the report's header fields; the first one supplies them.
        AssayDetailModel assay = t.get(0);
        // Eight header pairs in display order. Labels come from string resources and values come
        // from the first row, except the patient code, which is the one the screen already holds.
        ArrayList<KeyValueModel> info = new ArrayList<KeyValueModel>();
        info.add(new KeyValueModel(activity.getString(R.string.assay_code), assay.inspectionid));
        info.add(new KeyValueModel(activity.getString(R.string.patient_code), activity.patientCode));
        info.add(new KeyValueModel(activity.getString(R.string.report_patien_name), assay.patientname));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_2), assay.testordername));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_3), assay.inspectionperson));
        info.add(new KeyValueModel(activity.getString(R.string.report_sample_name), assay.sampleclassname));
        info.add(new KeyValueModel(activity.getString(R.string.report_audit_name), assay.checkperson));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_4), assay.checktime));
        activity.infoList.setAdapter(new DetailKeyValueAdapter(activity, info));
        // The item list gets every row, the first included, since that row is both the header
        // source and a result row.
        activity.itemList.setAdapter(new ListItemAssayItemAdapter(activity, t));
        // This loader always hides the hints, whatever the rows hold.
        activity.sensitivityHintsLayout.setVisibility(View.GONE);
    }
}
