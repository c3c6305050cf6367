package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ah;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.d.a.k;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.disease.model.DepartItem;

import zj.health.patient.ActivityTitleBar;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Top level of the department browse; opening an item leads to DiseaseDepartSecondListActivity.
 */
@Instrumented
public class DiseaseDepartFristListActivity extends BaseActivity {

    private ActivityTitleBar titleBar;

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_list_fragment);
        titleBar = new ActivityTitleBar(this);
        titleBar.setTitle(R.string.disease_depart_title);
        // Level 1 with parent id 0; the second list passes level 2 and the chosen id.
        DepartListFragment fragment = DepartListFragment.newInstance(1, 0L);
        ah transaction = c().a();
        transaction.b(R.id.list_container, fragment);
        transaction.b();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        // Paired with b(this) in onPause, so each resume is matched by one pause call.
        BusProvider.getInstance().a(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        BusProvider.getInstance().b(this);
    }

    @k
    public void onItemOnClick(DepartItem item) {
        // These extra keys must match those DiseaseDepartSecondListActivity reads in onCreate.
        startActivity(new Intent(this, DiseaseDepartSecondListActivity.class)
                .putExtra("class_id", item.id)
                .putExtra("class_name", item.name));
    }
}
