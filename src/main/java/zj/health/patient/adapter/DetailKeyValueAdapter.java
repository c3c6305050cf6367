/*
 * Shows a list of KeyValueModel rows on a detail screen. FactoryAdapter inflates
 * list_item_key_value once per row and keeps the ViewHolder made here as the row's tag, and each
 * bind sets the row's two texts from its item. The list is kept by reference, so changes to it
 * show after notifyDataSetChanged.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;

import java.util.List;

import zj.health.patient.model.KeyValueModel;

/**
 * Rows of a detail screen: each KeyValueModel is shown as its label and its value on one line.
 */
public class DetailKeyValueAdapter extends FactoryAdapter<KeyValueModel> {

    public DetailKeyValueAdapter(Context context, List<KeyValueModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<KeyValueModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_key_value;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<KeyValueModel> {
        TextView key;
        TextView value;

        public ViewHolder(View view) {
            key = ButterKnife.findById(view, R.id.list_item_key_text);
            value = ButterKnife.findById(view, R.id.list_item_value_text);
        }

        @Override
        public void init(KeyValueModel item) {
            // A null key or value shows as empty text.
            key.setText(item.key);
            value.setText(item.value);
        }
    }
}
