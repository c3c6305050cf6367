/*
 * Holds one department entry read from JSON; clinic_name and clinic_id fill dept_name and dept_id,
 * and the other keys map by their own names.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterDepartModel {
	// 科室名称
	public String dept_name;
	// 科室ID
	public String dept_id;
	// 描述
	public String describe;
	// 挂号年龄限制
	public String age_limit;
	// 是否可以挂号
	public String clinic_status;

	public ListItemRegisterDepartModel(JSONObject jsonObject) {
		// A null object leaves every field null; an absent key gives "".
		if (jsonObject != null) {
			this.dept_name = jsonObject.optString("clinic_name");
			this.dept_id = jsonObject.optString("clinic_id");
			this.describe = jsonObject.optString("describe");
			this.age_limit = jsonObject.optString("age_limit");
			this.clinic_status = jsonObject.optString("clinic_status");
		}
	}
}
