/*
 * Shows the schedule of one doctor and, when a schedule row is chosen, opens the department list
 * for that row's date. The doctor's id, name, position, department name and the card model come
 * from the intent on first creation and from Icepick state afterwards, so the request below uses
 * the same doctorId after a rotation. Only doctorId is sent to RegisterDoctorScheduleTask, and its
 * result arrives in onLoadFinish.
 */
package com.lanrelor.rubik.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.github.frankiesardo.icepick.annotation.Icicle;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.registration.adapter.ListItemRegisterDoctorShceduleAdapter;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;
import com.lanrelor.rubik.registration.task.RegisterDoctorScheduleTask;

import java.util.ArrayList;

import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadViewActivity;
import zj.health.patient.model.TreateCardModel;
import zj.health.patient.utils.Toaster;

public class RegisterDoctorScheduleActivity extends BaseLoadViewActivity<ArrayList<ListItemRegisterDoctorSchedule>>
        implements AdapterView.OnItemClickListener {


    ListView list;

    private ListItemRegisterDoctorShceduleAdapter adapter;

    @Icicle
    String doctorId;
    @Icicle
    String doctorName;
    @Icicle
    String doctorPosition;
    @Icicle
    String deptName;

    @Icicle
    TreateCardModel model;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_doctor_schedule);
        list = ButterKnife.findById(this, R.id.list_view);
        new HeaderView(this).setTitle(R.string.register_doctor_schedule);
        list.setOnItemClickListener(this);
        if (savedInstanceState == null) {
            doctorId = getIntent().getStringExtra("doctorId");
            doctorName = getIntent().getStringExtra("doctorName");
            doctorPosition = getIntent().getStringExtra("doctorPosition");
            deptName = getIntent().getStringExtra("deptName");
            model = getIntent().getParcelableExtra("model");
        } else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }

        // Runs on every create, including recreation, so the schedule is fetched again after a
        // rotation.
        RegisterDoctorScheduleTask task = new RegisterDoctorScheduleTask(this, this);
        task.setParams(doctorId);
        task.requestIndex();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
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
    public void onLoadFinish(ArrayList<ListItemRegisterDoctorSchedule> t) {
        adapter = new ListItemRegisterDoctorShceduleAdapter(this, t);
        list.setAdapter(adapter);
        // The adapter is set before this check, so an empty result still replaces the list; the
        // toast only adds a message.
        if (t==null||t.size() == 0) {
            Toaster.showLong(this, R.string.tip_no_data);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItemRegisterDoctorSchedule schedule = adapter.getItem(position);
        // pre_time becomes the "date" extra that the department list and then the doctor list pass
        // on, so the chosen schedule row fixes the date for the rest of the booking.
        startActivity(new Intent(this, RegisterDepartListActivity.class).putExtra("model",model).putExtra("date", schedule.pre_time));
    }

}
