/*
 * Sends a customer's starred status: the constructor routes to ConfigCenter.getServer() alongside
 * venderId with the literal "set_customer_starred_flag" and stores the caller's Body, and toJson
 * writes it via BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class set_customer_starred_flag extends BaseMessage {
    @Expose
    @SerializedName("body")
    private Body body;

    public set_customer_starred_flag(final String app,
                                     final String client, final String venderId, Body body) {
        super(app, client, 0L, null, venderId,
                 ConfigCenter.getServer(), null,
                "set_customer_starred_flag", null);
        this.body = body;
    }
    
    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        /**
         * The field is named app in Java but written as "appId" in JSON.
         */
        @Expose
        @SerializedName("appId")
        public String app;
        @Expose
        @SerializedName("pin")
        public String pin;
        /**
         * status is an int with no default, so a Body whose status is never set sends 0.
         */
        @Expose
        @SerializedName("status")
        public int status;
    }

}
