/*
 * Fills a horizontal row with one TextView tab per pager page and follows the pager through a
 * page-change listener. Scrolling updates the current position and offset, which onDraw uses to
 * slide the indicator line and scrollToChild uses to keep the tab in view. Selecting a page
 * recolors the tab texts, and an idle pager snaps the row to the chosen tab. setViewPager must be
 * called after setShouldExpand and after the pager has its adapter.
 */
package com.pelvofen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle. Tapping a tab
 * turns to its page; a line under the tabs follows the pager as it scrolls, and the row scrolls to
 * keep the current tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int INDICATOR_COLOR = Color.rgb(0x33, 0x99, 0xFF);
    private static final int UNDERLINE_COLOR = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int TEXT_COLOR = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private boolean mShouldExpand;

    private int mCurrentPosition;
    private float mCurrentOffset;

    private final int mIndicatorHeight;
    private final int mUnderlineHeight;
    private final int mTabPadding;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to at least the strip's width, which the equal weights of
        // expanded tabs need.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline and indicator would
        // never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels rounded to nearest; e.g. density 2.0 gives 3*2 + 0.5 = 6.5, cut to 6.
        mIndicatorHeight = (int) (3 * density + 0.5f);
        mUnderlineHeight = (int) (1 * density + 0.5f);
        mTabPadding = (int) (20 * density + 0.5f);
    }

    /**
     * When true the tabs share the strip's whole width equally, else each keeps its text's width.
     */
    public void setShouldExpand(boolean shouldExpand) {
        // Read only when tabs are added, so it changes nothing for tabs already built by
        // setViewPager.
        mShouldExpand = shouldExpand;
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from then on. The
     * pager must have its adapter already.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Replaces any page-change listener the pager already had.
        pager.setOnPageChangeListener(new PageListener());
        // Calling setViewPager again rebuilds the tabs instead of appending to them.
        mTabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, pager.getAdapter().getPageTitle(i));
        }
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0f;
        updateTabStyles();
        invalidate();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(mTabPadding, 0, mTabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPager.setCurrentItem(position);
            }
        });
        LinearLayout.LayoutParams params = mShouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        mTabsContainer.addView(tab, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // The color follows the pager's current item, not mCurrentPosition, so only the
            // selected page's tab is highlighted.
            tab.setTextColor(i == mPager.getCurrentItem() ? INDICATOR_COLOR : TEXT_COLOR);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        // offset is in pixels across the current tab, so the row scrolls smoothly with the pager
        // rather than jumping between tabs.
        int scrollX = mTabsContainer.getChildAt(position).getLeft() + offset;
        // Only the first tab at rest scrolls flush to its left edge; e.g. a tab at left 300 with
        // padding 40 scrolls to 300 - 80 = 220.
        if (position > 0 || offset > 0) {
            // keeps the previous tab partly in sight
            scrollX -= mTabPadding * 2;
        }
        scrollTo(scrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to measure in the layout preview or before setViewPager has built any tabs.
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) {
            return;
        }
        int height = getHeight();

        mPaint.setColor(UNDERLINE_COLOR);
        // The thin grey line spans the whole tab container, beneath the indicator.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);

        // the line sits under the current tab and slides toward the next one while scrolling
        View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // No blending on the last tab, which has no next one, or at rest, where the offset is 0.
        if (mCurrentOffset > 0f && mCurrentPosition < mTabsContainer.getChildCount() - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // Linear blend between the two tabs; e.g. offset 0.25, current 0 to 100 and next 100
            // to 260 gives a line from 25 to 140.
            lineLeft = mCurrentOffset * nextTab.getLeft() + (1f - mCurrentOffset) * lineLeft;
            lineRight = mCurrentOffset * nextTab.getRight() + (1f - mCurrentOffset) * lineRight;
        }
        mPaint.setColor(INDICATOR_COLOR);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips positions with no tab, as when the adapter gained pages after the tabs were
            // built.
            if (position >= mTabsContainer.getChildCount()) {
                return;
            }
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            // The pager's fraction of a page becomes pixels of the current tab's width for the row
            // scroll.
            scrollToChild(position, (int) (positionOffset * mTabsContainer.getChildAt(position).getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Tab colors change only on selection, not during every scroll step.
            updateTabStyles();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles, the row snaps to the selected tab with no leftover offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(mPager.getCurrentItem(), 0);
            }
        }
    }
}
