package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of set_customer_starred_flag: resultCode 1 when saved, act and the flag (status) set.
 */
public class down_set_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("resultCode")
        public int resultCode;
        @Expose
        @SerializedName("act")
        public int act;
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
    }
}
