/*
 * Shows a medicine search screen made of a header, a search bar without a button and a
 * MedicineListFragment placed in list_container with the starting keyword. On first creation the
 * keyword comes from the launching intent's "keyword" extra; after recreation, state is restored
 * through Icepick's Bundles, which onSaveInstanceState also uses to save it. When the search bar
 * reports a new keyword, onKeywordChanged pushes it into the fragment and its presenter before
 * reloading the list.
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.search;

import android.os.Bundle;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.medicine.presenter.MedicineSearchPresenter;
import com.github.frankiesardo.icepick.bundle.Bundles;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.activitys.base.BaseActivity;

@Instrumented
public class MedicineSearchActivity extends BaseActivity implements SearchBar.OnKeywordChangeListener {
    String keyword;
    private MedicineListFragment listFragment;
    private SearchBar searchBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_list_fragment);
        if (savedInstanceState == null) {
            keyword = getIntent().getStringExtra("keyword");
        }
        else {
            Bundles.restoreInstanceState(this, savedInstanceState);
        }
        
        // The fragment is built only once the keyword is known, because newInstance takes it as
        // the starting query; replace swaps out any fragment already in the container.
        listFragment = MedicineListFragment.newInstance(keyword);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.list_container, listFragment)
                .commit();
        new HeaderView(this)
        .setTitle(R.string.medicine_search_title);
        searchBar = new SearchBar(this);
        searchBar.setShowButton(false)
                .setKeyword(keyword)
                .setHint(R.string.medicine_search_tip)
                .keywordChangeListener = this;
    	ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Bundles.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        // A keyword equal to the current one is ignored, so the list reloads only on a real
        // change, and nothing happens before the fragment exists.
        if (listFragment != null && !this.keyword.equals(keyword)) {
            this.keyword = keyword;
            // The fragment's field and its presenter are both updated before reload, so the reload
            // queries with the new keyword.
            listFragment.keyword = keyword;
            ((MedicineSearchPresenter) listFragment.getPresenter()).setKeyword(keyword);
            listFragment.reload();
        }
    }
}
