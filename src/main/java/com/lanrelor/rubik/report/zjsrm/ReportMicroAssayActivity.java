/*
 * Shows a microbiology assay report, using the same flow as the general assay screen but with the
 * bio layout. It takes patientCode from the intent extras, or from the saved bundle on recreation.
 * It binds the list views and layouts, then starts a MicroAssayReportLoader with this activity.
 * Its request parameter inspection_id carries patientCode, the only value this activity reads from
 * its intent.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.common.R;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report.zjsrm.task.MicroAssayReportLoader;
import com.pelvofen.widget.LinearListView;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseListActivity;

@Instrumented
public class ReportMicroAssayActivity extends BaseListActivity<AssayDetailModel> {
    public LinearListView infoList;
    public LinearListView itemList;
    LinearLayout titlesLayout;
    public RelativeLayout sensitivityHintsLayout;
    @Icicle
    public String patientCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_physical_assay_bio);


        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // Reads the extra through the intent's extras Bundle rather than getStringExtra.
                patientCode = intent.getExtras().getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // Injection comes first, then the explicit findViewById calls assign the fields.
        ButterKnife.inject(this);
        infoList = (LinearListView) findViewById(R.id.report_report_jy_info);
        itemList = (LinearListView) findViewById(R.id.report_report_jy_list_item);
        titlesLayout = (LinearLayout) findViewById(R.id.list_titles);
        sensitivityHintsLayout = (RelativeLayout) findViewById(R.id.sensitivity_hints);
        new HeaderView(this).setBack().setTitle(R.string.report_jyd_detail);
        MicroAssayReportLoader loader = new MicroAssayReportLoader(this, this);
        // The value sent under the key inspection_id is patientCode.
        loader.httpRequest.add("inspection_id", patientCode);
        loader.httpRequest.request();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.report_jy_loading;
    }

    @Override
    protected final int getContentViewId() {
        return R.id.report_jy_content;
    }
}
