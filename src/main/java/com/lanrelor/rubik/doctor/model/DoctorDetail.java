/*
 * Builds the doctor detail model from a JSON object. The ListItemDoctor constructor parses the
 * shared fields first. This class then reads sex, plus place, time text and registration fee for
 * the regular, expert and special schedules.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

public class DoctorDetail extends ListItemDoctor {

    public String sex;
    public String place;
    public String timeStr;
    public String register_fee;

    public String expert_timeStr;
    public String expert_place;
    public String expert_register_fee;

    public String specialTimeStr;
    public String special_place;
    public String special_register_fee;

    public DoctorDetail(JSONObject obj) {
        super(obj);
        // optString gives an empty string for a missing key.
        sex=obj.optString("sex");
        place=obj.optString("place");
        timeStr=obj.optString("timeStr");
        register_fee=obj.optString("register_fee");

        // Each missing special or expert key also ends up as an empty string through the else
        // branch, so these fields are never left null.
        if(obj.has("specialTimeStr")){
            specialTimeStr=obj.optString("specialTimeStr");
        }else{
            specialTimeStr="";
        }
        if(obj.has("special_place")){
            special_place=obj.optString("special_place");
        }else{
            special_place="";
        }
        if(obj.has("special_register_fee")){
            special_register_fee =obj.optString("special_register_fee");
        }else{
            special_register_fee ="";
        }

        if(obj.has("expert_timeStr")){
            expert_timeStr=obj.optString("expert_timeStr");
        }else{
            expert_timeStr="";
        }
        if(obj.has("expert_place")){
            expert_place=obj.optString("expert_place");
        }else{
            expert_place="";
        }
        if(obj.has("expert_register_fee")){
            expert_register_fee =obj.optString("expert_register_fee");
        }else{
            expert_register_fee ="";
        }
    }
}
