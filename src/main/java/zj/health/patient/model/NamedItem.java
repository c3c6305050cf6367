package zj.health.patient.model;

import org.json.JSONObject;

/**
 * An item that has only an id and a name (a disease, a medicine, a body part, a department).
 */
public class NamedItem {

    public long id;
    public String name;

    public NamedItem(JSONObject json) {
        id = json.optLong("id");
        name = json.optString("name");
    }
}
