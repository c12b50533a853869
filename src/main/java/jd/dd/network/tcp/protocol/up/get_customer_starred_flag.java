/*
 * Request for starred flags on a list of customers. Each Body pairs an app id with a pin; the app
 * id is held in the field app but written as "appId". The constructor passes
 * ConfigCenter.getServer() and the fixed string "get_customer_starred_flag" to the base. It stores
 * the caller's list by reference.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class get_customer_starred_flag extends BaseMessage {

    @Expose
    @SerializedName("body")
    private ArrayList<Body> body;

    public get_customer_starred_flag(String appId, String toPin, String pin, ArrayList<Body> body) {
        super(appId, toPin, 0, null, pin, ConfigCenter.getServer(), null, "get_customer_starred_flag", null);
        this.body = body;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {

        @Expose
        @SerializedName("appId")
        public String app;

        @Expose
        @SerializedName("pin")
        public String pin;
    }
}
