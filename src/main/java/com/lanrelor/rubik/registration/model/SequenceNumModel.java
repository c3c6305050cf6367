/*
 * Holds one sequence number row, hd_name and hd_id, read from JSON; a null object leaves both
 * null.
 */
package com.lanrelor.rubik.registration.model;

import org.json.JSONObject;

public class SequenceNumModel {

    /**
     * 专家名称
     */
    public String hd_name;

    /**
     * 专家id
     */
    public String hd_id;

    public SequenceNumModel(JSONObject job) {
	if (job != null) {
	    this.hd_name = job.optString("hd_name");
	    this.hd_id = job.optString("hd_id");
	}
    }

}
