/*
 * Shows the user's booking history by placing a UserBookHistoryFragment in the list container
 * under a titled header.
 */
package com.lanrelor.rubik.registration;

import android.os.Bundle;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * The user's booking history (opened from the user center): hosts UserBookHistoryFragment.
 */
public class UserRegisterHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_history);
        new HeaderView(this).setBack().setTitle(R.string.register_history_title);
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.list_container, UserBookHistoryFragment.newInstance()).commit();
        }
    }
}
