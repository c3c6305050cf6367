/*
 * Holds one booking made by a registration, built from the server's JSON reply and passed between
 * screens as a Parcelable. The JSON constructor maps reply keys such as dept_name and card_no onto
 * fields. writeToParcel and the Parcel constructor write and read the same eight strings in the
 * same order, and CREATOR rebuilds the object on the receiving side.
 */
package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The booking a registration made: its id (the detail screen reads it back as a String) and what
 * the result screen shows.
 */
public class RegisterResult implements Parcelable {
    public String id;
    public String departName;
    public String doctorName;
    public String registerDate;
    public String clinicTime;
    public String patientName;
    public String cardNumber;
    public String phone;

    public RegisterResult(JSONObject obj) {
        // optString gives an empty string for a missing key, so every field is non-null after this
        // constructor.
        this.id = obj.optString("id");
        this.departName = obj.optString("dept_name");
        this.doctorName = obj.optString("doct_name");
        this.registerDate = obj.optString("date");
        this.clinicTime = obj.optString("clinic_time");
        this.patientName = obj.optString("patient_name");
        this.cardNumber = obj.optString("card_no");
        this.phone = obj.optString("phone");
    }

    /**
     * Reads in writeToParcel's order. Reading doctorName before departName, for example, would put
     * each name in the other's field.
     */
    protected RegisterResult(Parcel p) {
        this.id = p.readString();
        this.departName = p.readString();
        this.doctorName = p.readString();
        this.registerDate = p.readString();
        this.clinicTime = p.readString();
        this.patientName = p.readString();
        this.cardNumber = p.readString();
        this.phone = p.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(this.id);
        p.writeString(this.departName);
        p.writeString(this.doctorName);
        p.writeString(this.registerDate);
        p.writeString(this.clinicTime);
        p.writeString(this.patientName);
        p.writeString(this.cardNumber);
        p.writeString(this.phone);
    }

    public static final Parcelable.Creator<RegisterResult> CREATOR = new Parcelable.Creator<RegisterResult>() {
        @Override
        public RegisterResult createFromParcel(Parcel p) {
            return new RegisterResult(p);
        }

        @Override
        public RegisterResult[] newArray(int size) {
            return new RegisterResult[size];
        }
    };
}
