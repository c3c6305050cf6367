/*
 * Lists one level of departments for the by-department lookup through API "D001003", sending the
 * level and the parent id from its arguments. A tapped department is not opened; its NamedItem is
 * posted on the bus.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;

import zj.health.patient.BusProvider;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The departments of one level (API "D001003"): level 1 the top ones (parent 0), level 2 those
 * under parentId. A tapped one is posted on the bus.
 */
public class DepartListFragment extends DiseaseItemFragment {

    public static DepartListFragment newInstance(int level, long parentId) {
        DepartListFragment f = new DepartListFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        args.putLong("parent_id", parentId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // getInt and getLong give 0 for a missing argument, so a fragment made without newInstance
        // asks for level 0 with parent 0.
        return new ItemListRequest<NamedItem>(getActivity(), this, "D001003", NamedItem.class, true)
                .add("level", getArguments().getInt("level"))
                .add("parent_id", getArguments().getLong("parent_id"));
    }

    @Override
    protected void onItemClick(NamedItem item) {
        // The posted event is the NamedItem itself, the same type that DiseaseBodyFragment posts.
        BusProvider.getInstance().post(item);
    }
}
