package com.lanrelor.rubik.healthpedia.disease.request;

import android.app.Activity;

import zj.health.patient.model.NamedItem;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Pages through the diseases whose names hold a keyword (API "D001006").
 */
public class DiseaseSearchRequest extends ItemListRequest<NamedItem> {

    public DiseaseSearchRequest(Activity activity, PagedItemFragment<NamedItem> target) {
        super(activity, target, "D001006", NamedItem.class, false);
    }

    /**
     * The keyword of the next requestIndex.
     */
    public DiseaseSearchRequest setKeyword(String keyword) {
        add("keyword", keyword);
        return this;
    }
}
