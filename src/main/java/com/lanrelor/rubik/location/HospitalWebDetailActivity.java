/*
 * Supplies WebClientActivity with the hospital guide's title resource and its page name,
 * hospital_guide.html.
 */
package com.lanrelor.rubik.location;

import zj.health.patient.activitys.WebClientActivity;

/**
 * The hospital guide: the server's guide page.
 */
public class HospitalWebDetailActivity extends WebClientActivity {

    @Override
    protected int title() {
        return R.string.hospital_guide_title;
    }

    @Override
    protected String page() {
        return "hospital_guide.html";
    }
}
