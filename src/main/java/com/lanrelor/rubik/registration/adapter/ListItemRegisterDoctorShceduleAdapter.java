/*
 * Shows doctor schedule rows: each ListItemRegisterDoctorSchedule becomes one row of the
 * list_item_register_doctor_schedule layout. createFactory wraps each row view in a ViewHolder
 * that looks up three text views by id, and init fills only the state view, with the item's
 * pre_time.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDoctorSchedule;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemRegisterDoctorShceduleAdapter extends FactoryAdapter<ListItemRegisterDoctorSchedule> {

	public ListItemRegisterDoctorShceduleAdapter(Context context,
			List<ListItemRegisterDoctorSchedule> datas) {
		super(context, datas);
	}

	@Override
	protected ViewHolderFactory<ListItemRegisterDoctorSchedule> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_register_doctor_schedule;
	}

	static class ViewHolder implements
			ViewHolderFactory<ListItemRegisterDoctorSchedule> {
		TextView state;
		TextView day;
		TextView time;

		/**
		 * These ids must exist in the layout returned by getLayoutResourceId, since the lookups
		 * run against the row view passed in.
		 */
		public ViewHolder(View view) {
			state = ButterKnife.findById(view, R.id.schedule_state);
			day = ButterKnife.findById(view, R.id.day_in_week);
			time = ButterKnife.findById(view, R.id.am_pm);
		}

		@Override
		public void init(ListItemRegisterDoctorSchedule item,
				int position, FactoryAdapter<ListItemRegisterDoctorSchedule> adapter) {
			state.setText(item.pre_time);
		}
	}

}
