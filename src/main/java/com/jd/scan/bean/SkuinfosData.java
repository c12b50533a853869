/*
 * Holds one product entry from a lookup response and lets it pass between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor move only itemType, sku, price, reabteAmt,
 * wareName, imageURL and itemTraceUrl, in that order. pname, commentCount, goodCommentRate and
 * shopName therefore come back null after a round trip. UpcScanResultBean carries lists of these
 * through CREATOR.
 */
package com.jd.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description : 商品详情JSON数据
 */
public class SkuinfosData implements Parcelable {


    public String pname; //商品名称
    public String price; //商品价格
    public String commentCount; //评价人数
    public String goodCommentRate; // 好评率
    public String shopName; // 店铺名称

    public String sku;
    public String reabteAmt; //优惠金额
    public String wareName;
    public String imageURL;
    public String itemTraceUrl;
    public int itemType;

    /**
     * Lets Parcel rebuild single instances and typed lists, as createTypedArrayList does in
     * UpcScanResultBean.
     */
    public static final Creator<SkuinfosData> CREATOR = new Creator<SkuinfosData>() {
        @Override
        public SkuinfosData createFromParcel(Parcel in) {
            return new SkuinfosData(in);
        }

        @Override
        public SkuinfosData[] newArray(int size) {
            return new SkuinfosData[size];
        }
    };

    public SkuinfosData() {

    }

    /**
     * Reads must follow writeToParcel's exact order and types. A new field has to be added at the
     * same spot on both sides, or every later value shifts into the wrong field.
     */
    public SkuinfosData(Parcel in) {
        itemType = in.readInt();
        sku = in.readString();
        price = in.readString();
        reabteAmt = in.readString();
        wareName = in.readString();
        imageURL = in.readString();
        itemTraceUrl = in.readString();
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getReabteAmt() {
        return reabteAmt;
    }

    public void setReabteAmt(String reabteAmt) {
        this.reabteAmt = reabteAmt;
    }

    public String getWareName() {
        return wareName;
    }

    public void setWareName(String wareName) {
        this.wareName = wareName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getItemTraceUrl() {
        return itemTraceUrl;
    }

    public void setItemTraceUrl(String itemTraceUrl) {
        this.itemTraceUrl = itemTraceUrl;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType goes first as an int, then the six strings follow. Each string may be null,
        // which writeString and readString preserve.
        dest.writeInt(itemType);
        dest.writeString(sku);
        dest.writeString(price);
        dest.writeString(reabteAmt);
        dest.writeString(wareName);
        dest.writeString(imageURL);
        dest.writeString(itemTraceUrl);
    }

}
