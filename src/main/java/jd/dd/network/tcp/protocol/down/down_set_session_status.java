/*
 * Models a downstream message whose body names one session by id and type and carries a
 * SessionMap; Gson fills each field from the JSON key given in its @SerializedName.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class down_set_session_status extends BaseMessage {

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable{

        @SerializedName("sessionMap")
        @Expose
        public SessionMap sessionMap;
        @SerializedName("sessionId")
        @Expose
        public String sessionId;
        /**
         * sessionType is a primitive, so a payload without this key leaves it at 0.
         */
        @SerializedName("sessionType")
        @Expose
        public int sessionType;
    }

}
