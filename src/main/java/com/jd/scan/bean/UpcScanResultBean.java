/*
 * Holds the outcome of a barcode lookup: type, result code, message, product list and a trace URL.
 * The URL is filled from a jump target through setJump. The parcel form carries code, msg, the
 * product list and that URL, leaving type and jump behind.
 */
package com.jd.scan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description : 万能码 / Barcode 解析结果
 */
public class UpcScanResultBean implements Parcelable {

    /**
     * 扫码类型
     */
    public String type;

    /**
     * 返回结果码
     */
    public String code;

    /**
     * 解释
     */
    public String msg;

    /**
     * 成功后返回数据
     */
    public List<SkuinfosData> wareCollection;

    public static final Creator<UpcScanResultBean> CREATOR = new Creator<UpcScanResultBean>() {
        @Override
        public UpcScanResultBean createFromParcel(Parcel in) {
            return new UpcScanResultBean(in);
        }

        @Override
        public UpcScanResultBean[] newArray(int size) {
            return new UpcScanResultBean[size];
        }
    };
    
     public JumpBean jump;
     public String traceCodeUrl;
     
     /**
      * traceCodeUrl is copied only when des is exactly "h5" and both params and params.url are
      * non-null. Any other jump, or null, still replaces jump but leaves the earlier traceCodeUrl
      * as it was.
      */
     public void setJump (JumpBean jumpBean) {
         this.jump = jumpBean;
         if (this.jump != null) {
             if ("h5".equals(this.jump.des)) { // 获取h5跳转url
                 JumpBean.Params params = jump.params;
                 if (params != null) {
                     if (params.url != null) {
                         this.traceCodeUrl = params.url;
                     }
                 }
             }
         }
     }

    public UpcScanResultBean() {

    }

    /**
     * Order mirrors writeToParcel. A null list written by writeTypedList comes back null, not
     * empty.
     */
    public UpcScanResultBean(Parcel in) {
        code = in.readString();
        msg = in.readString();
        wareCollection = in.createTypedArrayList(SkuinfosData.CREATOR);
        traceCodeUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
        // Each entry is written through SkuinfosData.writeToParcel, so only its parceled fields
        // survive.
        dest.writeTypedList(wareCollection);
        dest.writeString(traceCodeUrl);
        
    }
}
