package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * The answer to a chat transfer: code "1" is success, with the customer (and app) handed over.
 */
public class down_chat_transfer_result extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("code")
        @Expose
        public String code;

        @SerializedName("msg")
        @Expose
        public String msg;

        @SerializedName("uuid")
        @Expose
        public String uuid;

        @SerializedName("customer")
        @Expose
        public String customer;

        @SerializedName("appId")
        @Expose
        public String appId;
    }
}
