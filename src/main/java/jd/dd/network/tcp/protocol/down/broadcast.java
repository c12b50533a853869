package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Presence broadcast of an account: inf its status ("0" offline), ct 1 when it is online on a computer, ec 1 for an account of the same shop.
 */
public class broadcast extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("inf")
        public String inf;
        @Expose
        @SerializedName("ct")
        public int ct;
        @Expose
        @SerializedName("ec")
        public int ec;
        @Expose
        @SerializedName("waiterStatus")
        public int waiterStatus;
    }
}
