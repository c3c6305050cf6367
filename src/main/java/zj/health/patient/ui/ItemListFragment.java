package zj.health.patient.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.lanrelor.jhzxyy.R;

import java.util.List;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.adapter.FactoryAdapter;

/**
 * A list screen that loads its rows through the loader from createLoader(). While the first load
 * runs the list shows a progress bar; while a later one runs over shown rows, a footer shows
 * getLoadingText(). A load that leaves no rows shows the empty text. Rows are clicked through
 * onListItemClick.
 *
 * @param <D> the data one load delivers to onLoadFinish
 * @param <T> the type of one row
 */
public abstract class ItemListFragment<D extends List<T>, T> extends ListFragment implements RequestCallBackAdapter.Loading {

    D items;
    FactoryAdapter<T> adapter;
    ListPagerRequestListener loader;
    boolean loading;
    private TextView loadingFooter;

    /**
     * The list the adapter shows; each load refills it.
     */
    protected abstract D createListData();

    /**
     * The task that loads the rows; it hands them to onLoadFinish.
     */
    protected abstract ListPagerRequestListener createLoader();

    protected abstract FactoryAdapter<T> createAdapter(List<T> items);

    /**
     * Text of the footer shown while a load runs over shown rows; 0 shows none.
     */
    public int getLoadingText() {
        return R.string.list_loading;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(R.string.list_no_data);
        items = createListData();
        adapter = createAdapter(items);
        setListAdapter(adapter);
        setListShown(false);
        loader = createLoader();
        loader.requestIndex();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // support-v4 r7 throws a NullPointerException restoring a pager's fragment whose saved
        // state is empty, so the state always holds this one value.
        outState.putBoolean("item_list", true);
    }

    /**
     * Replaces the rows with the loaded ones.
     */
    public void onLoadFinish(D data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Loads the list again from its first page.
     */
    public void forceRefresh() {
        loader.requestIndex();
    }

    @Override
    public void onLoading(boolean loading) {
        this.loading = loading;
        if (!isUsable()) {
            return;
        }
        if (loading) {
            if (items.isEmpty()) {
                setListShown(false);
            } else if (getLoadingText() != 0 && loadingFooter == null) {
                loadingFooter = (TextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_list_loading_footer, getListView(), false);
                loadingFooter.setText(getLoadingText());
                getListView().addFooterView(loadingFooter, null, false);
            }
        } else {
            setListShown(true);
            if (loadingFooter != null) {
                getListView().removeFooterView(loadingFooter);
                loadingFooter = null;
            }
        }
    }

    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
    }

    /**
     * True while the fragment is attached and has its views.
     */
    protected boolean isUsable() {
        return getActivity() != null && getView() != null;
    }
}
