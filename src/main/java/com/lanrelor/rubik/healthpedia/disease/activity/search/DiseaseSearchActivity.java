/*
 * Shows disease search results for a keyword that comes from the intent or, after recreation, from
 * the saved bundle. onCreate puts a DiseaseSearchFragment for the keyword into list_container and
 * fills the search bar with the same keyword. The bar reports edits to onKeywordChanged. When the
 * text really changes, that method pushes the new keyword into this field, the fragment's field
 * and the fragment's request, then refreshes the fragment so the list reloads.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.search;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.github.frankiesardo.icepick.bundle.Bundles;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.disease.request.DiseaseSearchRequest;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class DiseaseSearchActivity extends BaseActivity implements
        SearchBar.OnKeywordChangedListener {

    /**
     * Holds the current search text. It is read from the "keyword" extra on first creation and is
     * replaced in onKeywordChanged.
     */
    String keyword;

    private DiseaseSearchFragment searchFragment;

    private SearchBar searchBar;

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_search_list_fragment);
        if (state == null) {
            keyword = getIntent().getStringExtra("keyword");
        } else {
            // restore the saved fields
            Bundles.restoreInstanceState(this, state);
        }
        searchFragment = DiseaseSearchFragment.newInstance(keyword);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, searchFragment)
                .commit();
        new HeaderView(this).setTitle(R.string.disease_search_title);
        searchBar = new SearchBar(this);
        // setOpenSearchOnClick(false) keeps typing on this screen. The listener is set as a field
        // on the bar, which makes this activity receive keyword changes.
        searchBar.setOpenSearchOnClick(false)
                .setKeyword(keyword)
                .setHint(R.string.disease_search_tip)
                .listener = this;
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }

    @Override
    public final void onKeywordChanged(String k) {
        // The fragment is created in onCreate, so this check only skips calls that arrive before
        // it exists.
        if (searchFragment != null) {
            // Reloads only when the text differs. If the keyword is "cold" and the bar reports
            // "cold", nothing happens. If it reports "flu", all three copies change to "flu" and
            // the list refreshes.
            if (!keyword.equals(k)) {
                keyword = k;
                searchFragment.keyword = k;
                ((DiseaseSearchRequest) searchFragment.getRequest()).setKeyword(k);
                // The refresh comes after the request is updated, so the reload queries with the
                // new keyword rather than the old one.
                searchFragment.refresh();
            }
        }
    }

}
