/*
 * Shows the health-education screen as swipeable pages with a tab strip on top. onCreate loads the
 * page titles from a string array resource and hands them, with the fragment manager, to the pager
 * adapter. It then attaches that adapter to the ViewPager and binds the tab strip to the pager.
 */
package com.lanrelor.rubik.healthEducation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.jhzxyy.R;
import com.lanrelor.rubik.healthEducation.adapter.HealthEducationPagerAdapter;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class HealthEducationMainActivity extends BaseActivity {
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pager_tabs);
        new HeaderView(this).setBack().setTitle(R.string.health_education);

        viewPager = (ViewPager) findViewById(R.id.pager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        titles = this.getResources().getStringArray(R.array.health_education);
        HealthEducationPagerAdapter adapter = new HealthEducationPagerAdapter(getSupportFragmentManager(), titles);

        // The adapter is set before the strip is bound, so the pager already has its pages when
        // the strip is linked to it.
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
