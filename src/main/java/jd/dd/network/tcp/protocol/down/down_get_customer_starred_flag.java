package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * The star flags (status) the waiter set on customers.
 */
public class down_get_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<Flag> body;

    public static class Flag implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("status")
        public int status;
    }
}
