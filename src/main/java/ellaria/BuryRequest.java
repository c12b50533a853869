/*
 * Collects the parameters sent with every upload, plus the upload URL. Parameters are kept in an
 * ordered list of BuryParam, so adding a key twice keeps both entries, and CommonParamsSerializer
 * later lets the last one win. setAppName and setAppVersion both record a parameter and keep the
 * raw value in a field. Only the list and the URL are parceled.
 */
package ellaria;

import android.os.Parcel;
import android.os.Parcelable;

import com.branorio.bury.DynamicValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class BuryRequest implements Parcelable {

    public static final Parcelable.Creator<BuryRequest> CREATOR = new Parcelable.Creator<BuryRequest>() {
        public BuryRequest createFromParcel(Parcel parcel) {
            return new BuryRequest(parcel);
        }

        public BuryRequest[] newArray(int size) {
            return new BuryRequest[size];
        }
    };

    /**
     * appName and appVersion are not parceled, so they are null on a copy made from a Parcel,
     * although their parameters survive in the list.
     */
    private transient String appName;

    private transient String appVersion;

    /**
     * Being transient keeps the list out of Gson's default reflection. CommonParamsSerializer
     * reads it directly instead.
     */
    private final transient ArrayList<BuryParam> params;

    private final String url;

    /**
     * Reading the list and then the URL must match the order in writeToParcel.
     */
    private BuryRequest(Parcel parcel) {
        this.params = parcel.createTypedArrayList(BuryParam.CREATOR);
        this.url = parcel.readString();
    }

    public BuryRequest(String url) {
        this.url = url;
        this.params = new ArrayList<>();
    }

    public String getAppName() {
        return this.appName;
    }

    /**
     * Each call appends another "appName" parameter rather than replacing the earlier one.
     */
    public void setAppName(String appName) {
        this.addParam("appName", appName);
        this.appName = appName;
    }


    /**
     * Only the class name is stored, so the class is looked up again by name each time
     * BuryParam.getValue runs.
     */
    public void addDynamicParam(String key, Class<? extends DynamicValue> valueClass) {
        BuryParam param = new BuryParam(1, key, valueClass.getName());
        this.params.add(param);
    }

    public void addParam(String key, String value) {
        BuryParam param = new BuryParam(0, key, value);
        this.params.add(param);
    }

    /**
     * Entries are appended in the map's iteration order. For a HashMap that order is unspecified.
     */
    public void addParams(Map<String, String> map) {
        Iterator iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.addParam((String) entry.getKey(), (String) entry.getValue());
        }

    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.addParam("appVersion", appVersion);
        this.appVersion = appVersion;
    }

    /**
     * Returns the live list, so changes made by the caller affect this request.
     */
    public ArrayList<BuryParam> getParams() {
        return this.params;
    }

    public String getUrl() {
        return this.url;
    }


    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.params);
        parcel.writeString(this.url);
    }
}
