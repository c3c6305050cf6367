/*
 * Shows a disease's detail as key-value rows. The disease id in the arguments becomes a
 * DiseaseDetailRequest, and the base list fragment shows its result through DetailKeyValueAdapter.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.detail;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.request.DiseaseDetailRequest;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The sections of one disease's detail (overview, symptoms, ...), each its title and its text.
 */
public class DiseaseDetailFragment extends ItemListFragment<ArrayList<KeyValueModel>, KeyValueModel> {

    public static DiseaseDetailFragment newInstance(long classId) {
        return withClassId(new DiseaseDetailFragment(), classId);
    }

    /**
     * The method is generic so that a subclass can pass in its own instance and get it back with
     * its own type. Any fragment made this way carries "class_id", which createLoader reads.
     */
    protected static <F extends DiseaseDetailFragment> F withClassId(F f, long classId) {
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ArrayList<KeyValueModel> createListData() {
        return new ArrayList<KeyValueModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // A missing "class_id" reads as 0 and is passed to setParams as it is.
        return new DiseaseDetailRequest(getActivity(), this).setParams(getArguments().getLong("class_id"));
    }

    @Override
    protected FactoryAdapter<KeyValueModel> createAdapter(List<KeyValueModel> items) {
        return new DetailKeyValueAdapter(getActivity(), items);
    }
}
