/*
 * Holds a registration detail read from JSON: clinic, doctor, date and charge strings, plus the
 * list array parsed by ParseUtil into DoctorScheduleTimePair items.
 */
package com.lanrelor.rubik.registration.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class UserRegisterDetailModel {
    public String clinic_id;          // 科室id
    public String clinic_name;        // 科室名称
    public String doctor_id;          // 医生id
    public String doctor_name;        // 医生名称
    public String check_dt;           // 日期
    public String charge_treatment;
    public ArrayList<DoctorScheduleTimePair> modellist;

    public UserRegisterDetailModel(JSONObject job) {
        if (job != null) {

            this.clinic_id = job.optString("clinic_id");
            this.clinic_name = job.optString("clinic_name");
            this.doctor_id = job.optString("doctor_id");
            this.doctor_name = job.optString("doctor_name");
            this.check_dt = job.optString("check_dt");
            this.charge_treatment = job.optString("charge_treatment");

            // modellist is still null when passed here, so the field holds whatever parseList
            // returns; a null object skips this block and leaves it null.
            modellist = ParseUtil.parseList(modellist, job.optJSONArray("list"), DoctorScheduleTimePair.class);
        }
    }
}
