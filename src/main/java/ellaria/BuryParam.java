/*
 * One key/value request parameter that can cross process boundaries as a Parcelable. A static
 * parameter holds its value directly. A dynamic one holds a DynamicValue class name and produces a
 * value on each getValue call by creating a new instance of that class.
 */
package ellaria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.branorio.bury.DynamicValue;

public class BuryParam implements Parcelable {

    public static final Parcelable.Creator<BuryParam> CREATOR = new Parcelable.Creator<BuryParam>() {
        public BuryParam createFromParcel(Parcel parcel) {
            return new BuryParam(parcel);
        }

        public BuryParam[] newArray(int size) {
            return new BuryParam[size];
        }
    };

    /**
     * TYPE_DYNAMIC and TYPE_STATIC match the 1 and 0 cases in getValue. Any other type makes
     * getValue return "".
     */
    public static final int TYPE_DYNAMIC = 1;

    public static final int TYPE_STATIC = 0;

    private String key;

    private int type;

    private String value;

    public BuryParam(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * The fields are read in the same order that writeToParcel writes them (type, key, value).
     * Changing one order without the other mixes up the fields.
     */
    private BuryParam(Parcel parcel) {
        this.type = parcel.readInt();
        this.key = parcel.readString();
        this.value = parcel.readString();
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Returns the stored value, or for a dynamic parameter the value produced by a new
     * instance of the named {@link DynamicValue} class; an empty string if that fails.
     */
    @NonNull
    public String getValue() {
        String result;
        switch (this.type) {
            case 0:
                result = this.value;
                break;
            case 1:
                try {
                    // The class must have an accessible no-argument constructor, and a new
                    // instance is made on every call.
                    result = ((DynamicValue) Class.forName(this.value).newInstance()).get();
                    return result;
                } catch (Throwable e) {
                    // A missing class, a failed construction or a failing get() falls through to
                    // the default case and yields "".
                    e.printStackTrace();
                }
            default:
                result = "";
        }

        return result;
    }


    public int describeContents() {
        return 0;
    }

    /**
     * This write order must stay in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type);
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }
}
