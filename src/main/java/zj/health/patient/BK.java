package zj.health.patient;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * The app's short name for butterknife: binds a target's views through its $$ViewInjector and
 * finds single views with the type the caller assigns them to.
 */
public class BK {

    private BK() {
    }

    public static void inject(Activity target) {
        ButterKnife.inject(target);
    }

    /**
     * Binds a view holder (or any object) from the views under source.
     */
    public static void inject(Object target, View source) {
        ButterKnife.inject(target, source);
    }

    public static <T extends View> T findById(Activity activity, int id) {
        return ButterKnife.findById(activity, id);
    }

    public static <T extends View> T findById(View view, int id) {
        return ButterKnife.findById(view, id);
    }
}
