/*
 * Shows call-number rows (queue number, doctor, clinic) in a list and filters them by clinic name.
 * The FactoryAdapter base inflates list_item_call_num and asks createFactory for a ViewHolder,
 * whose init fills a row's three TextViews. getFilter builds a single CallNumModelLetterFilter on
 * first use. Its performFiltering copies the adapter's items into mOriginalValues the first time
 * it runs, and every later query is matched against that copy. publishResults then replaces items
 * with the result and notifies the list.
 */
package com.lanrelor.rubik.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lanrelor.jhzxyy.R;
import com.lanrelor.rubik.call.CallNumModel;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class CallNumMainAdapter extends FactoryAdapter<CallNumModel> {
    private CallNumModelLetterFilter filter;
    /**
     * Copy of items taken on the first filter run and never refreshed afterwards, so each query
     * filters the full list rather than the previous result.
     */
    private ArrayList<CallNumModel> mOriginalValues;
    private List<CallNumModel> listData;
    /**
     * Guards the copies into and out of mOriginalValues, because performFiltering runs on the
     * Filter's worker thread.
     */
    private final Object mLock = new Object();
    private List<CallNumModel> fullData;

    public CallNumMainAdapter(Context context) {
        super(context);
    }

    public CallNumMainAdapter(Context context, List<CallNumModel> items) {
        super(context, items);
        this.fullData = items;
    }

    @Override
    protected ViewHolderFactory<CallNumModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_call_num;
    }


    /**
     * Returns the same filter instance on every call once it has been created.
     */
    public Filter getFilter() {
        if (filter == null) {
            filter = new CallNumModelLetterFilter();
        }
        return filter;
    }

    private class CallNumModelLetterFilter extends Filter {
        @SuppressLint("DefaultLocale")
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // 此处为第一次过滤，只为缓存数据
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<>(items);
                }
            }

            // A null or empty query returns a fresh copy of every original row, which undoes any
            // earlier filtering.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<CallNumModel> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                // Matching is a case-insensitive substring test, not a prefix test: the query
                // "CARD" becomes "card" and matches both "Cardiology" and "Paediatric Cardiology".
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<CallNumModel> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }

                int count = values.size();
                ArrayList<CallNumModel> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    CallNumModel value = values.get(i);
                    String valueText = value.clinic_name;

                    if (valueText.toLowerCase().contains(prefixString)) {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread after performFiltering. It swaps the shown rows for the
            // result, then refreshes the list when there are matches and invalidates it when there
            // are none.
            items = (List<CallNumModel>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }


    /**
     * Holds one row's three TextViews, which ButterKnife binds in the constructor from the
     * inflated row view.
     */
    static class ViewHolder extends ViewHolderFactoryAdapter<CallNumModel> {
        @InjectView(R.id.dept)
        TextView dept;
        @InjectView(R.id.doctor)
        TextView doctor;
        @InjectView(R.id.call_num)
        TextView call_num;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        @Override
        public void init(CallNumModel item, int position, FactoryAdapter<CallNumModel> adapter) {
            // Numbers longer than three characters get a smaller 15sp font and 40px top padding,
            // so they fit the badge; shorter ones get the layout's 22sp and no padding back, as a
            // reused row may have had a long one.
            if (item.no.length() > 3) {
                call_num.setTextSize(15.0f);
                call_num.setPadding(0,40,0,0);

            } else {
                call_num.setTextSize(22.0f);
                call_num.setPadding(0,0,0,0);
            }
            call_num.setText(item.no);
            doctor.setText(item.doctor_name);
            dept.setText(item.clinic_name);

        }

    }


}
