/*
 * Lists medicines alphabetically in a sticky-header list with a letter bar for jumping, and opens
 * the detail screen for a tapped item. onCreate binds the views, sets the header and search bar,
 * registers for letter touches and then starts LetterLoadTask, which is given this activity.
 * Letter touches are turned into list positions through indexer. Taps hand the item's id and name
 * to MedicineDetailActivity as "class_id" and "class_name".
 */
package com.lanrelor.rubik.healthpedia.medicine.activity.byletter;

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
import com.lanrelor.rubik.healthpedia.medicine.activity.detail.MedicineDetailActivity;
import com.lanrelor.rubik.healthpedia.medicine.adapter.MedicineLetterIndexer;
import com.pelvofen.utils.task.AsyncTaskUtils;
import com.pelvofen.widget.LetterListView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.HeaderView;
import zj.health.patient.SearchBar;
import zj.health.patient.activitys.base.BaseListActivity;
import zj.health.patient.model.NamedItem;

/**
 * 按字母顺序
 */
@Instrumented
public class MedicineLetterActivity extends BaseListActivity<List<NamedItem>>
        implements AdapterView.OnItemClickListener, LetterListView.OnTouchingLetterChangedListener {

    StickyListHeadersListView stickyListView;

    LetterListView letterListView;

    /**
     * Stays null until LetterLoadTask has loaded the list. Letter touches before that are ignored by
     * onTouchingLetterChanged.
     */
    MedicineLetterIndexer indexer;

    @Override
    protected final int getLoadingViewId() {
        return R.id.pb_loading;
    }

    @Override
    protected final int getListViewId() {
        return R.id.list_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_sticky_listview);

        ButterKnife.inject(this);
        stickyListView = (StickyListHeadersListView) findViewById(R.id.list_view);
        letterListView = (LetterListView) findViewById(R.id.letterlistview);
        new HeaderView(this).setTitle(R.string.medicine_title);

        SearchBar searchBar = new SearchBar(this);
        searchBar.hintResId = R.string.medicine_search_tip;
        searchHelper = searchBar.init(R.string.medicine_search_tip);

        letterListView.setOnTouchingLetterChangedListener(this);
        // Started last, after the views and the letter listener are in place, since the task holds
        // a reference to this activity.
        AsyncTaskUtils.execute(dataTask);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    SearchBar searchHelper;

    /**
     * Built when the activity instance is constructed, and an AsyncTask can be executed only once,
     * so each activity instance loads the list a single time.
     */
    private AsyncTask<Void, Void, List<NamedItem>> dataTask = new LetterLoadTask(this);

    @Override
    public final void onTouchingLetterChanged(int section) {
        if (indexer != null) {
            // Maps the touched letter's section index to a row; for example, touching the third
            // letter gives section 2, and the list jumps to whatever row the indexer assigns to
            // section 2.
            int positionForSection = indexer.getPositionForSection(section);
            stickyListView.setSelection(positionForSection);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        CrashTrail.getInstance().onItemClickEnter(view, i, this);
        // Read through the sticky list from its wrapped list, so i is a position in that inner list.
        NamedItem item = (NamedItem) stickyListView.getItemAtPosition(i);
        Intent intent = new Intent(this, MedicineDetailActivity.class);
        intent.putExtra("class_id", item.id);
        intent.putExtra("class_name", item.name);
        startActivity(intent);
    }
}
