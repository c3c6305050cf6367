/*
 * Department row model parsed from JSON, whose name serves as the list key shown by
 * DepartListAdapter.
 */
package com.lanrelor.rubik.doctor.model;

import org.json.JSONObject;

import zj.health.patient.adapter.FactoryAdapter;

public class ListItemDepartModel implements FactoryAdapter.AdapterSingleKeyListener{
    public long id;
    public String name;
    public String describ;
    public ListItemDepartModel(JSONObject obj) {
        id=obj.optLong("id");
        name=obj.optString("name");
        // "class_name" overrides "name" when present, so {"name":"A","class_name":"B"} gives the
        // key "B".
        if(obj.has("class_name")){
            name=obj.optString("class_name");
        }
        // describ stays null when the key is absent.
        if(obj.has("describ")){
            describ=obj.optString("describ");
        }
    }

    @Override
    public String getKey() {
        return name;
    }
}
