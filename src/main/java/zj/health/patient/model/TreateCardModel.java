/*
 * A treatment card, built from the server's JSON or from a Parcel and written back to one.
 * writeToParcel and the Parcel constructor must keep the same field order, id first and card_type
 * last, or a card read on another screen gets its strings shifted. CREATOR is what the platform
 * uses to rebuild it.
 */
package zj.health.patient.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * A treatment card: its owner, the card number (patient_id), phone, id card and card type ("1" or
 * another type). Travels between screens as the "model" extra.
 */
public class TreateCardModel implements Parcelable {

    public int id;
    public String name;
    public String patient_id;
    public String phone;
    public String id_card;
    public String card_type;

    /**
     * The empty constructor leaves every string null, and writeString and readString carry that
     * through.
     */
    public TreateCardModel() {
    }

    /**
     * Missing fields become 0 or empty strings, never null.
     */
    public TreateCardModel(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name");
        patient_id = json.optString("patient_id");
        phone = json.optString("phone");
        id_card = json.optString("id_card");
        card_type = json.optString("card_type");
    }

    public TreateCardModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        patient_id = in.readString();
        phone = in.readString();
        id_card = in.readString();
        card_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(patient_id);
        dest.writeString(phone);
        dest.writeString(id_card);
        dest.writeString(card_type);
    }

    public static final Creator<TreateCardModel> CREATOR = new Creator<TreateCardModel>() {
        @Override
        public TreateCardModel createFromParcel(Parcel source) {
            return new TreateCardModel(source);
        }

        @Override
        public TreateCardModel[] newArray(int size) {
            // Sized array for the platform's bulk reads; its entries start null.
            return new TreateCardModel[size];
        }
    };
}
