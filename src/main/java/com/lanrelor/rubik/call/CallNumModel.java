/*
 * Holds one called queue number from a JSON list entry. The constructor copies each field with
 * optString, so a missing key gives an empty string instead of an exception.
 */
package com.lanrelor.rubik.call;

import org.json.JSONObject;

public class CallNumModel {
    public String no;
    public String clinic_id;
    public String clinic_name;
    public String doctor_name;
    public String doctor_id;

//    {
//        "list": [
//        {
//            "clinic": "",            科室名称
//                "doctor_id": "",     医生id
//                "clinic_id": "",     科室id
//                "doctor_name": "",   医生姓名
//                "no": ""             叫号号码
//        }
//            ]
//    }
    public CallNumModel(JSONObject json) {
        clinic_id = json.optString("clinic_id");
        // The clinic name is read from the "clinic" key, not from "clinic_name".
        clinic_name = json.optString("clinic");
        doctor_id = json.optString("doctor_id");
        doctor_name = json.optString("doctor_name");
        no = json.optString("no");

    }
}
