package zj.health.patient.activitys.base;

import android.os.Message;

import com.pelvofen.utils.ViewUtils;

import zj.health.patient.RequestCallBackAdapter;

/**
 * A screen whose layout holds a load view (loadResId) in place of its content (contentResId):
 * the load view shows and the content hides while the request runs, and the result comes in
 * onLoadFinish.
 */
public abstract class BaseLoadViewActivity<T> extends BaseActivity implements RequestCallBackAdapter.Loading {

    protected abstract int loadResId();

    protected abstract int contentResId();

    public abstract void onLoadFinish(T t);

    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            show();
        } else {
            dismiss(null);
        }
    }

    public void show() {
        ViewUtils.setGone(findViewById(loadResId()), false);
        ViewUtils.setGone(findViewById(contentResId()), true);
    }

    /**
     * msg is the message the request ended with, null when the end of loading gives none.
     */
    public void dismiss(Message msg) {
        ViewUtils.setGone(findViewById(loadResId()), true);
        ViewUtils.setGone(findViewById(contentResId()), false);
    }
}
