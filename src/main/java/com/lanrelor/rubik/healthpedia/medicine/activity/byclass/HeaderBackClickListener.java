package com.lanrelor.rubik.healthpedia.medicine.activity.byclass;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The header's back button of the class tree: leaves the nested level shown, or the screen when
 * the top level is shown.
 */
public class HeaderBackClickListener implements View.OnClickListener {

    private final FragmentActivity mActivity;

    public HeaderBackClickListener(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (mActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            mActivity.getSupportFragmentManager().popBackStack();
        } else {
            mActivity.finish();
        }
    }
}
