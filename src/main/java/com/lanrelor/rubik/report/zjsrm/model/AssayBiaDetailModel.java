/*
 * Holds one result row of a nested assay breakdown, copied field by field from a JSON object; each
 * field reads the JSON key spelled the same as its name, and a missing key gives an empty string.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import org.json.JSONObject;

public class AssayBiaDetailModel {

    public String resultmethod;
    public String microdataidresult1;
    public String microdataid2range;
    public String column4;
    public String microdataid2name;
    public String resultmethod1;
    public String microdataid2result1;
    public String microdataid2result2;

    /**
     * A null object leaves every field null, unlike a missing key, which gives an empty string
     * from optString.
     */
    public AssayBiaDetailModel(JSONObject obj) {

        if (obj != null) {
            this.resultmethod = obj.optString("resultmethod");
            this.microdataidresult1 = obj.optString("microdataidresult1");
            this.microdataid2range = obj.optString("microdataid2range");
            this.column4 = obj.optString("column4");
            this.microdataid2name = obj.optString("microdataid2name");
            this.resultmethod1 = obj.optString("resultmethod1");
            this.microdataid2result1 = obj.optString("microdataid2result1");
            this.microdataid2result2 = obj.optString("microdataid2result2");
        }
    }

    public AssayBiaDetailModel() {

    }
}
