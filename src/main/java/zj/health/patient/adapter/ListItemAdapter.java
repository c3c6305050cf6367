/*
 * Adapter for rows of ListItem or a subclass of it. It starts with an empty list that is filled
 * later through setItems. Each row is list_item_single_key, and the ViewHolder sets its single
 * text from the item's name on every bind.
 */
package zj.health.patient.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.jhzxyy.R;

import zj.health.patient.model.ListItem;

/**
 * A plain list of entries (e.g. a menu from a string array): each row shows the entry's name.
 */
public class ListItemAdapter<T extends ListItem> extends FactoryAdapter<T> {

    public ListItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolderFactory<T> createFactory(View view) {
        // The holder is generic, so a subclass item binds without a cast.
        return new ViewHolder<T>(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_single_key;
    }

    static class ViewHolder<T extends ListItem> extends ViewHolderFactoryAdapter<T> {
        TextView name;

        public ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.list_item_single_key_text);
        }

        @Override
        public void init(T item) {
            name.setText(item.name);
        }
    }
}
