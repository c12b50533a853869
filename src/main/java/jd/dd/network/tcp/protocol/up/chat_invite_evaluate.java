/*
 * Request message whose Body carries an app id, a vendor id under the key "venderId", a customer
 * and a message text. The four-argument constructor passes the fixed string "chat_invite_evaluate"
 * to the base class, and toJson serializes through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class chat_invite_evaluate extends BaseMessage {

    @Expose
    @SerializedName("body")
    public Body body;

    public chat_invite_evaluate() {}

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public chat_invite_evaluate(String appId, String toPin, String pin, Body body) {
        // The base constructor gets a zero and nulls besides the three ids, and the body is stored
        // as given.
        super(appId, toPin, 0, null, pin, null, null, "chat_invite_evaluate", null);
        this.body = body;
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("appId")
        public String appId;

        @Expose
        @SerializedName("venderId")
        public String venderId;

        @Expose
        @SerializedName("customer")
        public String customer;

        @Expose
        @SerializedName("msg")
        public String msg;

    }

}
