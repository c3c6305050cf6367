/*
 * Shows a lab report whose answer is a list of detail models. It keeps the intent's patientCode
 * and patientName extras, and PhysicalAssayTask fetches the report by patientCode. onLoadFinish
 * fills the header from the first model and the row list from the whole list. The fields survive
 * recreation through Icicle and Bundles, and the request runs again on every create.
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
import com.lanrelor.rubik.report.zjsrm.adapter.ListItemAssayItemAdapter;
import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report.zjsrm.task.PhysicalAssayTask;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.model.KeyValueModel;

public class ReportPhysicalAssayActivity extends BaseLoadViewActivity<List<AssayDetailModel>> {

    LinearListView assayInfo;
    LinearListView itemList;
    LinearLayout signInfo;
    LinearLayout listTitles;
    RelativeLayout sensitivityHints;
    @Icicle
    String patientName, patientCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_physical_assay);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // The intent must carry extras, because getExtras() returns null without them and
                // these lines would then throw.
                patientName = intent.getExtras().getString("patientName");
                patientCode = intent.getExtras().getString("patientCode");
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // The views are looked up before the request starts, since the loaded data is written into
        // them.
        initView();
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
        signInfo = ButterKnife.findById(this, R.id.sign_info);
        listTitles = ButterKnife.findById(this, R.id.list_titles);
        sensitivityHints = ButterKnife.findById(this, R.id.sensitivity_hints);
        new HeaderView(this).setBack().setTitle(R.string.report_jyd_detail);

    }


    private void initData() {
        PhysicalAssayTask task = new PhysicalAssayTask(this, this);
        // Only patientCode is sent with the request.
        task.setClss(patientCode);
        task.request();

    }

    /**
     * Eight label/value rows in a fixed order. Here the first row comes from the model's
     * inspectionid, not from the intent.
     */
    private void initinfo(AssayDetailModel item) {
        if (item != null) {
            AssayDetailModel assay = item;
            ArrayList<KeyValueModel> list = new ArrayList<KeyValueModel>();
            list.add(new KeyValueModel(this.getString(R.string.assay_code), assay.inspectionid));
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
    public void onLoadFinish(List<AssayDetailModel> data) {
        if (data != null) {
            // At least one model is needed, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            initinfo(data.get(0));
            List<AssayDetailModel> assay = data;

            if (assay != null) {
                // The same list feeds the rows, so the first model appears both in the header and
                // as a row.
                itemList.setAdapter(new ListItemAssayItemAdapter(this, assay));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Converts 10dp to pixels and rounds to nearest. At density 3.0, 30.5 gives 30 px.
                // At 1.0, 10.5 gives 10 px.
                params.leftMargin = (int) (10 * dm.density + 0.5);
                params.rightMargin = (int) (10 * dm.density + 0.5);
                itemList.setLayoutParams(params);
                // Whenever a non-null list arrives, the sensitivity hint is hidden.
                sensitivityHints.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Gives BaseLoadViewActivity the id of this layout's loading view. contentResId below gives
     * the content view's id.
     */
    @Override
    protected int loadResId() {
        return R.id.report_jy_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.report_jy_content;
    }
}
