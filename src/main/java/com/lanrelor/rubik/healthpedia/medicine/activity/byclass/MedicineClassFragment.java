/*
 * Shows one level of the class tree. The class id and code from the arguments are added as
 * parameters of an ItemListRequest on API "Y001001", loaded page by page and drawn by
 * ListItemMedicineAdapter. The fragment opens nothing itself: a tap posts the row's id, code, name
 * and hasSubClass on the shared bus, and onDetach posts a detach event. Bus subscribers decide
 * what to show next and notice when a level goes away.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.byclass;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;
import com.lanrelor.rubik.healthpedia.medicine.adapter.ListItemMedicineAdapter;
import com.lanrelor.rubik.healthpedia.medicine.event.MedicineClassSelectedEvent;
import com.lanrelor.rubik.healthpedia.medicine.event.MedicineDetachEvent;
import com.lanrelor.rubik.healthpedia.medicine.model.MedicineClassItem;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * One level of the medicine class tree (API "Y001001"): the sub-classes and medicines of a class,
 * or the top classes. A tapped row is posted on the bus as a MedicineClassSelectedEvent; leaving
 * the level posts a MedicineDetachEvent.
 */
public class MedicineClassFragment extends PagedItemFragment<MedicineClassItem> {

    /**
     * The top level is requested with class id 0 and an empty code.
     */
    public static MedicineClassFragment newDefaultInstance() {
        return newInstance(0, "");
    }

    public static MedicineClassFragment newInstance(long classId, String classCode) {
        MedicineClassFragment f = new MedicineClassFragment();
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        args.putString("class_code", classCode);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<MedicineClassItem> createListData() {
        return new ArrayList<MedicineClassItem>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Both arguments are added as parameters once, when the loader is built, including the top
        // level's 0 and empty string.
        return new ItemListRequest<MedicineClassItem>(getActivity(), this, "Y001001", MedicineClassItem.class, false)
                .add("class_id", getArguments().getLong("class_id"))
                .add("class_code", getArguments().getString("class_code"));
    }

    @Override
    protected FactoryAdapter<MedicineClassItem> createAdapter(List<MedicineClassItem> items) {
        return new ListItemMedicineAdapter<MedicineClassItem>(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (!isUsable()) return;
        // The cast relies on createAdapter and createListData holding MedicineClassItem rows.
        MedicineClassItem item = (MedicineClassItem) l.getItemAtPosition(position);
        BusProvider.getInstance().post(new MedicineClassSelectedEvent(item.id, item.code, item.name, item.hasSubClass));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Posted after super.onDetach on each detach, however the fragment is removed.
        BusProvider.getInstance().post(new MedicineDetachEvent());
    }
}
