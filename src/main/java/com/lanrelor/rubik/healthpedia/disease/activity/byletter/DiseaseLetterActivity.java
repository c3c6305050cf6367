/*
 * Lists all diseases alphabetically in a sticky-header list with a letter index beside it.
 * onCreate wires the views and starts DiseaseLetterLoadTask in the background. That task fills the
 * adapter, and until it does, letter touches do nothing. Touching a letter scrolls to that
 * letter's section, and tapping a row opens DiseaseDetailActivity with the row's id and name. The
 * search bar is set to open a search on click, which leads to the search screen.
 */
package com.lanrelor.rubik.healthpedia.disease.activity.byletter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.bonree.agent.android.harvest.ActivityInfo;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.bonree.agent.android.instrumentation.Instrumented;
import com.lanrelor.rubik.healthpedia.R;
import com.lanrelor.rubik.healthpedia.disease.activity.detail.DiseaseDetailActivity;
import com.lanrelor.rubik.healthpedia.disease.adapter.DiseaseLetterAdapter;
import com.pelvofen.utils.task.AsyncTaskUtils;
import com.pelvofen.widget.LetterListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.activitys.base.BaseListActivity;
import zj.health.patient.model.NamedItem;

@Instrumented
public class DiseaseLetterActivity extends BaseListActivity<List<NamedItem>> implements
        AdapterView.OnItemClickListener, LetterListView.OnTouchingLetterChangedListener {

    /**
     * These two views are found by id in layout_search_sticky_listview after setContentView, so
     * they are non-null only from that point in onCreate.
     */
    StickyListHeadersListView listView;

    LetterListView letterListView;

    /**
     * Stays null until the load task has set it, which is why onTouchingLetterChanged checks it
     * first.
     */
    DiseaseLetterAdapter adapter;

    SearchBar searchBar;

    @Override
    protected final int getLoadingViewId() {
        return R.id.pb_loading;
    }

    @Override
    protected final int getListViewId() {
        return R.id.list_view;
    }

    @Override
    protected void onCreate(Bundle state) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(state);
        setContentView(R.layout.layout_search_sticky_listview);
        ButterKnife.inject(this);
        listView = (StickyListHeadersListView) findViewById(R.id.list_view);
        letterListView = (LetterListView) findViewById(R.id.letterlistview);

        new HeaderView(this).setTitle(R.string.disease_letter_title);
        // setOpenSearchOnClick(true) makes a tap on the bar open search instead of editing text
        // here. DiseaseSearchActivity passes false.
        searchBar = new SearchBar(this)
                .setHint(R.string.disease_search_tip)
                .setOpenSearchOnClick(true);

        listView.setOnItemClickListener(this);
        letterListView.setOnTouchingLetterChangedListener(this);
        // loadTask is assigned by a field initializer, which runs at construction, so it already
        // exists when onCreate starts it.
        AsyncTaskUtils.execute(loadTask);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    // loads the disease list and fills the adapter of this activity
    private AsyncTask<Void, Void, List<NamedItem>> loadTask = new DiseaseLetterLoadTask(this);

    /**
     * The position is a section index from the letter strip. getPositionForSection turns it into
     * the first row of that section, so if the third letter's section starts at row 15, the list
     * jumps to row 15.
     */
    @Override
    public final void onTouchingLetterChanged(int position) {
        if (adapter != null) {
            int letterPos = adapter.getPositionForSection(position);
            listView.setSelection(letterPos);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, position, this);
        startActivity(new Intent(this, DiseaseDetailActivity.class)
                .putExtra("class_id", adapter.getItem(position).id)
                .putExtra("class_name", adapter.getItem(position).name));
    }
}
