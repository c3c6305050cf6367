/*
 * Serves as the entry menu for disease lookup, with a search bar on top and a fixed list of
 * categories below. A submitted search opens the search results screen with the typed key. Tapping
 * a category row opens the matching browse screen, chosen only by row position. The rows come from
 * a string array resource, so their order must match the position switch in onItemClick.
 */
package com.lanrelor.rubik.healthpedia.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.disease.activity.bybody.DiseaseBodyListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bycommon.DiseaseCommonListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.bydepart.DiseaseDepartFristListActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.byletter.DiseaseLetterActivity;
import com.lanrelor.rubik.healthpedia.disease.activity.search.DiseaseSearchActivity;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.adapter.ListItemAdapter;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.model.ListItem;
import zj.health.patient.util.ListItemUtils;

@Instrumented
public class DiseaseMainActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchBar.OnSearchListener {

    ListView listView;
    private SearchBar searchBar;
    private ListItemAdapter<ListItem> adapter;

    @Override
    public final void onSearch(String searchKey) {
        // The key travels under the extra name "keyword", and the receiving screen has to read
        // that exact name.
        Intent i = new Intent(this, DiseaseSearchActivity.class);
        i.putExtra("keyword", searchKey);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_top_search_listview);
        ButterKnife.inject(this);
        // This lookup overwrites whatever the inject call above set, so listView ends up as the
        // view with id list_view in this layout.
        listView = (ListView) findViewById(R.id.list_view);

        new HeaderView(this).setTitle(R.string.disease_title);
        searchBar = new SearchBar(this);
        // Empty search keys are disallowed on this bar, and this activity is set as the listener
        // so onSearch receives each submitted key.
        SearchBar bar = searchBar.setAllowEmpty(false);
        bar.hintResId = R.string.disease_search_tip;
        bar.searchListener = this;
        bar.setHint(R.string.disease_search_tip);

        adapter = new ListItemAdapter<ListItem>(this);
        adapter.setItems(ListItemUtils.fromArray(this, R.array.disease_category));

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int pos, long arg3) {
        CrashTrail.getInstance().onItemClickEnter(view,pos,this);
        Intent intent = null;
        // Positions 0 to 3 map to the common, body-part, letter and department lists; any other
        // position leaves intent null, so the check below starts nothing.
        switch (pos) {
            case 0:
                intent = new Intent(this, DiseaseCommonListActivity.class);
                break;
            case 1:
                intent = new Intent(this, DiseaseBodyListActivity.class);
                break;
            case 2:
                intent = new Intent(this, DiseaseLetterActivity.class);
                break;
            case 3:
                intent = new Intent(this, DiseaseDepartFristListActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }
}
