/*
 * Holds one row of the lab test list, mapping JSON keys with different names onto its fields.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import org.json.JSONObject;

public class AssayListItemMode {

    public String assay_no;

    public String assay_name;

    public String send_time;

    public String patient_name;

    public String type;

    public String inpatientid;

    public AssayListItemMode() {
    }

    public AssayListItemMode(JSONObject obj) {

        // The keys do not match the field names: assay_no comes from "inspectionid", assay_name
        // from "testordername", send_time from "checktime" and patient_name from "checkperson".
        if (obj != null) {
            this.assay_no = obj.optString("inspectionid");
            this.assay_name = obj.optString("testordername");
            this.send_time = obj.optString("checktime");
            this.patient_name = obj.optString("checkperson");
            this.type = obj.optString("type");
            this.inpatientid = obj.optString("inpatientid");
        }
    }

}
