/*
 * Binds doctors to rows of the list_item_doctor layout. The base FactoryAdapter asks for the
 * layout id and for a holder for each inflated view. The holder finds its three text views once,
 * and init then fills them with the name, position and skills of each item it gets.
 */
package com.lanrelor.rubik.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.doctor.R;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Doctor rows: name, position and skills.
 */
public class ListItemDoctorAdapter extends FactoryAdapter<ListItemDoctor> {

    public ListItemDoctorAdapter(Context context, List<ListItemDoctor> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemDoctor> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_doctor;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemDoctor> {
        TextView name;
        TextView position;
        TextView skill;

        ViewHolder(View view) {
            // The views are looked up once per holder, so when a row is reused init only has to
            // set the text.
            name = ButterKnife.findById(view, R.id.list_item_doctor_name);
            position = ButterKnife.findById(view, R.id.list_item_doctor_position);
            skill = ButterKnife.findById(view, R.id.list_item_doctor_skill);
        }

        @Override
        public void init(ListItemDoctor item) {
            // ListItemDoctor fills its fields with optString, so a field missing from the JSON
            // shows as blank text.
            name.setText(item.name);
            position.setText(item.position);
            skill.setText(item.especial_skill);
        }
    }
}
