/*
 * Card model that adds Parcelable creation for this subtype and a JSON constructor mapping this
 * server's key names onto the base card fields.
 */
package com.lanrelor.rubik.user.model;

import android.os.Parcel;

import org.json.JSONObject;

import zj.health.patient.model.TreateCardModel;

public class UserTreateCardModel extends TreateCardModel {
    public UserTreateCardModel() {
    }

    public UserTreateCardModel(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild this subtype, not the base type, when the object is read back from a
     * Parcel.
     */
    public static final Creator<UserTreateCardModel> CREATOR = new Creator<UserTreateCardModel>() {
        @Override
        public UserTreateCardModel createFromParcel(Parcel in) {
            return new UserTreateCardModel(in);
        }

        @Override
        public UserTreateCardModel[] newArray(int size) {
            return new UserTreateCardModel[size];
        }
    };

    public UserTreateCardModel(JSONObject job) {
        // super(job) runs first; then patient_id, phone and name are overwritten from card_no,
        // telephone_no and pat_name, so these keys win over the base parsing, and a missing key
        // gives "".
        super(job);
        this.patient_id = job.optString("card_no");
        this.phone = job.optString("telephone_no");
        this.name=job.optString("pat_name");
    }

}
