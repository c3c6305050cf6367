package com.lanrelor.rubik.registration;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Touches on the pages close the soft keyboard (a page's search box may have opened it); the touch
 * itself goes on to the pager.
 */
public class PagerTouchListener implements View.OnTouchListener {
    private final Activity mActivity;

    public PagerTouchListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }
}
