package zj.health.patient.utils;

import android.util.TypedValue;
import android.view.View;

/**
 * Theme lookups.
 */
public class Utils {

    private Utils() {
    }

    /**
     * The resource id that the view's theme gives the attribute attr (0 if the theme has none).
     */
    public static int getResId(View view, int attr) {
        TypedValue value = new TypedValue();
        view.getContext().getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
