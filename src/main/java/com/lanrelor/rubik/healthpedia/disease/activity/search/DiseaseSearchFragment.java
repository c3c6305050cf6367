/*
 * Runs a name search through the list machinery of DiseaseItemFragment. The keyword travels in the
 * arguments bundle under "keyword", onCreate copies it into the field, and createLoader builds the
 * request from that field. Subclasses replace only createRequest to search another API with the
 * same flow.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.search;

import android.os.Bundle;

import com.lanrelor.rubik.healthpedia.disease.activity.DiseaseItemFragment;
import com.lanrelor.rubik.healthpedia.disease.request.DiseaseSearchRequest;

import zj.health.patient.ui.ListPagerRequestListener;

/**
 * The diseases whose names hold keyword, page by page.
 */
public class DiseaseSearchFragment extends DiseaseItemFragment {

    public String keyword;

    private ListPagerRequestListener request;

    public static DiseaseSearchFragment newInstance(String keyword) {
        return withKeyword(new DiseaseSearchFragment(), keyword);
    }

    /**
     * Generic so a subclass such as MedicineListFragment gets its own type back. The bundle key
     * must match the one onCreate reads.
     */
    protected static <F extends DiseaseSearchFragment> F withKeyword(F f, String keyword) {
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built through newInstance or withKeyword, and
        // this line would then throw.
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Kept so getRequest can hand out the same loader; the field is null until createLoader
        // has run.
        request = createRequest(keyword);
        return request;
    }

    /**
     * The request of the items whose names hold keyword.
     */
    protected ListPagerRequestListener createRequest(String keyword) {
        return new DiseaseSearchRequest(getActivity(), this).setKeyword(keyword);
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
