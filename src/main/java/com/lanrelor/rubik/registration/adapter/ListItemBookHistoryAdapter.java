/*
 * Binds booking history rows: each ListItemRegisterBookHistoryModel fills one row of the
 * list_item_register_history layout with doctor, department, date plus weekday, and status. The
 * adapter supplies the layout id and builds a ViewHolder per row view. The holder finds its four
 * text views once, and init writes the item's fields into them.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterBookHistoryModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 预约历史
 */
public class ListItemBookHistoryAdapter extends FactoryAdapter<ListItemRegisterBookHistoryModel> {

	public ListItemBookHistoryAdapter(Context context,
			List<ListItemRegisterBookHistoryModel> datas) {
		super(context, datas);
	}

	@Override
	protected ViewHolderFactory<ListItemRegisterBookHistoryModel> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_register_history;
	}

	static class ViewHolder implements
			ViewHolderFactory<ListItemRegisterBookHistoryModel> {

		TextView name;
		TextView time;
		TextView status;
		TextView dept;

		public ViewHolder(View view) {
			name = ButterKnife.findById(view, R.id.register_history_name);
			time = ButterKnife.findById(view, R.id.register_history_time);
			status = ButterKnife.findById(view, R.id.register_history_status);
			dept = ButterKnife.findById(view, R.id.register_history_dept_name);
		}

		@Override
		public void init(ListItemRegisterBookHistoryModel item, int position,
				FactoryAdapter<ListItemRegisterBookHistoryModel> adapter) {
			name.setText(item.doct_name);
			dept.setText(item.dept_name);
			// Date and weekday share one line with a single space between, so pre_date "d" and
			// week_day "w" show as "d w".
			time.setText(item.pre_date + " " + item.week_day);
			// Two trailing spaces follow the status text, so an empty status still shows those two
			// spaces.
			status.setText(item.status + "  ");
		}
	}
}
