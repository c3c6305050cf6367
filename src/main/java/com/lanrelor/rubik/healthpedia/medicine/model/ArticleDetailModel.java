package com.lanrelor.rubik.healthpedia.medicine.model;

import org.json.JSONObject;

/**
 * An article's content: its body, the address of its photo and of its source.
 */
public class ArticleDetailModel {

    public String body;
    public String photo;
    public String source;

    public ArticleDetailModel(JSONObject json) {
        body = json.optString("body");
        photo = json.optString("photo");
        source = json.optString("source");
    }
}
