/*
 * Shows the detail of one lab report. It takes the report code from the intent's patientCode
 * extra, asks PhysicalAssayBiaTask for it, and on load fills a key/value header list and a list of
 * result rows. patientName and patientCode survive recreation through Icicle and Bundles.
 * loadResId and contentResId give BaseLoadViewActivity the ids of this layout's loading and
 * content views.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemAssaybiamainAdapter;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report.zjsrm.task.PhysicalAssayBiaTask;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

public class ReportBiochemicalActivity extends BaseLoadViewActivity<AssayDetailModel> {

    LinearListView assayInfo;
    LinearListView itemList;
    LinearLayout listTitles;
    RelativeLayout sensitivityHints;
    @Icicle
    String patientName, patientCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_physical_assay_bio);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // The intent must carry extras, because getExtras() returns null when there are
                // none and this line would then throw.
                patientCode = intent.getExtras().getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The views are looked up before the request starts, since the loaded data is written into
        // them.
        initView();
        // This is called on every create, so a recreated screen asks for the report again.
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    private void initView() {
        ButterKnife.inject(this);
        assayInfo = ButterKnife.findById(this, R.id.report_report_jy_info);
        itemList = ButterKnife.findById(this, R.id.report_report_jy_list_item);
        listTitles = ButterKnife.findById(this, R.id.list_titles);
        sensitivityHints = ButterKnife.findById(this, R.id.sensitivity_hints);
        new HeaderView(this).setBack().setTitle(R.string.report_jyd_detail);
    }


    private void initData() {
        PhysicalAssayBiaTask task = new PhysicalAssayBiaTask(this, this);
        task.setClass(patientCode);
        task.request();

    }

    /**
     * Builds eight label/value rows in a fixed order. A null item leaves the header list without
     * an adapter.
     */
    private void initinfo(AssayDetailModel item) {
        if (item != null) {
            AssayDetailModel assay = item;
            ArrayList<KeyValueModel> list = new ArrayList<KeyValueModel>();
            // The first row shows patientCode, the code that came in the intent, not a field of
            // the loaded model.
            list.add(new KeyValueModel(this.getString(R.string.assay_code), patientCode));
            list.add(new KeyValueModel(this.getString(R.string.patient_code), assay.inpatientid));
            list.add(new KeyValueModel(this.getString(R.string.report_patien_name), assay.patientname));
            list.add(new KeyValueModel(this.getString(R.string.report_patient_item_2), assay.testordername));
            list.add(new KeyValueModel(this.getString(R.string.report_patient_item_3), assay.inspectionperson));
            list.add(new KeyValueModel(this.getString(R.string.report_sample_name), assay.sampleclassname));
            list.add(new KeyValueModel(this.getString(R.string.report_audit_name), assay.checkperson));
            list.add(new KeyValueModel(this.getString(R.string.report_patient_item_4), assay.checktime));
            assayInfo.setAdapter(new DetailKeyValueAdapter(this, list));
        }
    }

    @Override
    public void onLoadFinish(AssayDetailModel data) {
        // A null result leaves every view as it was laid out.
        if (data != null) {
            initinfo(data);
            AssayDetailModel assay = data;

            // Without a result list, the rows stay empty, the default layout params stay, and the
            // sensitivity hint stays visible.
            if (assay.list != null) {
                itemList.setAdapter(new ListItemAssaybiamainAdapter(this, assay.list));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Converts 10dp to pixels and rounds to nearest. At density 2.0, 10*2.0+0.5 = 20.5
                // gives 20 px. At 1.5, 15.5 gives 15 px.
                params.leftMargin = (int) (10 * dm.density + 0.5);
                params.rightMargin = (int) (10 * dm.density + 0.5);
                itemList.setLayoutParams(params);
                // The hint is hidden only once result rows exist.
                sensitivityHints.setVisibility(View.GONE);
            }


        }
    }

    @Override
    protected int loadResId() {
        return R.id.report_jy_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.report_jy_content;
    }
}
