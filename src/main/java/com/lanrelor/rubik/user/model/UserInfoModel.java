/*
 * Reads the profile from the answer's data with the opt getters. A missing key gives 0 for id and
 * an empty string for the other fields, instead of throwing.
 */
package com.lanrelor.rubik.user.model;

import org.json.JSONObject;

/**
 * The signed-in user's profile as the server keeps it (GetUserInfoTask).
 */
public class UserInfoModel {
    public int id;
    public String login_name;
    public String real_name;
    public String sex;
    public String id_card;
    public String treate_card;
    public String address;

    public UserInfoModel(JSONObject json) {
        this.id = json.optInt("id");
        this.login_name = json.optString("login_name");
        this.real_name = json.optString("real_name");
        this.sex = json.optString("sex");
        this.id_card = json.optString("id_card");
        this.treate_card = json.optString("treate_card");
        this.address = json.optString("address");
    }
}
