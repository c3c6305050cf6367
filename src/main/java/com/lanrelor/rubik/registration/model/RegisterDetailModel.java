/*
 * Holds one registration's details read from JSON; several fields take differently named keys:
 * reg_no from orderId, name from patient_name and reg_id from bookingorder_id.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class RegisterDetailModel {
	public String id;
	public String name;
	public String phone;
	public String reg_no;//挂号号码
	public String is_able_delete;//是否可以删除
	
	public String dept_name;// 挂号科室
	public String doct_name; // 挂号医生
	public String date; // 挂号时间
	public String status;// 挂号状态
	
	public String reg_id; // 挂号id
	public String id_card; // 身份证号

	public RegisterDetailModel(JSONObject jsonObject) {
		// A null object leaves every field null; any absent key gives "" through optString.
		if(jsonObject != null) {
			// All values, id included, are kept as strings.
			this.id = jsonObject.optString("id");
			this.dept_name = jsonObject.optString("dept_name");
			this.doct_name = jsonObject.optString("doct_name");
			this.date = jsonObject.optString("date");
			this.reg_no = jsonObject.optString("orderId");
			this.id_card = jsonObject.optString("id_card");
			this.name=jsonObject.optString("patient_name");
			this.reg_id = jsonObject.optString("bookingorder_id");
			this.status = jsonObject.optString("status");
			this.phone=jsonObject.optString("phone");
			this.is_able_delete=jsonObject.optString("is_able_delete");
		}
	}
}
