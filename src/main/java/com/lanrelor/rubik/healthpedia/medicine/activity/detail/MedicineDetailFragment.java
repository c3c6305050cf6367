/*
 * Reuses the disease detail screen for a medicine. The id read from the "class_id" argument is
 * sent under the key "id" to API "Y001004". DiseaseDetailRequest parses the answer into
 * title/content sections for the inherited list.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.detail;

import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailFragment;
import com.lanrelor.rubik.healthpedia.disease.request.DiseaseDetailRequest;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * A medicine's instructions (API "Y001004"), one row per section.
 */
public class MedicineDetailFragment extends DiseaseDetailFragment {

    public static MedicineDetailFragment newInstance(long classId) {
        return withClassId(new MedicineDetailFragment(), classId);
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        return new DiseaseDetailRequest(getActivity(), this, "Y001004", "id").setParams(getArguments().getLong("class_id"));
    }
}
