package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

/**
 * Reads one booking history entry from a JSON object into the public fields that the history list
 * shows.
 */
public class ListItemRegisterBookHistoryModel {

	/**
	 * 预约日期
	 */
	public String pre_date;

	/**
	 * doct_name
	 */
	public String doct_name;

	/**
	 * id
	 */
	public int id;

	/**
	 * week_day
	 */
	public String week_day;

	/**
	 * dept_name
	 */
	public String dept_name;
	
	/**
	 * STATUS
	 */
	public String status;
	
	public ListItemRegisterBookHistoryModel(JSONObject jsonObject) {
		// The date comes from the check_dt key; optString gives "" for a missing key.
		pre_date = jsonObject.optString("check_dt");
		doct_name = jsonObject.optString("doct_name");
		// optInt yields 0 when id is missing or not a number.
		id = jsonObject.optInt("id");
		week_day = jsonObject.optString("week_day");
		dept_name = jsonObject.optString("dept_name");
		status=jsonObject.optString("status");
	}
	
}
