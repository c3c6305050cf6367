/*
 * Binds department rows and filters them by name. getFilter builds one Filter the first time it is
 * called. On its first run that filter copies the adapter's current items as the full list. Every
 * run matches against that copy, then swaps the matches into items and refreshes, so both
 * narrowing and widening the text work.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.ListItemRegisterDepartModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Department rows; the filter narrows them to the departments whose name contains the typed text.
 */
public class ListItemRegisterDapartListAdapter extends FactoryAdapter<ListItemRegisterDepartModel> {
    /**
     * Created on the first getFilter call and reused after that.
     */
    private Filter filter;
    /**
     * The full list kept for filtering. It stays null until the first filter runs, so it captures
     * the items as they are at that moment.
     */
    private List<ListItemRegisterDepartModel> mOriginalValues;

    public ListItemRegisterDapartListAdapter(Context context, List<ListItemRegisterDepartModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemRegisterDepartModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_register_depart;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    // The whole list is kept on the first pass; every later text filters it.
                    if (mOriginalValues == null) {
                        mOriginalValues = new ArrayList<>(items);
                    }
                    // A fresh list is built on Android's background filter pass, so items itself
                    // is not changed off the UI thread.
                    List<ListItemRegisterDepartModel> values = new ArrayList<>();
                    for (ListItemRegisterDepartModel model : mOriginalValues) {
                        // Null text keeps every row. Matching is a case-sensitive substring test,
                        // so an empty text also keeps every row. With Neurology and Cardiology,
                        // the text Neuro keeps only the first.
                        if (text == null || model.dept_name.contains(text)) {
                            values.add(model);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = values;
                    results.count = values.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence text, FilterResults results) {
                    // Runs on the UI thread. items now points at the matches, while
                    // mOriginalValues still holds all rows.
                    items = (List<ListItemRegisterDepartModel>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    static class ViewHolder implements ViewHolderFactory<ListItemRegisterDepartModel> {
        TextView name;

        public ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.register_depart_name);
        }

        @Override
        public void init(ListItemRegisterDepartModel item, int position, FactoryAdapter<ListItemRegisterDepartModel> adapter) {
            name.setText(item.dept_name);
        }
    }
}
