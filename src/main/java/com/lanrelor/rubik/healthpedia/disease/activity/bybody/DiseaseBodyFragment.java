/*
 * Lists the body parts for the by-body disease lookup through an ItemListRequest for API
 * "D001001", with no parameters. Instead of opening a detail, it posts the tapped NamedItem on the
 * bus.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bybody;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;

import zj.health.patient.BusProvider;
import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The body parts (API "D001001"); a tapped one is posted on the bus.
 */
public class DiseaseBodyFragment extends DiseaseItemFragment {

    public static DiseaseBodyFragment newInstance() {
        return new DiseaseBodyFragment();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The last argument is true here and in DepartListFragment, and false in the two fragments
        // that list diseases.
        return new ItemListRequest<NamedItem>(getActivity(), this, "D001001", NamedItem.class, true);
    }

    @Override
    protected void onItemClick(NamedItem item) {
        BusProvider.getInstance().post(item);
    }
}
