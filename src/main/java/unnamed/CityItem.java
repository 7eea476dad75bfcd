/*
 * Parses ID and Name from JSON and mirrors them in a parcel. writeToParcel and the private parcel
 * constructor must keep the same order, int then string, so a new field must be added to both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A region: a province, a city or a district. It travels in a serialized list and as a parcel.
 */
public final class CityItem implements Serializable, Parcelable {
    public int id;
    public String name = "";

    public CityItem(JSONObject node) {
        id = node.optInt("ID");
        name = node.optString("Name");
    }

    private CityItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(name);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a parcel.
     */
    public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
        public CityItem createFromParcel(Parcel in) {
            return new CityItem(in);
        }

        public CityItem[] newArray(int size) {
            return new CityItem[size];
        }
    };
}
