package com.lanrelor.rubik.healthpedia.medicine.activity.byletter;

import com.lanrelor.rubik.healthpedia.disease.activity.byletter.DiseaseLetterLoadTask;
import com.lanrelor.rubik.healthpedia.medicine.adapter.MedicineLetterIndexer;

import java.util.List;

import zj.health.patient.model.NamedItem;

/**
 * Loads all medicines, grouped by letter from A to Z (API "Y001005"), in the background and lists
 * them in its MedicineLetterActivity under letter headers; from then on the letter bar jumps and a
 * tapped row opens. A failed load (its message is shown) leaves the list without rows.
 */
class LetterLoadTask extends DiseaseLetterLoadTask {

    private final MedicineLetterActivity mActivity;

    LetterLoadTask(MedicineLetterActivity activity) {
        super(activity, "Y001005");
        mActivity = activity;
    }

    @Override
    protected void onLoaded(List<NamedItem> result) {
        mActivity.indexer = new MedicineLetterIndexer(mActivity, result, letters);
        mActivity.stickyListView.setAdapter(mActivity.indexer);
        mActivity.stickyListView.setOnItemClickListener(mActivity);
    }
}
