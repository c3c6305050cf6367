/*
 * Lists registration sequence numbers: each SequenceNumModel becomes a row of
 * list_item_sequence_num showing a number, a department line and a doctor line. The adapter keeps
 * the Context it was built with, so the inner, non-static ViewHolder can read a string resource
 * when an item has no hd_name. Each holder finds its three text views once, and init rewrites all
 * three for the item at hand.
 */
package com.lanrelor.rubik.registration.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.registration.R;
import com.lanrelor.rubik.registration.model.SequenceNumModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemSequenceNumAdapter extends FactoryAdapter<SequenceNumModel> {
    /**
     * Held for the string lookup in init; the same context is also passed to the superclass.
     */
    private Context mContext;

    public ListItemSequenceNumAdapter(Context context, List<SequenceNumModel> datas) {
        super(context, datas);
        mContext = context;
    }

    @Override
    protected ViewHolderFactory<SequenceNumModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_sequence_num;
    }

    /**
     * Non-static so it can reach mContext of the enclosing adapter.
     */
    class ViewHolder implements FactoryAdapter.ViewHolderFactory<SequenceNumModel> {
        TextView sequence;
        TextView depart;
        TextView doctor;

        public ViewHolder(View view) {
            sequence = ButterKnife.findById(view, R.id.sequence_num);
            depart = ButterKnife.findById(view, R.id.dep_name);
            doctor = ButterKnife.findById(view, R.id.doc_name);
        }

        @Override
        public void init(SequenceNumModel item, int position, FactoryAdapter<SequenceNumModel> adapter) {
            sequence.setText(item.hd_id);
            // An empty or missing hd_name makes the row show the common register label and no
            // doctor. optString yields "" for an absent key.
            if (TextUtils.isEmpty(item.hd_name)) {
                depart.setText(mContext.getString(R.string.tip_common_register));
                doctor.setText("");
            } else {
                doctor.setText(item.hd_id);
                depart.setText(item.hd_name);
            }
        }
    }
}
