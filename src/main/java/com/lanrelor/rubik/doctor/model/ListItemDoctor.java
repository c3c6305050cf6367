package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

/**
 * One doctor of a list; the detail (DoctorDetail) adds its own fields to these.
 */
public class ListItemDoctor {
    public long id;
    public String name;
    public String position;
    public String especial_skill;
    public String photo;

    public ListItemDoctor(JSONObject obj) {
        id = obj.optLong("id");
        name = obj.optString("name");
        position = obj.optString("position");
        especial_skill = obj.optString("especial_skill");
        photo = obj.optString("photo");
    }
}
