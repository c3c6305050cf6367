/*
 * One fragment serves two levels, chosen by the "class_id" argument. onCreate copies the argument
 * into classId, and both createLoader and onListItemClick branch on it. At 0 the loader asks
 * "Y001002" with no parameters and a tap opens MedicineTopSecondListActivity. Otherwise the loader
 * asks "Y001003" with class_id, and a tap opens MedicineDetailActivity. Both targets receive the
 * tapped row's id and name under the same extra keys.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.bycommon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.ListItemMedicineAdapter;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The common medicines: by default the top classes (API "Y001002"), a tapped one opening its
 * medicines; for a class, its medicines (API "Y001003"), a tapped one opening its detail.
 */
public class MedicineCommonListFragment extends PagedItemFragment<NamedItem> {

    /**
     * 0 selects the top-class list; any other value is sent as the class whose medicines are
     * listed.
     */
    private long classId;

    public static MedicineCommonListFragment newDefaultInstance() {
        return newInstance(0);
    }

    public static MedicineCommonListFragment newInstance(long classId) {
        MedicineCommonListFragment f = new MedicineCommonListFragment();
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set here, before createLoader and onListItemClick read it. A fragment without
        // arguments would throw on this line.
        classId = getArguments().getLong("class_id");
    }

    @Override
    protected List<NamedItem> createListData() {
        return new ArrayList<NamedItem>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Example: newDefaultInstance gives classId 0, so this branch requests "Y001002" without
        // parameters. newInstance(12) skips it and requests "Y001003" with class_id 12.
        if (classId == 0) {
            return new ItemListRequest<NamedItem>(getActivity(), this, "Y001002", NamedItem.class, false);
        }
        return new ItemListRequest<NamedItem>(getActivity(), this, "Y001003", NamedItem.class, false)
                .add("class_id", classId);
    }

    @Override
    protected FactoryAdapter<NamedItem> createAdapter(List<NamedItem> items) {
        return new ListItemMedicineAdapter<NamedItem>(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (!isUsable()) return;
        NamedItem item = (NamedItem) l.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(),
                classId == 0 ? MedicineTopSecondListActivity.class : MedicineDetailActivity.class);
        // The row's id goes out as "class_id" for either target, so the next screen reads the same
        // key whether the row was a class or a medicine.
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.name);
        startActivity(intent);
    }
}
