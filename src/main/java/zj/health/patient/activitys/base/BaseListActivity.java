package zj.health.patient.activitys.base;

import com.pelvofen.utils.ViewUtils;

import zj.health.patient.RequestCallBackAdapter;

/**
 * A screen whose loader (of a T) fills its views: its loading view (getLoadingViewId) shows in
 * place of its content while the load runs. The content is the list (getListViewId) unless the
 * screen names another view (getContentViewId).
 */
public abstract class BaseListActivity<T> extends BaseActivity implements RequestCallBackAdapter.Loading {

    protected abstract int getLoadingViewId();

    protected int getListViewId() {
        return android.R.id.list;
    }

    protected int getContentViewId() {
        return getListViewId();
    }

    @Override
    public void onLoading(boolean loading) {
        ViewUtils.setGone(findViewById(getLoadingViewId()), !loading);
        ViewUtils.setGone(findViewById(getContentViewId()), loading);
    }
}
