/*
 * Searches doctors by the keyword in its arguments and lists the results one page at a time.
 * createLoader makes a DoctorSearchTask with that keyword, the paged base fragment asks it for
 * further pages, and the task hands each page back to this fragment. Tapping a row starts
 * DoctorDetailActivity with the doctor's id and name as extras.
 */
package com.lanrelor.rubik.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lanrelor.rubik.doctor.adapter.ListItemDoctorAdapter;
import com.lanrelor.rubik.doctor.model.ListItemDoctor;
import com.lanrelor.rubik.doctor.task.DoctorSearchTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * The doctors whose names hold a keyword, page by page; a tapped one opens its detail.
 */
public class DoctorListFragment extends PagedItemFragment<ListItemDoctor> {

    public static DoctorListFragment newInstance(String keyword) {
        DoctorListFragment f = new DoctorListFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ListItemDoctor> createListData() {
        return new ArrayList<ListItemDoctor>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The keyword is read from the arguments each time a loader is made, so a new keyword
        // needs a new fragment, which is how DoctorSearchActivity handles it.
        return new DoctorSearchTask(getActivity(), this).setParams(getArguments().getString("keyword"));
    }

    @Override
    protected FactoryAdapter<ListItemDoctor> createAdapter(List<ListItemDoctor> items) {
        return new ListItemDoctorAdapter(getActivity(), items);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        if (!isUsable()) return;
        ListItemDoctor doctor = (ListItemDoctor) l.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
        // The extras use the keys "class_id" and "class_name", the same keys DiseaseItemFragment
        // uses for a disease detail; the id goes in as a long.
        intent.putExtra("class_id", doctor.id);
        intent.putExtra("class_name", doctor.name);
        startActivity(intent);
    }
}
