package zj.health.patient.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.model.ListItem;

/**
 * Builds list rows from resources.
 */
public class ListItemUtils {

    private ListItemUtils() {
    }

    /**
     * One row per item of a string-array resource, in order.
     */
    public static List<ListItem> fromArray(Context context, int arrayResId) {
        List<ListItem> items = new ArrayList<ListItem>();
        for (String name : context.getResources().getStringArray(arrayResId)) {
            items.add(new ListItem(name));
        }
        return items;
    }
}
