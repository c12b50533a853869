/*
 * Maps a notice that a chat session has been transferred in. The body tells where the session
 * comes from (reason, fromType, fromVenderId, fromMallId, oWaiterApp) and where it lands
 * (venderId, waiter, waiterApp), with customer, app id, content, type and osid beside them. Gson
 * fills every field, and the class holds no logic.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_chat_transfer_in extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        //转接原因
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("fromType")
        public String fromType;
        //转接到商家ID
        @Expose
        @SerializedName("venderId")
        public String venderId;
        //转接自商家ID
        @Expose
        @SerializedName("fromVenderId")
        public String fromVenderId;

        @Expose
        @SerializedName("appId")
        public String appId;

        @Expose
        @SerializedName("customer")
        public String customer;
        /**
         * cross is a primitive boolean, so it reads false when the key is absent.
         */
        @Expose
        @SerializedName("cross")
        public boolean cross;

        //最后转接的客服
        @Expose
        @SerializedName("waiter")
        public String waiter;

        @Expose
        @SerializedName("waiterApp")
        public String waiterApp;
        //转接前客服
        @Expose
        @SerializedName("oWaiterApp")
        public String oWaiterApp;

        @Expose
        @SerializedName("content")
        public String content;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("osid")
        public String osid;

        /**
         * fromMallId is a primitive long, so a reply without it reads 0 rather than null.
         */
        @Expose
        @SerializedName("fromMallId")
        public long fromMallId;
    }
}
