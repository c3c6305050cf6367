/*
 * Lists body parts through a fragment placed in the list container and opens the diseases for the
 * part the user picks. Picks arrive as NamedItem events on the shared bus rather than through a
 * listener. This activity therefore receives them only while it is registered, between onResume
 * and onPause. Each received item's id and name are passed on as the class_id and class_name
 * extras.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bybody;

import android.content.Intent;
import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.squareup.otto.Subscribe;

import zj.health.patient.BusProvider;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.NamedItem;

@Instrumented
public class DiseaseBodyListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_list_fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container,
                DiseaseBodyFragment.newInstance()).commit();
        new HeaderView(this).setTitle(R.string.disease_body_title);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        // Registering here and unregistering in onPause tie the subscription to the time this
        // screen is in front, and the two calls must stay paired.
        BusProvider.getInstance().register(this);
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    // Receives the body part picked in the list fragment.
    @Subscribe
    public void onItemOnClick(NamedItem item) {
        Intent intent = new Intent(this, DiseaseByBodyActivity.class);
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.name);
        startActivity(intent);
    }
}
