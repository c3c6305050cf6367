/*
 * Binds the inner rows of a result group: each row shows a name, a combined result string and a
 * label for a one-letter code. ListItemAssaybiamainAdapter creates this adapter for each group's
 * resultlist.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.AssayBiaDetailModel;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.ArrayList;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 生化结果的二级列表项
 * 
 */
public class ListItemAssaybiaItemAdapter extends
		FactoryAdapter<AssayBiaDetailModel> {

	public ListItemAssaybiaItemAdapter(Context context,
			ArrayList<AssayBiaDetailModel> items) {
		super(context, items);
	}

	@Override
	protected FactoryAdapter.ViewHolderFactory<AssayBiaDetailModel> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_physical_assay_items_bio;
	}

	class ViewHolder implements
			FactoryAdapter.ViewHolderFactory<AssayBiaDetailModel> {
		TextView name, result, range;

		public ViewHolder(View view) {
			name = ButterKnife.findById(view, R.id.name);
			result = ButterKnife.findById(view, R.id.result);
			range = ButterKnife.findById(view, R.id.range);
		}

		@Override
		public void init(AssayBiaDetailModel item, int position,
				FactoryAdapter<AssayBiaDetailModel> adp) {

			String val = "";

			// item and microdataid2result2 must be non-null, because a switch on a null String
			// throws NullPointerException. "I", "S" and "R" become Chinese labels; any other value
			// is shown unchanged. For example, "S" gives "敏感".
			switch (item.microdataid2result2) {
			case "I":
				val = "中敏";
				break;
			case "S":
				val = "敏感";
				break;
			case "R":
				val = "耐药";
				break;
			default:
				val = item.microdataid2result2;
				break;

			}

			name.setText(item.microdataid2name);
			// The result line is resultmethod1 with each decoded < or > preceded by two spaces,
			// then three spaces, then the decoded microdataid2result1. For example, "&lt;" and
			// "0.5" give "  <   0.5".
			result
					.setText(item.resultmethod1.replace("&lt;", "  <").replace(
							"&gt;", "  >")
							+ "   "
							+ item.microdataid2result1.replace("&lt;", "<")
									.replace("&gt;", ">"));
			// The label from the switch goes into the range view.
			range.setText(val);

		}
	}
}
