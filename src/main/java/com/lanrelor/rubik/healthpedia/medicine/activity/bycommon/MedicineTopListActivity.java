/*
 * Shows the common medicine list: a titled header above a MedicineCommonListFragment with default
 * arguments, placed in list_container.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.bycommon;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MedicineTopListActivity extends BaseActivity {
	
	private HeaderView titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list_fragment);
		titleBar = new HeaderView(this);
		titleBar.setTitle(R.string.medicine_top_title);
		
		MedicineCommonListFragment fragment = MedicineCommonListFragment.newDefaultInstance();
		// replace clears any fragment the container already holds. The transaction is not added to
		// the back stack, so there is no earlier fragment to return to.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.list_container, fragment);
		ft.commit();
		ActivityInfo.endTraceActivity(getClass().getName());
	}

}
