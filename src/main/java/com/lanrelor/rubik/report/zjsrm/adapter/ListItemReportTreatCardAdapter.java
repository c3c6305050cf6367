/*
 * Lists bound treatment cards, showing each card's patient name and card number in a row built by
 * FactoryAdapter through createFactory. remove takes a card out of the shared items list and asks
 * the list to refresh.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.ReportTreateCardModel;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 已经绑定成功的适配器
 * */
public class ListItemReportTreatCardAdapter extends
		FactoryAdapter<ReportTreateCardModel> {
	public ListItemReportTreatCardAdapter(Context context,
			List<ReportTreateCardModel> items) {
		super(context, items);
	}

	@Override
	protected FactoryAdapter.ViewHolderFactory<ReportTreateCardModel> createFactory(
			View view) {
		return new ViewHolder(view);
	}

	@Override
	protected int getLayoutResourceId() {
		return R.layout.list_item_report_treat_card;
	}

	class ViewHolder implements
			FactoryAdapter.ViewHolderFactory<ReportTreateCardModel> {

		private TextView tv_name;

		private TextView tv_card;
		public ViewHolder(View view) {
			tv_name = ButterKnife.findById(view,R.id.name);
			tv_card = ButterKnife.findById(view,R.id.card);

		}
		@Override
		public void init(ReportTreateCardModel item, int position,
				FactoryAdapter<ReportTreateCardModel> adp) {
			// A null item leaves the row's two text views unchanged.
			if (item != null) {
				tv_name.setText(item.pat_name);
				tv_card.setText(item.card_no);
			}
		}
	}

	/**
	 * Only indexes from 0 to size minus 1 are removed; anything else, or a null list, does
	 * nothing. With 3 items, index 2 removes the last item and index 3 is ignored.
	 */
	public void remove(int index) {
		if (items != null && items.size() > index && index > -1) {
			items.remove(index);
			// The refresh is requested so that the displayed rows match the shortened list.
			notifyDataSetChanged();
		}
	}

}
