package com.lanrelor.rubik.healthpedia.disease.activity.search;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.DiseaseSearchRequest;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases whose names hold keyword, page by page.
 */
public class DiseaseSearchFragment extends DiseaseItemFragment {

    String keyword;

    private DiseaseSearchRequest request;

    public static DiseaseSearchFragment newInstance(String keyword) {
        DiseaseSearchFragment f = new DiseaseSearchFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        request = new DiseaseSearchRequest(getActivity(), this).setKeyword(keyword);
        return request;
    }

    public ListPagerRequestListener getRequest() {
        return request;
    }

    /**
     * Searches again, from the first page, with the request's keyword.
     */
    public void refresh() {
        forceRefresh();
    }
}
