package zj.health.patient.ui;

import android.os.Bundle;
import android.widget.AbsListView;

import java.util.List;

/**
 * An item list loaded page by page: the first page on start, the next one whenever the list is
 * scrolled to its end while the loader has more.
 */
public abstract class PagedItemFragment<T> extends ItemListFragment<List<T>, T> {

    /**
     * True from asking for a next page until its rows come; its rows are added to the shown ones.
     * A next page that failed is asked for again only when the user scrolls the list.
     */
    boolean next;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL && !loading) {
                    next = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (!loading && !next && !items.isEmpty()
                        && firstVisibleItem + visibleItemCount >= totalItemCount && loader.hasMore()) {
                    next = true;
                    loader.requestNext();
                }
            }
        });
    }

    @Override
    public void onLoadFinish(List<T> data) {
        if (next) {
            next = false;
            if (data != null) {
                items.addAll(data);
            }
            adapter.notifyDataSetChanged();
        } else {
            super.onLoadFinish(data);
        }
    }

    @Override
    public void forceRefresh() {
        next = false;
        super.forceRefresh();
    }
}
