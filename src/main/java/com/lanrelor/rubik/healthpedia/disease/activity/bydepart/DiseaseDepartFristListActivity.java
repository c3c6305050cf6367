/*
 * Shows the top-level department list in a DepartListFragment built with 1 and 0L. While the
 * activity is resumed it listens on the shared bus for NamedItem events. Each NamedItem opens
 * DiseaseDepartSecondListActivity, passing the item's id and name under the "class_id" and
 * "class_name" keys that the second list reads. Registration happens in onResume and
 * unregistration in onPause, so no events are delivered while the screen is not in the foreground.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.squareup.otto.Subscribe;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.NamedItem;

@Instrumented
public class DiseaseDepartFristListActivity extends BaseActivity {

    private HeaderView titleBar;

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_list_fragment);
        titleBar = new HeaderView(this);
        titleBar.setTitle(R.string.disease_depart_title);
        // The second list builds the same fragment type with 2 and the chosen id instead, so these
        // arguments set which list is shown.
        DepartListFragment fragment = DepartListFragment.newInstance(1, 0L);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.list_container, fragment);
        transaction.commit();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Paired with unregister in onPause, so each resume is matched by one pause call.
        BusProvider.getInstance().register(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        // The second list subscribes to the same NamedItem type. Android pauses this activity
        // before the next one resumes, so a click in the second list is handled only there and
        // does not launch another copy of it.
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Otto calls this for each NamedItem posted on the bus while the activity is registered, so it
     * runs only between onResume and onPause.
     */
    @Subscribe
    public void onItemOnClick(NamedItem item) {
        startActivity(new Intent(this, DiseaseDepartSecondListActivity.class)
                .putExtra("class_id", item.id)
                .putExtra("class_name", item.name));
    }
}
