/*
 * Binds one row per doctor. createFactory gives each inflated list_item_register_doctor row a
 * ViewHolder, and init fills that holder's name and title from the item at its position.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Rows of the doctors who see patients in a department on the chosen date: name and title.
 */
public class ListItemRegisterScheduleAdapter extends FactoryAdapter<ListItemRegisterDoctorModel> {

    public ListItemRegisterScheduleAdapter(Context context, List<ListItemRegisterDoctorModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemRegisterDoctorModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_register_doctor;
    }

    /**
     * Static, so holders keep no link to the adapter. The two TextViews are looked up once, when
     * the holder is made.
     */
    static class ViewHolder implements ViewHolderFactory<ListItemRegisterDoctorModel> {
        TextView name;
        TextView title;

        public ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.register_doctor_name);
            title = ButterKnife.findById(view, R.id.register_doctor_title);
        }

        @Override
        public void init(ListItemRegisterDoctorModel item, int position, FactoryAdapter<ListItemRegisterDoctorModel> adapter) {
            name.setText(item.doct_name);
            title.setText(item.title);
        }
    }
}
