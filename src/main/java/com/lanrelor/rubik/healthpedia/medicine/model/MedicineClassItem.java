package com.lanrelor.rubik.healthpedia.medicine.model;

import org.json.JSONObject;

import zj.health.patient.model.NamedItem;

/**
 * A row of the medicine class tree: a class (its code names its place in the tree) that has
 * sub-classes (has_sub 1), or a final entry, a medicine.
 */
public class MedicineClassItem extends NamedItem {

    public String code;
    public int hasSubClass;

    public MedicineClassItem(JSONObject json) {
        super(json);
        code = json.optString("code");
        hasSubClass = json.optInt("has_sub");
    }
}
