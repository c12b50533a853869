/*
 * Groups two Gson-mapped system-event payloads and has no fields of its own. LinkTips pairs a tip
 * text with its link URL. Countdown holds a countdown value with a start time, and both of its
 * fields read as 0 when absent.
 */
package jd.dd.network.tcp.protocol.bodybean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 系统事件
 */

public class SysMessageData implements Serializable {

    public static class LinkTips implements Serializable{
        @Expose
        @SerializedName("linkTip")
        public String linkTip;
        @Expose
        @SerializedName("linkUrl")
        public String linkUrl;
    }

    public static class Countdown implements Serializable {
        @Expose
        @SerializedName("countDown")
        public int countDown;
        @Expose
        @SerializedName("countDownStartTime")
        public long countDownStartTime;
    }
}
