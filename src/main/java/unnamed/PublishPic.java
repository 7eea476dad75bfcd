/*
 * Makes a picked picture Parcelable. The no-argument constructor gives an entry with id "", type 0
 * and status 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A picked picture: its MediaStore id (type 1), its upload status (100 once uploaded) and the
 * upload's results, the first holding the server's id of the picture. A list of them ends with
 * one entry that is no picture (the add cell).
 */
public final class PublishPic implements Parcelable {
    public String id = "";
    public int type;
    public int status;
    public ArrayList results = new ArrayList();

    public PublishPic() {
    }

    /**
     * The fields are read in the exact order in which writeToParcel wrote them; changing one order
     * without the other breaks the read.
     */
    private PublishPic(Parcel in) {
        id = in.readString();
        type = in.readInt();
        status = in.readInt();
        results = (ArrayList) in.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeInt(type);
        out.writeInt(status);
        // The results list is written as one Serializable, so every element in it must be
        // serializable as well.
        out.writeSerializable(results);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<PublishPic> CREATOR = new Creator<PublishPic>() {
        public PublishPic createFromParcel(Parcel in) {
            return new PublishPic(in);
        }

        public PublishPic[] newArray(int size) {
            return new PublishPic[size];
        }
    };
}
