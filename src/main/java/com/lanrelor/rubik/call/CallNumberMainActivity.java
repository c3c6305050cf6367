/*
 * Screen that lists called queue numbers and lets a search box filter them by clinic name.
 * onCreate binds the views and sets up the header and search view, then calls request, which a
 * pull to refresh also triggers. request starts a CallNumListTask only for a logged-in user. The
 * task calls back onLoadFinish, which ends the refresh, builds a new CallNumMainAdapter from the
 * loaded rows and hands that adapter's filter to the search view.
 */
package com.lanrelor.rubik.call;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrelor.jhzxyy.R;
import com.lanrelor.resource.AppConfig;
import com.lanrelor.resource.AppContext;
import com.lanrelor.rubik.adapter.CallNumMainAdapter;

import java.util.ArrayList;

import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseLoadingActivity;

public class CallNumberMainActivity extends BaseLoadingActivity<ArrayList<CallNumModel>> implements CustomSearchView.OnSearchListener {
    CallNumMainAdapter adapter;
    @InjectView(R.id.pulltorefresh_list)
    PullToRefreshListView list;
    private CustomSearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.layout_callnum_main);
        super.onCreate(savedInstanceState);
        new HeaderView(this).setTitle(getString(R.string.home_item_4_text));
        // This must run before request and setOnRefreshListener, because both use list.
        ButterKnife.inject(this);
        searchView = new CustomSearchView(CallNumberMainActivity.this).setGoneButton(true);
        request();
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                request();
            }
        });
    }

    public void request() {

        // When the user is not logged in, nothing is requested and the login screen opens instead;
        // a pull to refresh then ends at once.
        if (isLogin()) {
            new CallNumListTask(this, this).requestIndex();
        } else {
            list.onRefreshComplete();
        }
    }

    @Override
    public void onLoadFinish(ArrayList<CallNumModel> t) {
        list.onRefreshComplete();
        // A new adapter is built for each load, so the filter and its cached copy of the rows
        // start again from the fresh data.
        adapter = new CallNumMainAdapter(this, t);
        list.setAdapter(adapter);
        searchView.setFilter(adapter.getFilter());
        searchView.setHint(R.string.call_search_tips);
    }


    @Override
    public void search(String msg) {

    }

    @Override
    public boolean verify(String msg) {
        return true;
    }

    /**
     * Has a side effect: when AppContext.isLogin is false, it starts the login activity with the
     * extra from=1 and returns false.
     */
    private boolean isLogin() {
        boolean tag = true;
        if (!AppContext.isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                    this, AppConfig.ACTIVITY_LOGIN));
            intent.putExtra("from", 1);
            startActivity(intent);
            tag = false;
        }
        return tag;
    }

}
