/*
 * Hosts MedicineDetailFragment for one medicine, with the medicine's name as the screen title. The
 * id and name come from the launching intent on first creation and from the saved state after
 * recreation, and onSaveInstanceState writes that state back.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.detail;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;

import com.github.frankiesardo.icepick.bundle.Bundles;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * 药物详情
 */
@Instrumented
public class MedicineDetailActivity extends BaseActivity {
    long classId;
    String className;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        if (savedInstanceState == null) {
            // A missing "class_id" extra yields 0, which is then passed to the fragment as the id.
            classId = getIntent().getLongExtra("class_id", 0);
            className = getIntent().getStringExtra("class_name");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        // Runs on every creation, recreation included; replace leaves a single fragment in
        // list_container, built from the current classId.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, MedicineDetailFragment.newInstance(classId)).commit();

        new HeaderView(this).setTitle(className);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
