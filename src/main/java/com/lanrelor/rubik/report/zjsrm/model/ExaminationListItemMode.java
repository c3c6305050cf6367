/*
 * Holds one row of the examination list, copied from a JSON object.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import org.json.JSONObject;

public class ExaminationListItemMode {

	public String item_id;

	public String entry_date;//检查日期

	public String patient_name;

	public String item_name;//检查项目

	public String bgdh;//报告单号
	public ExaminationListItemMode() {
	}

	public ExaminationListItemMode(JSONObject obj) {

		// item_id is read from key "kh", entry_date from "jc_sj" and item_name from "jc_xm"; a
		// null object leaves all fields null.
		if (obj != null) {
			this.item_id = obj.optString("kh");
			this.entry_date = obj.optString("jc_sj");
			this.patient_name = obj.optString("patient_name");
			this.item_name = obj.optString("jc_xm");
			this.bgdh = obj.optString("bgdh");
		}

	}

}
