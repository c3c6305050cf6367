/*
 * Shows one physical examination report. On a fresh start it reads check_id and patientCode from
 * the launching intent; otherwise it restores them from saved state. It then looks up the report's
 * text views and sends a request keyed by check_id through an ExaminationReportLoader, passing
 * this activity as both of the loader's arguments. The request goes out only after every view
 * field is assigned. The two final id getters give BaseListActivity the layout's loading and
 * content view ids.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.common.R;
import com.lanrelor.rubik.report.zjsrm.model.PhysicalExaminationModel;
import com.lanrelor.rubik.report.zjsrm.task.ExaminationReportLoader;

import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseListActivity;

/**
 * Support 体格检查报告单
 */

@Instrumented
public class ReportExaminationActivity extends BaseListActivity<PhysicalExaminationModel> {
    public TextView patientNameView;
    public TextView patientCodeView;
    public TextView reportCodeView;
    public TextView itemsView;
    public TextView auditNameView;
    public TextView resultView;
    public TextView conclusionView;
    public TextView partView;
    public TextView entryTimeView;
    public String patientCode;
    String check_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace start here and the trace end at the bottom of onCreate bracket all of the
        // setup, including firing the request.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_physical_examination);


        // A null bundle means a fresh launch, so the values come from the intent; a recreated
        // activity takes them from the bundle saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // With no intent, check_id stays null and the request below is still sent with that
            // null value.
            if (intent != null) {
                check_id = intent.getStringExtra("check_id");
                patientCode = intent.getStringExtra("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // These lookups must follow setContentView, because findViewById searches the layout
        // inflated there.
        patientNameView = (TextView) findViewById(R.id.report_patien_name);
        patientCodeView = (TextView) findViewById(R.id.patient_code);
        reportCodeView = (TextView) findViewById(R.id.report_code);
        itemsView = (TextView) findViewById(R.id.report_patient_items);
        auditNameView = (TextView) findViewById(R.id.report_audit_name);
        resultView = (TextView) findViewById(R.id.report_result);
        conclusionView = (TextView) findViewById(R.id.report_conclusion);
        partView = (TextView) findViewById(R.id.report_patient_part);
        entryTimeView = (TextView) findViewById(R.id.report_entry_time);
        new HeaderView(this).setBack().setTitle(R.string.report_jcd_detail);
        // The loader is built only after every view field is set.
        ExaminationReportLoader loader = new ExaminationReportLoader(this, this);
        loader.httpRequest.add("check_id", check_id);
        loader.httpRequest.request();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes this activity's state into the bundle that the restore branch in onCreate reads
        // back.
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.exam_loading_view;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.exam_content_view;
    }
}
