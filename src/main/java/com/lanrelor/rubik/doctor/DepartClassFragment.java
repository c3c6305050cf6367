/*
 * Shows one type of a hospital's departments as a list. The type and the hospital id travel in the
 * fragment's arguments, createLoader turns them into a DepartListTask, and the base list fragment
 * passes the task's result to the adapter made in createAdapter. A tapped row is not opened here;
 * it is posted as a DepartEvent with the row's id and name, and whatever is registered on the bus
 * decides what happens next.
 */
package com.lanrelor.rubik.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.doctor.adapter.DepartListAdapter;
import com.lanrelor.rubik.doctor.event.DepartEvent;
import com.lanrelor.rubik.doctor.model.ListItemDepartModel;
import com.lanrelor.rubik.doctor.task.DepartListTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.BusProvider;
import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ItemListFragment;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The departments of one type of a hospital; a tapped one is posted on the bus as a DepartEvent.
 */
public class DepartClassFragment extends ItemListFragment<ArrayList<ListItemDepartModel>, ListItemDepartModel> {

    /**
     * The type and hospital id go in the arguments, not in fields, so they survive the fragment
     * being recreated; createLoader reads them back under the same keys.
     */
    public static DepartClassFragment newInstance(int type, String hospitalId) {
        DepartClassFragment f = new DepartClassFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("hospital_id", hospitalId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ArrayList<ListItemDepartModel> createListData() {
        return new ArrayList<ListItemDepartModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Each call makes a new task and adds both parameters before any request is sent.
        return new DepartListTask(getActivity(), this)
                .setParams(getArguments().getInt("type"), getArguments().getString("hospital_id"));
    }

    @Override
    protected FactoryAdapter<ListItemDepartModel> createAdapter(List<ListItemDepartModel> items) {
        return new DepartListAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The check comes after the base handler, so a tap while the fragment is not usable still
        // reaches the base class but posts nothing.
        if (!isUsable()) return;
        ListItemDepartModel model = (ListItemDepartModel) l.getItemAtPosition(position);
        BusProvider.getInstance().post(new DepartEvent(model.id, model.name));
    }
}
