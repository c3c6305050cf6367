package com.lanrelor.rubik.healthpedia.medicine.activity.detail;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.medicine.task.MedicineDetailTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.DetailKeyValueAdapter;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.model.KeyValueModel;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * A medicine's instructions, one row per section.
 */
public class MedicineDetailFragment extends ItemListFragment<ArrayList<KeyValueModel>, KeyValueModel> {

    public static MedicineDetailFragment newInstance(long classId) {
        MedicineDetailFragment f = new MedicineDetailFragment();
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
        return new MedicineDetailTask(getActivity(), this).setParams(getArguments().getLong("class_id"));
    }

    @Override
    protected FactoryAdapter<KeyValueModel> createAdapter(List<KeyValueModel> items) {
        return new DetailKeyValueAdapter(getActivity(), items);
    }
}
