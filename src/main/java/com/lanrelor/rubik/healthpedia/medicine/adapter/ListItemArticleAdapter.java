/*
 * Binds article rows to the list_item_article layout through FactoryAdapter. createFactory wraps
 * each inflated row in a ViewHolder that finds the title and date views once, and init copies the
 * model's strings into them.
 */
package com.lanrelor.rubik.healthpedia.medicine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.model.ListItemActicleModel;

import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;

/**
 * Article rows: title and date.
 */
public class ListItemArticleAdapter extends FactoryAdapter<ListItemActicleModel> {

    public ListItemArticleAdapter(Context context, List<ListItemActicleModel> items) {
        super(context, items);
    }

    @Override
    protected ViewHolderFactory<ListItemActicleModel> createFactory(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.list_item_article;
    }

    static class ViewHolder extends ViewHolderFactoryAdapter<ListItemActicleModel> {
        TextView title;
        TextView date;

        ViewHolder(View view) {
            title = ButterKnife.findById(view, R.id.list_item_article_title);
            date = ButterKnife.findById(view, R.id.list_item_article_date);
        }

        @Override
        public void init(ListItemActicleModel item) {
            title.setText(item.title);
            // The date is shown as the text the API sent; nothing here parses or formats it.
            date.setText(item.date);
        }
    }
}
