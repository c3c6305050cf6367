/*
 * Lists the diseases of one body part. The part's id is kept as "class_id" in the arguments and
 * sent to API "D001002" as "body_id". Taps keep the default of DiseaseItemFragment and open the
 * disease detail.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.bybody;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;

import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases of one body part (API "D001002"), page by page.
 */
public class DiseaseByBodyFragment extends DiseaseItemFragment {

    public static DiseaseByBodyFragment newInstance(long classId) {
        DiseaseByBodyFragment f = new DiseaseByBodyFragment();
        Bundle args = new Bundle();
        args.putLong("class_id", classId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // The argument key and the request key differ, "class_id" in and "body_id" out, so
        // changing one does not change the other. A missing argument reads as 0.
        return new ItemListRequest<NamedItem>(getActivity(), this, "D001002", NamedItem.class, false)
                .add("body_id", getArguments().getLong("class_id"));
    }
}
