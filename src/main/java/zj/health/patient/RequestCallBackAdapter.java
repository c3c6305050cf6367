package zj.health.patient;

import android.app.Activity;
import android.os.Message;

import com.pelvofen.httpclient.RequestCallback;

/**
 * Base of the app's tasks: keeps the activity and the target that gets the result, and tells a
 * target (or else the activity) that shows loading when a request starts and ends.
 */
public abstract class RequestCallBackAdapter<T> implements RequestCallback<T> {

    /**
     * A screen or list that shows its own loading state.
     */
    public interface Loading {
        void onLoading(boolean loading);
    }

    protected Activity mActivity;
    protected Object mTarget;

    public RequestCallBackAdapter(Activity activity, Object target) {
        mActivity = activity;
        mTarget = target;
    }

    public Object getTarget() {
        return mTarget;
    }

    @Override
    public void beforeRequest() {
        loading(true);
    }

    @Override
    public void finishRequest(Message msg) {
        loading(false);
    }

    private void loading(boolean loading) {
        Object view = mTarget instanceof Loading ? mTarget : mActivity;
        if (view instanceof Loading) {
            ((Loading) view).onLoading(loading);
        }
    }

    @Override
    public int getSuccess() {
        return 0;
    }

    @Override
    public int getError() {
        return 0;
    }

    @Override
    public int getError(int code) {
        return getError();
    }
}
