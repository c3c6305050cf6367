/*
 * Hosts the lab report list for one patient. It turns the launching intent's patientCode and
 * patientName extras into a ReportTreateCardModel and hands that model to a
 * ReportAssayListFragment placed in list_container. It shows the top name bar once the fragment
 * has rows. The Icicle fields are saved and restored through Bundles, so a recreated screen keeps
 * its model.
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

public class ReportAssayListActivity extends BaseActivity {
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
        // Only a first launch reads the intent. After recreation, the fields come back from the
        // saved state instead.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                model = new ReportTreateCardModel();
                type = intent.getIntExtra("type", 0);
                patientName = intent.getStringExtra("patientName");
                barcode = intent.getStringExtra("patientCode");
                // The patientCode extra becomes the card number that the fragment's request sends.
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
        new HeaderView(this).setBack().setTitle(R.string.report_jyd_list);
        top_tip = ButterKnife.findById(this, R.id.top_tip);
        name = ButterKnife.findById(this, R.id.name);
        medicard = ButterKnife.findById(this, R.id.medicard);
        // This runs on every create, also after a restore, so a new fragment built from the
        // restored model replaces the one in list_container.
        ReportAssayListFragment fragment = ReportAssayListFragment.newInstance(model);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, fragment).commit();

    }

    /**
     * The fragment calls this when the list has rows. It makes the hidden bar visible and writes
     * the patientName field into it.
     */
    public void setName(String info) {
        top_tip.setVisibility(View.VISIBLE);
        name.setText(patientName);

    }


}
