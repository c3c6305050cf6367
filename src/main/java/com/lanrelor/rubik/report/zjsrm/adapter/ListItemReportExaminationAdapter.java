/*
 * Binds one row per examination report. Each inflated list_item_report_examination row gets a
 * ViewHolder that finds its name and date views once, and init fills them with the report's
 * item_name and entry_date.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.ExaminationListItemMode;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 检查单列表: one row per examination report with its item and date.
 */
public class ListItemReportExaminationAdapter extends FactoryAdapter<ExaminationListItemMode> {

    public ListItemReportExaminationAdapter(Context context, List<ExaminationListItemMode> items) {
        super(context, items);
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<ExaminationListItemMode> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_report_examination;
    }

    /**
     * Inner rather than static, so every holder holds a reference to the adapter that made it.
     */
    class ViewHolder implements FactoryAdapter.ViewHolderFactory<ExaminationListItemMode> {
        TextView name, date;

        public ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.name);
            date = ButterKnife.findById(view, R.id.date);
        }

        @Override
        public void init(ExaminationListItemMode item, int position, FactoryAdapter<ExaminationListItemMode> adp) {
            name.setText(item.item_name);
            date.setText(item.entry_date);
        }
    }
}
