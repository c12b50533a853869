/*
 * Result of a link lookup, passed to processors and page-param builders, and Parcelable so it can
 * travel in intents and bundles. Only classes in this package can create one directly. The parcel
 * holds url, api, code, type, categoryId, categoryName and routing, in that fixed order.
 * developerInfos is not part of the parcel, so it is null after createFromParcel.
 */
package com.obdanor.mutual;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdanor.mutual.model.DeveloperInfoBean;

import java.util.List;

public class MutualResp implements Parcelable {
    private String url;
    private String api;
    private int code;
    private int type;
    private String categoryId;
    private String categoryName;
    private String routing;
    private List<DeveloperInfoBean> developerInfos;

    /**
     * Package-private, so outside code gets instances only from the routing code or from a Parcel.
     */
    MutualResp() {
    }

    /**
     * The reads must follow writeToParcel's order exactly. A mismatch would shift values into the
     * wrong fields or misread ints as strings.
     */
    protected MutualResp(Parcel in) {
        url = in.readString();
        api = in.readString();
        code = in.readInt();
        type = in.readInt();
        categoryId = in.readString();
        categoryName = in.readString();
        routing = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCode() {
        return code;
    }

    public List<DeveloperInfoBean> getDeveloperInfos() {
        return developerInfos;
    }

    public String getRouting() {
        return routing;
    }

    public String getUrl() {
        return url;
    }

    public String getApi() {
        return api;
    }

    public int getType() {
        return type;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDeveloperInfos(List<DeveloperInfoBean> developerInfos) {
        this.developerInfos = developerInfos;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(api);
        dest.writeInt(code);
        dest.writeInt(type);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeString(routing);
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild instances.
     */
    public static final Creator<MutualResp> CREATOR = new Creator<MutualResp>() {
        @Override
        public MutualResp createFromParcel(Parcel in) {
            return new MutualResp(in);
        }

        @Override
        public MutualResp[] newArray(int size) {
            return new MutualResp[size];
        }
    };
}
