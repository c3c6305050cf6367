package zj.health.patient.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

/**
 * Builds models from JSON arrays.
 */
public class ParseUtil {

    private ParseUtil() {
    }

    /**
     * Adds one model per object of array to list, each made by the model's JSONObject constructor,
     * and returns the list (a new one when list is null). A null array adds nothing.
     */
    public static <T> ArrayList<T> parseList(ArrayList<T> list, JSONArray array, Class<T> clazz) {
        if (list == null) {
            list = new ArrayList<T>();
        }
        if (array == null) {
            return list;
        }
        try {
            Constructor<T> constructor = clazz.getConstructor(JSONObject.class);
            for (int i = 0; i < array.length(); i++) {
                list.add(constructor.newInstance(array.optJSONObject(i)));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " cannot be built from a JSONObject", e);
        }
        return list;
    }
}
