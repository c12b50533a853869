/*
 * Acknowledgement for received messages. One message carries a list of Body entries, each with
 * mid, id, gid, sender, app, did, offline and taskTime. The constructor passes
 * ConfigCenter.getClientApp(pin) and the fixed string "msg_receive_ack" to the base and keeps the
 * caller's list by reference. toJson serializes through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class msg_receive_ack extends BaseMessage {
    private static final String TAG = msg_receive_ack.class.getSimpleName();
    private static final long serialVersionUID = 1;
    @Expose
    @SerializedName("body")
    public ArrayList<Body> body;

    /**
     * Leaves body null.
     */
    public msg_receive_ack() {
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public msg_receive_ack(String appId, String toPin, String pin, ArrayList<Body> body) {

        super(appId, toPin, 0, null, pin, null,
                ConfigCenter.getClientApp(pin), "msg_receive_ack", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1;
        @Expose
        @SerializedName("offline")
        public String offline;
        @Expose
        @SerializedName("taskTime")
        public long taskTime;
        @Expose
        @SerializedName("did")
        public String did;
        /**
         * mid and taskTime are primitive longs and default to 0, while the string fields default
         * to null.
         */
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("sender")
        public String sender;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("id")
        public String id;
    }
}
