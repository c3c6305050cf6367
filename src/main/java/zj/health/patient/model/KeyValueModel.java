package zj.health.patient.model;

import java.util.List;

/**
 * One row of a detail list: a label and its value.
 */
public class KeyValueModel {

    public String key;
    public String value;

    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public static void fillKeyValueList(List<KeyValueModel> list, String key, String value) {
        list.add(new KeyValueModel(key, value));
    }
}
