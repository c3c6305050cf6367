/*
 * Holds the list setup shared by the disease lookups. Each subclass supplies only createLoader,
 * which names its API and parameters, while this class makes the list and the
 * DiseaseCommonAdapter. Taps go to onItemClick, which by default opens DiseaseDetailActivity with
 * the item's id and name. Subclasses that list categories override it to post the item on the bus
 * instead.
 */
package com.lanrelor.rubik.healthpedia.disease.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseCommonAdapter;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.PagedItemFragment;

/**
 * A list of named items from the server; a tapped one goes to onItemClick, which opens the detail
 * of a disease.
 */
public abstract class DiseaseItemFragment extends PagedItemFragment<NamedItem> {

    @Override
    protected List<NamedItem> createListData() {
        return new ArrayList<NamedItem>();
    }

    @Override
    protected FactoryAdapter<NamedItem> createAdapter(List<NamedItem> items) {
        return new DiseaseCommonAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The base handler runs first; onItemClick is called only when isUsable returns true.
        if (!isUsable()) return;
        onItemClick((NamedItem) l.getItemAtPosition(position));
    }

    /**
     * This is the hook that subclasses override; those that keep it open the disease detail.
     */
    protected void onItemClick(NamedItem item) {
        startActivity(new Intent(getActivity(), DiseaseDetailActivity.class)
                .putExtra("class_id", item.id)
                .putExtra("class_name", item.name));
    }
}
