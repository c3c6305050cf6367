/*
 * Shows a tabbed pager of sequence pages supplied by SequencePagerAdapter, under a header with a
 * back button. The tab strip stretches its tabs to fill the width. The pager has scrolling
 * forbidden and is given a PagerTouchListener.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.registration.adapter.SequencePagerAdapter;
import com.pelvofen.widget.HackyViewPager;
import com.pelvofen.widget.PagerSlidingTabStrip;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class SequenceMainActivity extends BaseActivity {

    private HackyViewPager pager;
    private PagerSlidingTabStrip tabs;
    private SequencePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pager_tabs);
        // 标题
        new HeaderView(this).setBack().setTitle(R.string.sequence_title);
        pager = (HackyViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        adapter = new SequencePagerAdapter(getSupportFragmentManager());
        tabs.setShouldExpand(true);
        pager.setScrollForbiden(true);
        pager.setOnTouchListener(new PagerTouchListener(this));
        // The adapter is set before setViewPager because the tab strip builds its tabs from the
        // pager's adapter.
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
    	ActivityInfo.endTraceActivity(getClass().getName());
    }
}
