/*
 * Binds one group row for each AssayBiaModel: the group name goes in a TextView, and the group's
 * resultlist is shown in a nested LinearListView through a new ListItemAssaybiaItemAdapter.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.AssayBiaModel;
import com.lanrelor.rubik.report_zjsrm.R;
import com.pelvofen.widget.LinearListView;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 生化结果列表
 * 
 */
public class ListItemAssaybiamainAdapter extends FactoryAdapter<AssayBiaModel> {
	/**
	 * The context is kept so the inner ViewHolder can pass it to each nested adapter.
	 */
	public Context c;

	public ListItemAssaybiamainAdapter(Context context,
			List<AssayBiaModel> items) {
		super(context, items);
		c = context;
	}

	@Override
	protected FactoryAdapter.ViewHolderFactory<AssayBiaModel> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_assaybio_main;
	}

	class ViewHolder implements
			FactoryAdapter.ViewHolderFactory<AssayBiaModel> {
		TextView mainname;
		LinearListView listview;

		public ViewHolder(View view) {
			mainname = ButterKnife.findById(view, R.id.bio_main_name);
			listview = ButterKnife.findById(view, R.id.list_view_main);
		}

		@Override
		public void init(AssayBiaModel item, int position,
				FactoryAdapter<AssayBiaModel> adp) {
			if (item != null) {
				mainname.setText(item.microdataidname);
				// A new nested adapter is built on every init call, so the inner list always shows
				// the current item's resultlist.
				listview.setAdapter(new ListItemAssaybiaItemAdapter(c,
						item.resultlist));
			}
		}
	}
}
