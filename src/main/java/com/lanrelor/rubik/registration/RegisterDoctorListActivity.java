/*
 * Loads the doctors of one department on one date, shows them in a list, and filters that list by
 * name locally. The department code and name come from the intent or, after recreation, from the
 * Icepick-saved state; the date and card model are read from the intent on every create.
 * ListRegisterSchedulesTask delivers its result to onLoadFinish, which keeps the full list for
 * searching. search swaps in an adapter over a filtered copy, and item clicks read from whichever
 * adapter is current, then open RegisterActivity.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterScheduleAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;
import com.lanrelor.rubik.registration.model.RegisterInfoModel;
import com.lanrelor.rubik.registration.task.ListRegisterSchedulesTask;
import com.pelvofen.utils.ViewUtils;

import java.util.ArrayList;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.Toaster;

public class RegisterDoctorListActivity extends BaseLoadViewActivity<ArrayList<ListItemRegisterDoctorModel>> implements AdapterView.OnItemClickListener, CustomSearchView.OnSearchListener {

    ListView list;
    TextView empty;

    private ListItemRegisterScheduleAdapter adapter;

    // intent extra keys
    private static final String DEPT_CODE = "dept_code";
    private static final String DEPT_NAME = "dept_name";
    String id;
    @Icicle
    String dept_code, dept_name;
    private String date;
    /**
     * Static, so one list is shared by every instance of this activity and outlives any one of
     * them; search reads only this list, never the adapter.
     */
    private static ArrayList<ListItemRegisterDoctorModel> doctorListInDept;
    private CustomSearchView searchView;

    TreateCardModel treatedmodel;
    RegisterInfoModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_doctor);
        // Must run before the header title and the task below, because it fills dept_name and
        // dept_code from the intent or from saved state.
        init(savedInstanceState);
        new HeaderView(this).setTitle(dept_name);
        date = getIntent().getStringExtra("date");
        treatedmodel = getIntent().getParcelableExtra("model");
        // Passes this activity as both context and listener, so the result comes back through
        // onLoadFinish.
        new ListRegisterSchedulesTask(this, this).setParams(dept_code, date).requestIndex();
        searchView = new CustomSearchView(this);
        searchView.setLocalSearch(true);
        searchView.setEmpty(R.string.doctor_search_tip).setGoneButton(true).setOnSearchListener(this).setHint(R.string.doctor_search_tip);
    }

    private void init(Bundle savedInstanceState) {
        list = ButterKnife.findById(this, R.id.list_view);
        empty = ButterKnife.findById(this, R.id.emptyview);
        if (savedInstanceState == null) {
            dept_code = getIntent().getStringExtra(DEPT_CODE);
            dept_name = getIntent().getStringExtra(DEPT_NAME);
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        list.setEmptyView(empty);
        list.setOnItemClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public void show() {
        // Hides the empty view while the loading view is shown, so the no-data view does not
        // appear before data arrives; dismiss shows it again.
        super.show();
        ViewUtils.setGone(empty, true);
    }

    @Override
    public void dismiss(Message msg) {
        super.dismiss(msg);
        ViewUtils.setGone(empty, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int loadResId() {
        return R.id.register_doctor_loading;
    }

    @Override
    protected int contentResId() {
        return R.id.list_view;
    }

    @Override
    public void onLoadFinish(ArrayList<ListItemRegisterDoctorModel> t) {
        this.doctorListInDept = t;
        adapter = new ListItemRegisterScheduleAdapter(this, t);
        list.setAdapter(adapter);
        if (t == null || t.size() == 0) {
            Toaster.showLong(this, R.string.tip_no_data);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, RegisterActivity.class).putExtra("doctorid", adapter.getItem(position).doct_id)
                .putExtra("deptcode", adapter.getItem(position).dept_id).putExtra("date", date).putExtra("model", treatedmodel));

    }

    @Override
    public void search(String text) {
        adapter = new ListItemRegisterScheduleAdapter(this, searchDoctorByName(text));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match on doct_name, e.g. "li" matches both "Li Ming" and "Zhao
     * Li". Empty text matches every doctor, and a null stored list yields an empty result.
     */
    private ArrayList<ListItemRegisterDoctorModel> searchDoctorByName(String name) {
        ArrayList<ListItemRegisterDoctorModel> result = new ArrayList<ListItemRegisterDoctorModel>();
        if (doctorListInDept != null) {
            for (ListItemRegisterDoctorModel doc : doctorListInDept) {
                if (doc.doct_name.toLowerCase().contains(name.toLowerCase())) {
                    result.add(doc);
                }
            }
            return result;
        } else {
            return result;
        }
    }

    @Override
    public boolean verify(String text) {
        return true;
    }
}
