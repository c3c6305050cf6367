/*
 * A generic version of DiseaseCommonAdapter. It binds any NamedItem subtype, such as
 * MedicineClassItem, to the single-text row layout. Its ViewHolder writes only the inherited name,
 * so a subtype's extra fields are not shown.
 */
package com.lanrelor.rubik.healthpedia.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.healthpedia.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.NamedItem;

/**
 * Rows of medicines or medicine classes: each row shows the item's name.
 */
public class ListItemMedicineAdapter<T extends NamedItem> extends FactoryAdapter<T> {

    public ListItemMedicineAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<T> createFactory(View view) {
        return new ViewHolder<T>(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_single_key;
    }

    /**
     * The bound on T lets init read name with no cast for each row type.
     */
    static class ViewHolder<T extends NamedItem> extends ViewHolderFactoryAdapter<T> {
        TextView name;

        ViewHolder(View view) {
            name = ButterKnife.findById(view, R.id.list_item_single_key_text);
        }

        @Override
        public void init(T item) {
            name.setText(item.name);
        }
    }
}
