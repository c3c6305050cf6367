package com.lanrelor.rubik.healthpedia.medicine.presenter;

import android.app.Activity;

import com.lanrelor.rubik.healthpedia.disease.request.ItemListRequest;

import zj.health.patient.model.NamedItem;

/**
 * Pages through the medicines whose names hold a keyword (API "Y001006").
 */
public class MedicineSearchPresenter extends ItemListRequest<NamedItem> {

    public MedicineSearchPresenter(Activity activity, Object target) {
        super(activity, target, "Y001006", NamedItem.class, false);
    }

    /**
     * The keyword of the next requestIndex.
     */
    public MedicineSearchPresenter setKeyword(String keyword) {
        add("keyword", keyword);
        return this;
    }
}
