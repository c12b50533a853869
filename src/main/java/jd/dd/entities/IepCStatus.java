/*
 * Gson model of a reply listing customer status records, one CStatus per customer identified by
 * pin and appId. Every status field is kept as a string, so codes must be compared as strings, for
 * example "1" rather than 1. body is null when the reply lacks it.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class IepCStatus implements Serializable {
    @Expose
    @SerializedName("body")
    public ArrayList<CStatus> body;

    public static class CStatus implements Serializable {
        @Expose
        @SerializedName("status")
        public String status; //顾客状态0:未新接入,1:服务中,2:已结束,4:未接入,5:离线,21:机器人服务中,22:智能接待服务中,23智能接待留言,24:智能转待接入
        @Expose
        @SerializedName("pcStatus")
        public String pcStatus; //顾客互联网状态 0-未知  1离开电脑  2在线
        @Expose
        @SerializedName("mobileStatus")
        public String mobileStatus; //顾客移动在线状态 0:移动设备未知 1:移动设备离线 2:移动设备在线
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("webStatus")//PC客户在线状态 0 \uFF1A判断PC在线的IM方面离线时间间隔大于180秒 10 \uFF1A判断PC在线的IM方面离线时间间隔大于15秒且小于等于180秒 20 \uFF1A判断PC在线的IM方面离线时间间隔小于等于15秒
        public String webStatus;
    }

}
