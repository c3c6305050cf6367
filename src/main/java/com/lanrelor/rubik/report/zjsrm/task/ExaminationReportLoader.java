package com.lanrelor.rubik.report.zjsrm.task;

import android.app.Activity;

import com.lanrelor.rubik.report.zjsrm.ReportExaminationActivity;
import com.lanrelor.rubik.report.zjsrm.model.PhysicalExaminationModel;
import com.pelvofen.httpclient.adapter.AppHttpRequest;
import com.pelvofen.httpclient.exception.AppPaserException;

import org.json.JSONObject;

import zj.health.patient.RequestCallBackAdapter;

/**
 * Loads one examination report (C010005) and fills the views of its ReportExaminationActivity.
 */
public class ExaminationReportLoader extends RequestCallBackAdapter<PhysicalExaminationModel> {

    public AppHttpRequest<PhysicalExaminationModel> httpRequest;

    /**
     * target must be the ReportExaminationActivity whose views the report fills.
     */
    public ExaminationReportLoader(Activity activity, Object target) {
        super(activity, target);
        httpRequest = new AppHttpRequest<PhysicalExaminationModel>(activity, this);
        httpRequest.setApiName("C010005");
    }

    @Override
    public PhysicalExaminationModel parse(JSONObject obj) throws AppPaserException {
        return new PhysicalExaminationModel(obj);
    }

    @Override
    public void result(PhysicalExaminationModel t) {
        ReportExaminationActivity activity = (ReportExaminationActivity) getTarget();
        activity.patientNameView.setText(t.patientname);
        // The patient code shown is the one the screen was started with.
        activity.patientCodeView.setText(activity.patientCode);
        activity.reportCodeView.setText(t.bgdh);
        activity.itemsView.setText(t.jc_xm);
        activity.auditNameView.setText(t.auditdoctor);
        activity.partView.setText(t.jc_bw);
        activity.entryTimeView.setText(t.jc_sj);
        activity.resultView.setText(t.jc_jg);
        activity.conclusionView.setText(t.jc_jl);
    }
}
