package com.pelvofen.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off, and which ignores the IllegalArgumentException
 * ("pointerIndex out of range") that a ViewPager throws on some multi-touch gestures.
 */
public class HackyViewPager extends ViewPager {

    private boolean mScrollForbiden;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When true, swipes no longer turn the pages; setCurrentItem still does.
     */
    public void setScrollForbiden(boolean scrollForbiden) {
        mScrollForbiden = scrollForbiden;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mScrollForbiden) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !mScrollForbiden && super.onTouchEvent(ev);
    }
}
