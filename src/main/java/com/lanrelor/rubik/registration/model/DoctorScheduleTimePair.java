package com.lanrelor.rubik.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Holds one schedule entry, a source text and an id, that can be built from a JSON object or
 * carried through a Parcel. The JSON constructor fills source from hd_name and id from hd_id and
 * leaves source_view null. writeToParcel and the Parcel constructor move all three strings in one
 * fixed order, and CREATOR lets Android rebuild single instances and arrays from a Parcel.
 */
public class DoctorScheduleTimePair implements Parcelable {
    public String source;
    public String source_view;
    public String id;// hd_id
    
    
    
    
	/**
	 * A null object leaves all three fields null.
	 */
	public DoctorScheduleTimePair(JSONObject obj) {
        if (obj != null) {
            this.source   = obj.optString("hd_name");
            this.id = obj.optString("hd_id");
            
        }
    }

    /**
     * Reads fields in the order writeToParcel writes them: source, source_view, then id.
     */
    public DoctorScheduleTimePair(Parcel p) {
        this.source = p.readString();
        this.source_view = p.readString();
        this.id = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel p, int arg1) {
        p.writeString(this.source);
        p.writeString(this.source_view);
        p.writeString(this.id);
    }

    public static final Parcelable.Creator<DoctorScheduleTimePair> CREATOR = new Parcelable.Creator<DoctorScheduleTimePair>() {
        @Override
        public DoctorScheduleTimePair createFromParcel(Parcel p) {
            return new DoctorScheduleTimePair(p);
        }

        @Override
        public DoctorScheduleTimePair[] newArray(int size) {
            return new DoctorScheduleTimePair[size];
        }
    };
}
