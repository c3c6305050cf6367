/*
 * Binds named items to the single-text row layout through FactoryAdapter. getLayoutResourceId
 * names the layout, createFactory wraps each inflated row in a ViewHolder, and init writes the
 * item's name into that holder's text view.
 */
package com.lanrelor.rubik.healthpedia.disease.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.healthpedia.R;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.NamedItem;

/**
 * Rows of named items (diseases, body parts, departments): each row shows the item's name.
 */
public class DiseaseCommonAdapter extends FactoryAdapter<NamedItem> {

    public DiseaseCommonAdapter(Context context, List<NamedItem> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<NamedItem> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_single_key;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<NamedItem> {
        TextView name;

        public ViewHolder(View view) {
            // Looks the text view up once per row view, so init only has to set text; the id must
            // exist in list_item_single_key.
            name = ButterKnife.findById(view, R.id.list_item_single_key_text);
        }

        @Override
        public void init(NamedItem item) {
            name.setText(item.name);
        }
    }
}
