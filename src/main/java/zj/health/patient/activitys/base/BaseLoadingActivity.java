package zj.health.patient.activitys.base;

import android.app.Dialog;

import zj.health.patient.RequestCallBackAdapter;
import zj.health.patient.utils.DialogHelper;

/**
 * A screen that shows a loading dialog while its request runs and gets the request's result in
 * onLoadFinish.
 */
public abstract class BaseLoadingActivity<T> extends BaseActivity implements RequestCallBackAdapter.Loading {

    private Dialog loadingDialog;

    public abstract void onLoadFinish(T t);

    @Override
    public void onLoading(boolean loading) {
        if (loading) {
            if (loadingDialog == null) {
                loadingDialog = DialogHelper.loadingDialog(this);
            }
            loadingDialog.show();
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
