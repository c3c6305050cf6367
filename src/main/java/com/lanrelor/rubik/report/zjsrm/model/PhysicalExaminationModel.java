/*
 * Holds a single examination report parsed from a JSON object, with each field read from the JSON
 * key spelled the same as its name, so renaming a field also changes which key must be read.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import org.json.JSONObject;

public class PhysicalExaminationModel {

	public String jc_xm;//检查项目
	public String jc_sj;//检查时间
	public String jc_jg;//检查结果
	public String jc_jl;//检查异常标记
	public String jc_bw;//检查部位
	public String jc_lx;//检查类型
	public String bgdh;//报告单号
	public String entrydate;//返回日期
	public String auditdoctor;//审核医生
	public String mzh;//病历号
	public String zyh;//住院号
	public String xb;//性别
	public String age;//年龄
	public String patientname;//病人姓名
	public String ch;//床号
	public PhysicalExaminationModel(JSONObject obj){
		// Null input leaves every field null, while a present object with missing keys gives empty
		// strings, so callers may see either.
		if(obj!=null){
			this.jc_xm=obj.optString("jc_xm");
			this.jc_sj=obj.optString("jc_sj");
			this.jc_jg=obj.optString("jc_jg");
			this.jc_jl=obj.optString("jc_jl");
			this.jc_bw=obj.optString("jc_bw");
			this.jc_lx=obj.optString("jc_lx");
			this.bgdh=obj.optString("bgdh");
			this.entrydate=obj.optString("entrydate");
			this.auditdoctor=obj.optString("auditdoctor");
			this.mzh=obj.optString("mzh");
			this.zyh=obj.optString("zyh");
			this.xb=obj.optString("xb");
			this.age=obj.optString("age");
			this.patientname=obj.optString("patientname");
			this.ch=obj.optString("ch");
		}
	}
	public PhysicalExaminationModel(){
		
	}
	
}
