/*
 * Shows the diseases of one department. The department's id and name come from the launching
 * intent on first creation, or from the saved bundle when the activity is recreated. The name
 * becomes the header title, and the id goes to a DiseaseListFragment placed in list_container.
 * onSaveInstanceState writes the fields through Bundles so that onCreate's restore branch can read
 * them back.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class DiseaseByDepartActivity extends BaseActivity {

    /**
     * Read from the "class_id" extra and defaults to 0 when the extra is absent; that 0 is passed
     * to the fragment unchanged.
     */
    long classId;

    /**
     * May be null when the "class_name" extra is missing; it is used only as the header title.
     */
    String className;

    private HeaderView titleBar;

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_list_fragment);
        // The state is null only on a fresh start, so after recreation the intent extras are not
        // read again.
        if (state == null) {
            classId = getIntent().getLongExtra("class_id", 0L);
            className = getIntent().getStringExtra("class_name");
        } else {
            // restore the saved fields
            Bundles.restoreInstanceState(this, state);
        }
        titleBar = new HeaderView(this);
        titleBar.setTitle(className);
        DiseaseListFragment fragment = DiseaseListFragment.newInstance(classId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A recreated activity already has the previous fragment restored into the container;
        // replace removes it so only the new list remains.
        transaction.replace(R.id.list_container, fragment);
        transaction.commit();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
