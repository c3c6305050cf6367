/*
 * Hosts the doctor search. The header and the search box are set up once. After that, every search
 * replaces the fragment in the list container with a new DoctorListFragment for its keyword: the
 * first search uses the intent's keyword, and later ones come from the search box.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * The doctors whose names hold the keyword the intent brings ("keyword"); a new keyword searches
 * again.
 */
public class DoctorSearchActivity extends BaseActivity implements CustomSearchView.OnSearchListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        new HeaderView(this).setTitle(R.string.doctor_search_title);
        new CustomSearchView(this).setEmpty(R.string.doctor_search_tip)
                .setOnSearchListener(this)
                .setHint(R.string.doctor_search_tip);
        search(getIntent().getStringExtra("keyword"));
    }

    @Override
    public void search(String key) {
        // replace, not add, removes the previous results' fragment, so the container holds only
        // one list at a time.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, DoctorListFragment.newInstance(key)).commit();
    }

    @Override
    public boolean verify(String key) {
        // Any key passes, an empty one too.
        return true;
    }
}
