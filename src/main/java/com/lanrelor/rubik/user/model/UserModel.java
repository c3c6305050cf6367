/*
 * Holds a user profile built from a JSON object and writes it into AppConfig, where screens such
 * as the user center read it back by key.
 */
package com.lanrelor.rubik.user.model;

import android.content.Context;

import com.lanrelor.resource.AppConfig;

import org.json.JSONObject;

public class UserModel {
	public int id;
	public String login_name;
	public String name;
	public String sex;
	public String id_card;
	public String treate_card;
	public String address;
	

	public UserModel() {
	}

	/**
	 * optInt and optString give 0 or "" for missing keys, so a partial object still builds; a null
	 * json throws.
	 */
	public UserModel(JSONObject json) {
		this.id = json.optInt("id");
		this.login_name = json.optString("login_name");
		this.name = json.optString("name");
		this.sex = json.optString("sex");
		this.id_card = json.optString("id_card");
		this.treate_card = json.optString("treate_card");
		this.address = json.optString("address");
	}

	public void store(Context context) {
		AppConfig config = AppConfig.getInstance(context);
		// Every value except sex is stored encrypted, so readers must use the decrypting getter,
		// as UserCenterActivity does for "real_name".
		config.storeEncrypt("user_id", Integer.toString(id));
		config.storeEncrypt("real_name", name);
		config.set("user_sex",sex);//性别不加密
		config.storeEncrypt("id_card", id_card);
		config.storeEncrypt("treate_card", treate_card);
		config.storeEncrypt("addresss",address);
	}
}
