/*
 * Carries a patient card record that can be built from JSON or passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in exactly the
 * same order and types, because a Parcel carries no field names. CREATOR is what the platform uses
 * to rebuild instances.
 */
package com.lanrelor.rubik.report.zjsrm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ReportTreateCardModel implements Parcelable {

	public int id;
	public String patient_id;
	public String ect_no;
	public String id_card;
	public String pat_name;
	public String pat_sex;
	public String pat_birthday;
	public String telephone_no;
	public String pat_address;
	public String nation;
	public String race;
	public String card_type;
	public String card_no;

	public ReportTreateCardModel() {

	}

	/**
	 * There is no null check, so obj must be non-null; a missing "id" gives 0 and missing string
	 * keys give empty strings.
	 */
	public ReportTreateCardModel(JSONObject obj) {

		this.id = obj.optInt("id");
		this.patient_id = obj.optString("patient_id");
		this.ect_no = obj.optString("ect_no");
		this.id_card = obj.optString("id_card");
		this.pat_name = obj.optString("pat_name");
		this.pat_sex = obj.optString("pat_sex");
		this.pat_birthday = obj.optString("pat_birthday");
		this.telephone_no = obj.optString("telephone_no");
		this.pat_address = obj.optString("pat_address");
		this.nation = obj.optString("nation");
		this.race = obj.optString("race");
		this.card_type = obj.optString("card_type");
		this.card_no = obj.optString("card_no");

	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * A new field must be written here and read in the Parcel constructor at the same position, or
	 * every later field is read shifted.
	 */
	public void writeToParcel(Parcel out, int arg1) {
		out.writeInt(id);
		out.writeString(patient_id);
		out.writeString(ect_no);
		out.writeString(id_card);
		out.writeString(pat_name);
		out.writeString(pat_sex);
		out.writeString(pat_birthday);
		out.writeString(telephone_no);
		out.writeString(pat_address);
		out.writeString(nation);
		out.writeString(race);
		out.writeString(card_type);
		out.writeString(card_no);
	}

	/**
	 * Reads back in the order writeToParcel wrote: the int id first, then the twelve strings.
	 */
	public ReportTreateCardModel(Parcel in) {
		id = in.readInt();
		patient_id = in.readString();
		ect_no = in.readString();
		id_card = in.readString();
		pat_name = in.readString();
		pat_sex = in.readString();
		pat_birthday = in.readString();
		telephone_no = in.readString();
		pat_address = in.readString();
		nation = in.readString();
		race = in.readString();
		card_type = in.readString();
		card_no = in.readString();
	}

	public static final Parcelable.Creator<ReportTreateCardModel> CREATOR = new Parcelable.Creator<ReportTreateCardModel>() {

		public ReportTreateCardModel createFromParcel(Parcel in) {
			return new ReportTreateCardModel(in);
		}

		public ReportTreateCardModel[] newArray(int size) {
			return new ReportTreateCardModel[size];
		}

	};
}
