/*
 * Turns the C010003 answer into an AssayDetailModel and shows it on a ReportMicroAssayActivity.
 * parse runs first, on the answer's data. result then fills the activity's key-value info list and
 * its item list, and hides the sensitivity hints. The request is held in a public field, and the
 * loader has no method of its own that sends it, so the caller adds parameters and starts it
 * through that field.
 */
package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;
import android.view.View;

import com.lanrelor.rubik.report.zjsrm.ReportMicroAssayActivity;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemAssaybiamainAdapter;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

/**
 * Loads one microbe assay report (C010003), its result groups with their sensitivity rows, and
 * fills the views of its ReportMicroAssayActivity.
 */
public class MicroAssayReportLoader extends RequestCallBackAdapter<AssayDetailModel> {

    /**
     * Built with this loader as its callback, so the answer comes back to parse and result below.
     */
    public AppHttpRequest<AssayDetailModel> httpRequest;

    /**
     * target must be the ReportMicroAssayActivity whose views the report fills.
     */
    public MicroAssayReportLoader(Activity activity, Object target) {
        super(activity, target);
        // Passing this makes the loader the request's callback; the API name set next goes into
        // the body's "api" field.
        httpRequest = new AppHttpRequest<AssayDetailModel>(activity, this);
        httpRequest.setApiName("C010003");
    }

    @Override
    public AssayDetailModel parse(JSONObject obj) throws AppPaserException {
        // Runs off the main thread on the answer's data object, which is an empty object if the
        // answer had none; the model's constructor does all the reading.
        return new AssayDetailModel(obj);
    }

    @Override
    public void result(AssayDetailModel t) {
        // The cast relies on the target handed to the constructor; any other type throws
        // ClassCastException here on the main thread.
        ReportMicroAssayActivity activity = (ReportMicroAssayActivity) getTarget();
        // The order of the adds is the order of the rows on screen: assay code, patient number,
        // name, ordered test, inspector, sample, auditor and time.
        ArrayList<KeyValueModel> info = new ArrayList<KeyValueModel>();
        // The screen's patientCode is the assay code it requested.
        info.add(new KeyValueModel(activity.getString(R.string.assay_code), activity.patientCode));
        info.add(new KeyValueModel(activity.getString(R.string.patient_code), t.inpatientid));
        info.add(new KeyValueModel(activity.getString(R.string.report_patien_name), t.patientname));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_2), t.testordername));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_3), t.inspectionperson));
        info.add(new KeyValueModel(activity.getString(R.string.report_sample_name), t.sampleclassname));
        info.add(new KeyValueModel(activity.getString(R.string.report_audit_name), t.checkperson));
        info.add(new KeyValueModel(activity.getString(R.string.report_patient_item_4), t.checktime));
        activity.infoList.setAdapter(new DetailKeyValueAdapter(activity, info));
        // t.list goes to the item list's adapter as it stands.
        activity.itemList.setAdapter(new ListItemAssaybiamainAdapter(activity, t.list));
        // The hints are hidden once a report has been filled in.
        activity.sensitivityHintsLayout.setVisibility(View.GONE);
    }
}
