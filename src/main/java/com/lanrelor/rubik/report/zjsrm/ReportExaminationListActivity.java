/*
 * Hosts the examination report list for one patient. It turns the launching intent's patientCode
 * and patientName extras into a ReportTreateCardModel and hands it to a
 * ReportExaminationListFragment in list_container. It shows a name bar when the fragment reports
 * rows. The Icicle fields are saved and restored through Bundles, so recreation keeps the model.
 */
package com.lanrelor.rubik.report.zjsrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.lanrelor.rubik.report_zjsrm.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

public class ReportExaminationListActivity extends BaseActivity {
    private TextView name;
    private TextView medicard;

    private RelativeLayout top_tip;
    @Icicle
    int type;
    @Icicle
    public String patientName;
    @Icicle
    public String barcode;

    @Icicle
    ReportTreateCardModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_report_examination_fragment);
        // Only a first launch reads the intent. A recreated screen restores its fields from saved
        // state.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                model = new ReportTreateCardModel();
                type = intent.getIntExtra("type", 0);
                patientName = intent.getStringExtra("patientName");
                barcode = intent.getStringExtra("patientCode");
                // The patientCode extra becomes the card number, which the fragment's request
                // reads from the model.
                model.card_no = barcode;
                model.pat_name = patientName;
            }
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }


    private void initView() {
        top_tip = ButterKnife.findById(this, R.id.top_tip);
        name = ButterKnife.findById(this, R.id.name);
        medicard = ButterKnife.findById(this, R.id.medicard);
        new HeaderView(this).setBack().setTitle(R.string.report_jcd_list);
        // This runs on every create, so even after a restore a new fragment replaces the old one.
        ReportExaminationListFragment fragment = ReportExaminationListFragment.newInstance(model);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();
    }

    /**
     * The fragment calls this with the first row's patient name. It shows the hidden bar with that
     * name.
     */
    public void setName(String name1) {
        top_tip.setVisibility(View.VISIBLE);
        name.setText(name1);
    }
}
