/*
 * Request message whose Body holds a lastMsg flag and a start time. Both constructors pass the
 * fixed string "chat_session_log" to the base and create the body themselves, and toJson
 * serializes through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_session_log extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public chat_session_log() {}

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * startTime stays 0 here; only the five-argument constructor sets it.
     */
    public chat_session_log(String appId, String toPin, String pin, boolean lastMsg) {
        super(appId, toPin, 0, null, pin, null, null, "chat_session_log", null);
        body = new Body();
        body.lastMsg = lastMsg;
    }

    public chat_session_log(String appId, String toPin, String pin, long startTime, boolean lastMsg) {
        super(appId, toPin, 0, null, pin, null, null, "chat_session_log", null);
        body = new Body();
        body.lastMsg = lastMsg;
        body.startTime = startTime;
    }

    /**
     * Body is an inner, non-static class, so each instance keeps a reference to the
     * chat_session_log that created it.
     */
    public class Body implements Serializable {

        @Expose
        @SerializedName("lastMsg")
        public boolean lastMsg;

        @Expose
        @SerializedName("startTime")
        public long startTime;

    }

}
