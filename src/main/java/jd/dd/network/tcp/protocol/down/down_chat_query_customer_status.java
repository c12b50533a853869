/*
 * Maps a reply about one customer's status, in which the body carries an app id, a pin and an
 * integer status that Gson reads from the JSON body object.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_chat_query_customer_status extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("appId")
        public String appId;
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("status")
        public int status;
    }
}
