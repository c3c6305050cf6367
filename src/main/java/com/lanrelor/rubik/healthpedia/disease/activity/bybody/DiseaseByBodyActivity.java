/*
 * Shows the diseases for one body part, taking its id and name from the launching intent and
 * handing the id to a list fragment while the title bar shows the name. classId and className are
 * saved with the instance state. A recreated activity then rebuilds the same title and fragment
 * from the saved values instead of from the intent.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bybody;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class DiseaseByBodyActivity extends BaseActivity {

    long classId;
    String className;
    private HeaderView titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);

        if (savedInstanceState == null){
            // A missing class_id extra gives 0, and a missing class_name leaves the title null.
            classId = getIntent().getLongExtra("class_id", 0);
            className = getIntent().getStringExtra("class_name");
        } else {
            // Restores classId and className saved in onSaveInstanceState.
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        titleBar = new HeaderView(this);
        titleBar.setTitle(className);

        DiseaseByBodyFragment fragment = DiseaseByBodyFragment.newInstance(classId);

        // replace runs on every onCreate, recreations included, so the container ends up holding
        // one fragment built for the current classId.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.list_container,fragment);
        transaction.commit();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this,outState);
    }

}
