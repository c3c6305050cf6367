/*
 * Shows one sub-level of the common medicine list, titled by class_name and listing the class
 * given by class_id. On first creation the values come from the intent. After recreation they come
 * from Bundles, matching the save in onSaveInstanceState.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.bycommon;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;

import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MedicineTopSecondListActivity extends BaseActivity {
	
	private HeaderView titleBar;
	
	/**
	 * Read with getLongExtra, so the sender must put class_id as a long. A missing extra, or one
	 * of another type, yields 0.
	 */
	long classId;
	String className;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		if (savedInstanceState == null) {
			classId = getIntent().getLongExtra("class_id", 0);
			className = getIntent().getStringExtra("class_name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		
		titleBar = new HeaderView(this);
		titleBar.setTitle(className);
		
		// The fragment is built after classId is set from the intent or from Bundles, so it lists
		// the class named in the header.
		MedicineCommonListFragment fragment = MedicineCommonListFragment
				.newInstance(classId);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.list_container, fragment);
		ft.commit();
		ActivityInfo.endTraceActivity(getClass().getName());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Runs after super, and onCreate restores from this only when savedInstanceState is
		// non-null.
		Bundles.saveInstanceState(this, outState);
	}

}
