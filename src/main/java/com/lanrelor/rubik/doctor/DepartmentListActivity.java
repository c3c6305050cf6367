/*
 * Department picker: it puts a DepartClassFragment into list_container and reacts to events posted
 * on the shared Otto bus. A submitted search opens DoctorSearchActivity with the keyword. While
 * the screen is resumed it is registered on the bus. A DepartEvent then opens DoctorListActivity
 * for that class id and name, and a posted ListItemDepartModel shows its description in a dialog.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.rubik.doctor.event.DepartEvent;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.pelvofen.widget.MessageDialog;

import zj.health.patient.BusProvider;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;

/**
 * 科室选择
 */
public class DepartmentListActivity extends BaseActivity implements CustomSearchView.OnSearchListener {

    public static boolean showDepartDetail = false;

    private CustomSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        new HeaderView(this).setTitle(R.string.depart_list_title).setHome();
        searchView = new CustomSearchView(this);
        searchView.setEmpty(R.string.doctor_search_tip)
                .setOnSearchListener(this)
                .setHint(R.string.doctor_search_tip);
        initUI();
    }

    private void initUI() {
        DepartClassFragment classFragment = DepartClassFragment.newInstance(3, AppConfig.HOSPITAL_ID);
        // Uses replace rather than add, so a recreated activity swaps out the fragment it restored
        // instead of stacking a second one on top.
        getSupportFragmentManager().beginTransaction().replace(R.id.list_container, classFragment).commit();
    }

    @Override
    public void search(String msg) {
        Intent intent = new Intent(DepartmentListActivity.this, DoctorSearchActivity.class);
        intent.putExtra("keyword", msg);
        startActivity(intent);
    }

    @Override
    public boolean verify(String msg) {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration in onResume and removal in onPause keep the pair balanced. Events are
        // delivered only while the screen is in front, and the bus holds no reference to a paused
        // activity.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onItemOnClick(DepartEvent event) {
        Intent intent = new Intent(DepartmentListActivity.this,DoctorListActivity.class);
        intent.putExtra("class_id",event.id);
        intent.putExtra("class_name",event.name);
        startActivity(intent);
    }
    @Subscribe
    public void showDepartDetail(ListItemDepartModel model) {
        // A null model is ignored, and no dialog is shown.
        if (model != null) {
            MessageDialog dialog = new MessageDialog(this, R.style.myDialog);
            dialog.setTitle(R.string.dept_detail_title);
            // A null or whitespace-only description shows the list_no_data text instead.
            if (model.describ == null || "".equals(model.describ.trim())) {
                dialog.setMsg(getString(R.string.list_no_data));
            } else {
                dialog.setMsg(model.describ);
            }
            dialog.show();
        }
    }

}
