/*
 * Binds one row per assay report. Each inflated list_item_report_assay row gets a ViewHolder, and
 * init shows the report's assay_name and send_time. setCard records on the adapter the card the
 * reports belong to.
 */
package com.lanrelor.rubik.report.zjsrm.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.report.zjsrm.model.AssayListItemMode;
import com.lanrelor.rubik.report_zjsrm.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * 检验单列表: one row per assay report with its name and date.
 */
public class ListItemReportAssayAdapter extends FactoryAdapter<AssayListItemMode> {

    /**
     * The card the listed reports belong to.
     */
    String card;

    public ListItemReportAssayAdapter(Context context, List<AssayListItemMode> items) {
        super(context, items);
    }

    public void setCard(String card) {
        this.card = card;
    }

    @Override
    protected FactoryAdapter.ViewHolderFactory<AssayListItemMode> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_report_assay;
    }

    /**
     * An inner class rather than a static one, so each holder keeps a reference to this adapter
     * and can reach its card field.
     */
    class ViewHolder implements FactoryAdapter.ViewHolderFactory<AssayListItemMode> {
        TextView name, date;

        public ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.name);
            date = ButterKnife.findById(view, R.id.date);
        }

        @Override
        public void init(AssayListItemMode item, int position, FactoryAdapter<AssayListItemMode> adp) {
            name.setText(item.assay_name);
            date.setText(item.send_time);
        }
    }
}
