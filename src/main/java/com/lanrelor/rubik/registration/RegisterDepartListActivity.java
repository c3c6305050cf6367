/*
 * Lists departments for a chosen date inside a DepartListFragment and, when one is picked, opens
 * the doctor list for it. The date and the treatment-card model arrive as intent extras. The date
 * goes to the fragment, and both are forwarded along with the picked department's code and name.
 * Picks arrive as RegisterDepartEvent objects on the shared Otto bus rather than through a direct
 * callback from the fragment.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;
import com.lanrelor.rubik.registration.event.RegisterDepartEvent;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.TreateCardModel;

public class RegisterDepartListActivity extends BaseActivity {
    private String date;
    private CustomSearchView searchView;
    private DepartListFragment f;

    private HeaderView headerView;
    TreateCardModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment_with_title);
        headerView = new HeaderView(this);
        headerView.setTitle(R.string.disease_detail_class_name);
        searchView = new CustomSearchView(this);
        searchView.setGoneButton(true).setHint(R.string.register_search_depart);
        date = getIntent().getStringExtra("date");
        model = getIntent().getParcelableExtra("model");
        f = DepartListFragment.newInstance(date);
        // The fragment gets the search view so it can filter its own list; this activity never
        // reads the search text itself.
        f.setSearchView(searchView);
        // false keeps this first fragment off the back stack, so Back leaves the activity instead
        // of leaving an empty container.
        replace(f, false);
    }

    private void replace(DepartListFragment f, boolean isBack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.list_container, f);
        if (isBack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so a department pick is handled only while
        // this screen is in front; each register is matched by the unregister in onPause.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemClick(RegisterDepartEvent event) {
        Intent intent = new Intent(this, RegisterDoctorListActivity.class);
        intent.putExtra("dept_code", event.dept_code);
        intent.putExtra("dept_name", event.dept_name);
        intent.putExtra("date", date);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
