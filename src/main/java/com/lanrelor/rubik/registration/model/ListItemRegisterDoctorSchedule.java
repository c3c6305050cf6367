package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * One clinic date of the registration schedule; pre_time is the date (yyyy-MM-dd) that the
 * department and doctor lists are asked for.
 */
public class ListItemRegisterDoctorSchedule {
    public String pre_time;

    public ListItemRegisterDoctorSchedule(JSONObject jsonObject) {
        this.pre_time = jsonObject.optString("pre_time");
    }
}
