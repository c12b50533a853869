/*
 * Describes an outgoing event message whose payload is a Body with session and vendor ids, a type
 * and subtype, an action code, chat info and a free-form data map. The constants hold the
 * red-packet type string and four subtype strings. Expose and SerializedName give Gson each field
 * and its JSON key.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;

public class TcpUpEvent extends BaseMessage {
    public static final String TYPE_RED_PACKET = "redPack";

    public static final String SUBTYPE_QUERY = "query";
    public static final String SUBTYPE_GRAB = "grab";
    public static final String SUBTYPE_QUERY_ALL_SEND = "query_by_page_r";
    public static final String SUBTYPE_QUERY_ALL_GRAB = "query_by_page_g";

    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * The base constructor gets the fixed string "event_message", a zero and nulls besides the
     * caller's values. The body is stored as given, with no null check.
     */
    public TcpUpEvent(String appId, String toPin, String pin, String vendorId,
                      String sessionId, Body body) {
        super(appId, toPin, 0, null, pin, vendorId, sessionId,
                "event_message", null);
        this.body = body;
    }

    /**
     * Prints only the body, and Body does not override toString, so that part shows Object's
     * default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "TcpUpEvent{" +
                "body=" + body +
                '}';
    }

    public static class Action implements Serializable{
        @Expose
        @SerializedName("code")
        public String code;
    }

    public static class ChatInfo implements Serializable{
        @Expose
        @SerializedName("cbData")
        public Object cbData;

        @Expose
        @SerializedName("vendorId")
        public String vendorId;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("sessionId")
        public String sessionId;

        @Expose
        @SerializedName("vendorId")
        public String vendorId;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("subType")
        public String subType;

        @Expose
        @SerializedName("action")
        public Action action;

        @Expose
        @SerializedName("chatinfo")
        public ChatInfo chatinfo;

        /**
         * Open key/value payload: Gson writes each value by its runtime type.
         */
        @Expose
        @SerializedName("data")
        public Map<String,Object> data;
    }
}
