/*
 * Shows the second-level list for the department chosen in the first list. The class id and name
 * come from the intent or, after recreation, from the bundle written in onSaveInstanceState. It
 * shows DepartListFragment(2, classId) under a header titled with the name. While resumed it
 * subscribes to NamedItem on the shared bus and opens DiseaseByDepartActivity for the item
 * clicked, which gives the chain first list to second list to disease list.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.R;
import com.squareup.otto.Subscribe;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.NamedItem;

@Instrumented
public class DiseaseDepartSecondListActivity extends BaseActivity {

    /**
     * Comes from the "class_id" extra, defaulting to 0. It is passed as the fragment's second
     * argument, so a missing extra yields the list for parent 0.
     */
    long classId;

    String className;

    private HeaderView titleBar;

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_list_fragment);
        // A non-null state means the activity was recreated, and the saved values are used instead
        // of the intent extras.
        if (state == null) {
            classId = getIntent().getLongExtra("class_id", 0L);
            className = getIntent().getStringExtra("class_name");
        } else {
            // restore the saved fields
            Bundles.restoreInstanceState(this, state);
        }
        titleBar = new HeaderView(this);
        titleBar.setTitle(className);

        // Compare the top list's newInstance(1, 0L). Here the first argument is 2 and the parent
        // is the id chosen there.
        DepartListFragment fragment = DepartListFragment.newInstance(2, classId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.list_container, fragment);
        transaction.commit();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Paired with unregister in onPause, keeping the calls balanced.
        BusProvider.getInstance().register(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        // Unregistering here stops this activity from also receiving NamedItem events posted while
        // DiseaseByDepartActivity is in front.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The id and name of the clicked item become the "class_id" and "class_name" extras that
     * DiseaseByDepartActivity reads in onCreate.
     */
    @Subscribe
    public void onItemOnClick(NamedItem item) {
        startActivity(new Intent(this, DiseaseByDepartActivity.class)
                .putExtra("class_id", item.id)
                .putExtra("class_name", item.name));
    }
}
