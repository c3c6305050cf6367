package zj.health.patient.util;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Resource lookups.
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * The items of a string-array resource, in order.
     */
    public static List<String> getStringList(Context context, int arrayResId) {
        return Arrays.asList(context.getResources().getStringArray(arrayResId));
    }
}
