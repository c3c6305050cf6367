/*
 * Models one lab test report parsed from JSON. Header strings are copied from keys with the same
 * names, and a list of AssayBiaModel groups is built from the "list" array. Together with
 * AssayBiaModel and AssayBiaDetailModel it forms three nested levels, each parsed by its own JSON
 * constructor, so one call here parses the whole tree.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class AssayDetailModel {
	public String testordername;
	public String samplingperson;
	public String inspectionperson;
	public String checkperson;
	public String samplingtime;
	public String inspectiontime;
	public String patientname;
	public String inspectionid;
	public String quantitativeresult;
	public String qualitativeresult;
	public String testitemunit;
	public String testitemreference;
	public String sampleclassname;
	public String checktime;
	public String inpatientid;
	public String chinesename;
	public ArrayList<AssayBiaModel> list;
	
	public AssayDetailModel(JSONObject obj){
		
		// Null input leaves all fields null, including list, so callers that iterate list must
		// handle that.
		if(obj!=null){
			this.testordername=obj.optString("testordername");
			this.samplingperson=obj.optString("samplingperson");
			this.inspectionperson=obj.optString("inspectionperson");
			this.checkperson=obj.optString("checkperson");
			this.samplingtime=obj.optString("samplingtime");
			this.inspectiontime=obj.optString("inspectiontime");
			this.patientname=obj.optString("patientname");
			this.inspectionid=obj.optString("inspectionid");
			this.quantitativeresult=obj.optString("quantitativeresult");
			this.qualitativeresult=obj.optString("qualitativeresult");
			this.testitemunit=obj.optString("testitemunit");
			this.testitemreference=obj.optString("testitemreference");
			this.sampleclassname=obj.optString("sampleclassname");
			this.checktime=obj.optString("checktime");
			this.inpatientid=obj.optString("inpatientid");
			this.chinesename=obj.optString("chinesename");
			list=new ArrayList<AssayBiaModel>();
			// Keeps what ParseUtil.parseList returns, which need not be the empty list created on
			// the line above.
			list=ParseUtil.parseList(list, obj.optJSONArray("list"), AssayBiaModel.class);
		}
		
	}
	public AssayDetailModel(){
		
	}
}
