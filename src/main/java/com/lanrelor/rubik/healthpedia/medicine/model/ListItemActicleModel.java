/*
 * Built from a JSON row by the JSONObject constructor and carried between screens as a Parcelable.
 * writeToParcel writes id, title and date, and the Parcel constructor reads them back in the same
 * order. CREATOR uses that constructor to rebuild the object.
 */
package com.lanrelor.rubik.healthpedia.medicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A row of an article list; it travels to the article's screen as the "list_item" extra.
 */
public class ListItemActicleModel implements Parcelable {

    public long id;
    public String title;
    public String date;

    public ListItemActicleModel(JSONObject json) {
        id = json.optLong("id");
        title = json.optString("title");
        date = json.optString("date");
    }

    /**
     * Reads must follow writeToParcel's order (a long, then two strings); a new field has to go in
     * the same place in both.
     */
    ListItemActicleModel(Parcel in) {
        id = in.readLong();
        title = in.readString();
        date = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(date);
    }

    public static final Creator<ListItemActicleModel> CREATOR = new Creator<ListItemActicleModel>() {
        @Override
        public ListItemActicleModel createFromParcel(Parcel in) {
            return new ListItemActicleModel(in);
        }

        @Override
        public ListItemActicleModel[] newArray(int size) {
            return new ListItemActicleModel[size];
        }
    };
}
