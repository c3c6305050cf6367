/*
 * Binds each lab test row of a list: name, reference range, numeric result, unit and a state icon.
 * The list items supply the data, and FactoryAdapter builds a ViewHolder for each inflated row
 * through createFactory. The icon is picked by matching the item's qualitativeresult text against
 * fixed codes.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.AssayDetailModel;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 常规检验明细列表
 * 
 */
public class ListItemAssayItemAdapter extends
		FactoryAdapter<AssayDetailModel> {

	public ListItemAssayItemAdapter(Context context, List<AssayDetailModel> items) {
		super(context, items);
	}

	@Override
	protected FactoryAdapter.ViewHolderFactory<AssayDetailModel> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_physical_assay_items;
	}

	/**
	 * Holds the row's views found once in the constructor; init fills them for whichever item the
	 * row shows.
	 */
	class ViewHolder implements
			FactoryAdapter.ViewHolderFactory<AssayDetailModel> {

		/**
		 * Prefixes put before the unit and the reference range text.
		 */
		private final String PRE_UNIT = "单位：";

		private final String PRE_RANGER = "参考范围：\n";

		/**
		 * Matches are case sensitive, so "CH" counts as high while "ch" counts as too high, and
		 * "CL" as low while "cl" as too low.
		 */
		private final String STATE_HIGHER = "CH";
		private final String STATE_HIGH = "h";
		private final String STATE_HIGH_CN = "高";
		private final String STATE_NORMAL = "z";
		private final String STATE_LOW = "l";
		private final String STATE_LOW_CN = "低";
		private final String STATE_LOWER = "CL";

		private final String STATE_NEGATIVE = "阴";
		private final String STATE_POSITIVE = "阳";

		private final String STATE_TOO_HIGH = "ch";
		private final String STATE_TOO_LOW = "cl";

		TextView itemName, itemRange, itemResult, itemUnit;
		ImageView itemState;

		public ViewHolder(View view) {
			itemName = ButterKnife.findById(view, R.id.item_name);
			itemRange = ButterKnife.findById(view, R.id.item_range);
			itemResult = ButterKnife.findById(view, R.id.item_result);
			itemUnit = ButterKnife.findById(view, R.id.item_unit);
			itemState = ButterKnife.findById(view, R.id.item_state);
		}

		@Override
		public void init(AssayDetailModel item, int position,
				FactoryAdapter<AssayDetailModel> adp) {
				// A null item leaves every view of the row as it was.
				if (item != null) {
					itemName.setText(item.chinesename);
					// Escaped entities are turned back into symbols, and the range goes on its own
					// line under the label. For example, "&lt;5.0" is shown as "参考范围：\n<5.0".
					itemRange.setText(PRE_RANGER + item.testitemreference.replace("&lt;", "<").replace("&gt;", ">"));
					itemResult.setText(item.quantitativeresult);
					// String concatenation turns a null unit into "单位：null".
					itemUnit.setText(PRE_UNIT + item.testitemunit);

					// 根据是否偏高 偏低
					if (STATE_HIGH_CN.equals(item.qualitativeresult)
							|| STATE_HIGH.equals(item.qualitativeresult)
							|| STATE_HIGHER.equals(item.qualitativeresult)) {
						// "高", "h" and "CH" all show the high icon, and "低", "l" and "CL" all show
						// the low icon.
						itemState.setImageResource(R.drawable.ico_report_height);
					} else if (STATE_LOW_CN.equals(item.qualitativeresult)
							|| STATE_LOW.equals(item.qualitativeresult)
							|| STATE_LOWER.equals(item.qualitativeresult)) {
						itemState.setImageResource(R.drawable.ico_report_lower);
					} else if (STATE_NORMAL.equals(item.qualitativeresult)) {
						// "z" means normal, and clears any icon.
						itemState.setImageDrawable(null);
					} else {
						// 是否定性 显示阴阳
						if (STATE_NEGATIVE.equals(item.qualitativeresult)) {
							// Text matching no code sets no image, so the state view keeps
							// whatever drawable it held before.
							itemState
									.setImageResource(R.drawable.ico_report_negative);
						} else if (STATE_POSITIVE
								.equals(item.qualitativeresult)) {
							itemState
									.setImageResource(R.drawable.ico_report_positive);
						} else if (STATE_TOO_HIGH
								.equals(item.qualitativeresult)) {
							itemState
									.setImageResource(R.drawable.ico_report_too_height);
						} else if (STATE_TOO_LOW.equals(item.qualitativeresult)) {
							itemState
									.setImageResource(R.drawable.ico_report_too_lower);
						}
					}
				}

		}
	}
}
