package com.lanrelor.rubik.more;

import com.umed.rubik.more.R;

import zj.health.patient.activitys.WebClientActivity;

/**
 * The server's disclaimer page (the demo build's service terms).
 */
public class MoreDisclaimerActivity extends WebClientActivity {

    @Override
    protected int title() {
        return R.string.more_disclaimer_title;
    }

    @Override
    protected String page() {
        return "disclaimer.html";
    }
}
