/*
 * Holds one doctor entry read from JSON, mapping the clinic and doctor keys onto the dept_ and
 * doct_ fields and copying the rest by name; a null object leaves every field null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class ListItemRegisterDoctorModel {

	/**
	 * 医生信息
	 */
	public String doct_id; // 医生ID
	public String doct_name; // 姓名
	public String sex; // 性别
	public String education; // 教育背景
	public String dept_id; // 科室id
	public String dept_name; // 科室名
	public long id;
	public String title; // 职称
	public String resume; // 简历
	public String photo; // 图片链接

	public ListItemRegisterDoctorModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.dept_id=jsonObject.optString("clinic_id");
			this.dept_name=jsonObject.optString("clinic_name");
			this.doct_id=jsonObject.optString("doctor_id");
			this.doct_name=jsonObject.optString("doctor_name");
			this.sex=jsonObject.optString("sex");
			this.education=jsonObject.optString("education");
			// A dept_name key overrides the clinic_name read above; without it, the clinic_name
			// value is kept as the default.
			this.dept_name=jsonObject.optString("dept_name", this.dept_name);
			this.title = jsonObject.optString("title");
			this.resume = jsonObject.optString("resume");
			this.photo=jsonObject.optString("photo");
		}

	}
}
