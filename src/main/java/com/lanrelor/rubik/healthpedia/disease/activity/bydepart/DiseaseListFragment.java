/*
 * Lists the diseases of one department. The department id comes in as "class_id" and goes to API
 * "D001004" as "depart_id". A tapped disease opens its detail through the default handler of
 * DiseaseItemFragment.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bydepart;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;

import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases of one department (API "D001004"), page by page.
 */
public class DiseaseListFragment extends DiseaseItemFragment {

    public static DiseaseListFragment newInstance(long classId) {
        DiseaseListFragment f = new DiseaseListFragment();
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // This follows the same pattern as DiseaseByBodyFragment, but the id is sent under
        // "depart_id". A missing argument reads as 0.
        return new ItemListRequest<NamedItem>(getActivity(), this, "D001004", NamedItem.class, false)
                .add("depart_id", getArguments().getLong("class_id"));
    }
}
