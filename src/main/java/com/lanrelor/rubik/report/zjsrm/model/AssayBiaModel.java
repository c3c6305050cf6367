/*
 * Groups detail rows under one named heading, building the AssayBiaDetailModel list from the JSON
 * array under "resultlist" through ParseUtil.parseList.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class AssayBiaModel {
	public String microdataidname;
	public ArrayList<AssayBiaDetailModel> resultlist;
	public AssayBiaModel(JSONObject obj){
		// With null input both fields stay null.
		if(obj!=null){
			resultlist=new ArrayList<AssayBiaDetailModel>();
			this.microdataidname=obj.optString("microdataidname");
			resultlist=ParseUtil.parseList(resultlist, obj.optJSONArray("resultlist"), AssayBiaDetailModel.class);
		}
	}
	public AssayBiaModel(){
		
	}
}
