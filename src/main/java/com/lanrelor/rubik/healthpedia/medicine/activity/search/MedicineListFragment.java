/*
 * Reuses the disease search flow and swaps only the request. createRequest returns a
 * MedicineSearchPresenter on "Y001006" with the keyword added, which DiseaseSearchFragment keeps
 * as its request. getPresenter and reload pass straight through to getRequest and refresh.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.search;

import android.content.Intent;

import com.lanrelor.rubik.healthpedia.disease.activity.search.DiseaseSearchFragment;
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.presenter.MedicineSearchPresenter;

import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The medicines whose names hold keyword, page by page; a tapped one opens its detail.
 */
public class MedicineListFragment extends DiseaseSearchFragment {

    public static MedicineListFragment newInstance(String keyword) {
        return withKeyword(new MedicineListFragment(), keyword);
    }

    @Override
    protected ListPagerRequestListener createRequest(String keyword) {
        return new MedicineSearchPresenter(getActivity(), this).setKeyword(keyword);
    }

    public ListPagerRequestListener getPresenter() {
        return getRequest();
    }

    /**
     * Searches again, from the first page, with the presenter's keyword.
     */
    public void reload() {
        refresh();
    }

    @Override
    protected void onItemClick(NamedItem item) {
        // The medicine detail screen reads the same "class_id" and "class_name" extras that
        // MedicineCommonListFragment sends.
        startActivity(new Intent(getActivity(), MedicineDetailActivity.class)
                .putExtra("class_id", item.id)
                .putExtra("class_name", item.name));
    }
}
