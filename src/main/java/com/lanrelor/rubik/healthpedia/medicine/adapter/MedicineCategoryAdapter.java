/*
 * A BaseAdapter over one list reference, which either setter replaces as a whole and then calls
 * notifyDataSetChanged. getView inflates the single-text layout only when no row is recycled. It
 * shows a NamedItem's name, or String.valueOf for anything else, so menu strings and items share
 * one layout. Before any setter runs the list is empty, and getCount returns 0.
 */
package com.lanrelor.rubik.healthpedia.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrelor.rubik.healthpedia.R;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.model.NamedItem;

/**
 * A plain list of one text per row: the strings of a menu (setData) or the names of items
 * (setItems).
 */
public class MedicineCategoryAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The wildcard type lets one field hold the strings of setData or the items of setItems;
     * getView tells them apart when it binds.
     */
    private List<?> items = new ArrayList<Object>();

    public MedicineCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> data) {
        // The caller's list is kept by reference, not copied.
        items = data;
        notifyDataSetChanged();
    }

    public void setItems(List<? extends T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change meaning after setData or setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_single_key, parent, false);
        }
        Object item = getItem(position);
        ((TextView) convertView.findViewById(R.id.list_item_single_key_text))
                .setText(item instanceof NamedItem ? ((NamedItem) item).name : String.valueOf(item));
        return convertView;
    }
}
