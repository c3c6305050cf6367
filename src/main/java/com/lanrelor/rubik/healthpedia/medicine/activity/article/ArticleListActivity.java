/*
 * Hosts an ArticleListFragment for one article class and titles the screen with the class name. On
 * first creation both values come from the launching intent's class_id and class_name extras.
 * After recreation they come from Bundles.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.article;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;

import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class ArticleListActivity extends BaseActivity {
	
	int classId;
	String className;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		if (savedInstanceState == null) {
			// A missing class_id falls back to 0. MedicineMainListActivity sends 3.
			classId = getIntent().getIntExtra("class_id", 0);
			className = getIntent().getStringExtra("class_name");
		} else {
			Bundles.restoreInstanceState(this, savedInstanceState);
		}
		// This uses replace, not add, so a recreated activity swaps in a new fragment built from
		// classId instead of stacking a second one.
		getSupportFragmentManager().beginTransaction()
		.replace(R.id.list_container, ArticleListFragment.newInstance(classId))
		.commit();
		
		new HeaderView(this)
		.setTitle(className);
		ActivityInfo.endTraceActivity(getClass().getName());
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bundles.saveInstanceState(this, outState);
	}

}
