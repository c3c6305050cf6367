package com.lanrelor.rubik.registration.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrelor.rubik.registration.DepartListFragment;
import com.lanrelor.rubik.registration.UserBookHistoryFragment;

/**
 * The pages of SequenceMainActivity: the user's bookings, and the clinic departments (asked for
 * without a date, so all of them).
 */
public class SequencePagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"我的挂号", "门诊科室"};

    public SequencePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return UserBookHistoryFragment.newInstance();
        }
        return DepartListFragment.newInstance(null);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
