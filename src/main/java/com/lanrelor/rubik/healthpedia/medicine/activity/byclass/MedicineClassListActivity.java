/*
 * Walks a tree of medicine classes one level at a time inside list_container. Selections arrive as
 * bus events while the activity is resumed. A class with subclasses replaces the list with a
 * deeper MedicineClassFragment on the back stack and pushes the current title onto titles. A final
 * class opens MedicineDetailActivity instead. A MedicineDetachEvent pops the last saved title back
 * into the header, so the titles stack and the back stack move together.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.byclass;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.event.MedicineClassSelectedEvent;
import com.lanrelor.rubik.healthpedia.medicine.event.MedicineDetachEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.BusProvider;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MedicineClassListActivity extends BaseActivity {
	
	private HeaderView titleBar;
	
	/**
	 * Stack of earlier header titles, one entry per deeper fragment pushed. It is created fresh in
	 * onCreate and is not saved for recreation.
	 */
	ArrayList<String>titles;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		titleBar = new HeaderView(this);
		titleBar.setTitle(R.string.medicine_class_title);
		
		// The root level is not added to the back stack, so there is no earlier fragment to return
		// to from it.
		showFragment(MedicineClassFragment.newDefaultInstance(), false);
		titles = new ArrayList<String>();
		// The small left header button gets its own listener built with this activity.
		findViewById(R.id.header_left_small)
		.setOnClickListener(new HeaderBackClickListener(this));
		ActivityInfo.endTraceActivity(getClass().getName());
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
		super.onResume();
		// The activity is registered only between onResume and onPause, so events posted while it
		// is paused do not reach these subscribers.
		BusProvider.getInstance().register(this);
		ActivityInfo.endResumeTrace(getClass().getName());
	}

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(getClass().getName());
		super.onPause();
		BusProvider.getInstance().unregister(this);
	}

	private void showFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.list_container, fragment);
		if (addToBackStack) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}
	
	@Subscribe
	public void addFragment(MedicineClassSelectedEvent event) {
		if (event != null) {
			// A hasSubClass value of 1 means go one level deeper. Any other value, such as 0,
			// opens the detail screen.
			if (event.hasSubClass == 1) { // 未终级类别
				showFragment(MedicineClassFragment.newInstance(event.classId, event.classCode), true);
				// The old title is saved before setTitle replaces it. Swapping these two lines
				// would push the new title instead.
				titles.add(titleBar.titleView.getText().toString());
				titleBar.setTitle(event.className);
			} else { // 已终结类别
				Intent intent = new Intent(this, MedicineDetailActivity.class);
				intent.putExtra("class_id", event.classId);
				intent.putExtra("class_name", event.className);
				startActivity(intent);
			}
		}
		
	}
	
	@Subscribe
	public void detach(MedicineDetachEvent event) {
		if (event != null && titles.size() > 0) {
			// remove returns the popped title. For titles [A, B], the header shows B and titles
			// becomes [A]. An empty stack leaves the header unchanged.
			titleBar.setTitle(titles.remove(titles.size() - 1));
		}
	}
}
