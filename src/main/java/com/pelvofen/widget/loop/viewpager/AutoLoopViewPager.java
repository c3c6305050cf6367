package com.pelvofen.widget.loop.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that turns to the next page by itself every few seconds while its screen is resumed
 * and turning is on (setChange), going back to the first page after the last. The dots given by
 * addDots and the note text follow the current page: the current dot shows the focused drawable,
 * the others the normal one, and the note shows the adapter's page title.
 */
public class AutoLoopViewPager extends ViewPager {

    /** Time a page stays before the next one turns in. */
    private static final long INTERVAL = 4000;

    private final Handler mHandler = new Handler();
    private final List<ImageView> mDots = new ArrayList<ImageView>();
    private TextView mNoteText;
    private int mFocusedRes;
    private int mNormalRes;
    private boolean mChange;
    private boolean mResumed;

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            schedule();
        }
    };

    public AutoLoopViewPager(Context context) {
        super(context);
        init();
    }

    public AutoLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
                // a page turned by hand stays a full interval too
                schedule();
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        showPage(getCurrentItem());
    }

    public void setNoteText(TextView noteText) {
        mNoteText = noteText;
    }

    /** The drawable of the current page's dot. */
    public void setFocused(int focusedRes) {
        mFocusedRes = focusedRes;
    }

    /** The drawable of the other dots. */
    public void setNormal(int normalRes) {
        mNormalRes = normalRes;
    }

    /**
     * Turns the automatic paging on or off; turning it on (again) starts a full interval.
     */
    public void setChange(boolean change) {
        mChange = change;
        schedule();
    }

    public void clearDots() {
        mDots.clear();
    }

    /** Adds the dot of the next page. */
    public void addDots(ImageView dot) {
        mDots.add(dot);
    }

    /** Call from the screen's onResume: paging runs only while resumed. */
    public void onResume() {
        mResumed = true;
        schedule();
    }

    /** Call from the screen's onPause. */
    public void onPause() {
        mResumed = false;
        mHandler.removeCallbacks(mTurn);
    }

    private void schedule() {
        mHandler.removeCallbacks(mTurn);
        if (mChange && mResumed) {
            mHandler.postDelayed(mTurn, INTERVAL);
        }
    }

    private void showPage(int position) {
        if (!mDots.isEmpty()) {
            int current = position % mDots.size();
            for (int i = 0; i < mDots.size(); i++) {
                mDots.get(i).setImageResource(i == current ? mFocusedRes : mNormalRes);
            }
        }
        PagerAdapter adapter = getAdapter();
        if (mNoteText != null && adapter != null && position < adapter.getCount()) {
            mNoteText.setText(adapter.getPageTitle(position));
        }
    }
}
