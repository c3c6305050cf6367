package com.lanrelor.rubik.healthpedia.medicine.activity.bycommon;

import android.os.Bundle;
import android.support.v4.app.ah;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.AppResources;

import zj.health.patient.ActivityTitleBar;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * Top level of the common medicine list, using the default fragment; it reads no extras.
 */
@Instrumented
public class MedicineTopListActivity extends BaseActivity {
	
	private ActivityTitleBar titleBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(AppResources.layout.layout_list_fragment);
		titleBar = new ActivityTitleBar(this);
		titleBar.setTitleResource(AppResources.string.medicine_top_title);
		
		// The fragment goes into list_container, which exists only after setContentView above.
		MedicineCommonListFragment fragment = MedicineCommonListFragment.newDefaultInstance();
		ah ft = c().a();
		ft.b(AppResources.id.list_container, fragment);
		ft.b();
		ActivityInfo.endTraceActivity(getClass().getName());
	}

}
