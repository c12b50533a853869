/*
 * Builds the authentication message, whose nested Body carries client identity, tokens, presence
 * and device details. The public constructor takes two base values from ConfigCenter rather than
 * from the caller: TO_PIN and the client app for the given pin. Body starts with a default client
 * version, type, kind, OS and network type, and the caller sets the rest before sending. toJson
 * writes the whole object through the shared BaseGson instance.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class auth extends BaseMessage {
    /**
     * Static, so the server value is read once when the class loads, and later changes in
     * ConfigCenter do not reach it.
     */
    public static final String TO_PIN = ConfigCenter.getServer();
    private static final String TAG = auth.class.getSimpleName();
    private static final long serialVersionUID = 1;
    @Expose
    @SerializedName("body")
    public Body body;

    /**
     * Leaves body null.
     */
    public auth() {
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    /**
     * Passes TO_PIN, ConfigCenter.getClientApp(pin) and the fixed string "auth" to the base
     * constructor along with the caller's ids. The body is kept by reference.
     */
    public auth(String appId, String toPin, String pin, Body body) {
        super(appId, toPin, 0, null, pin, TO_PIN,
                ConfigCenter.getClientApp(pin), "auth", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1;
        @Expose
        @SerializedName("clientVersion")
        public String clientVersion = "4.1";

        @Expose
        @SerializedName("clientType")
        public String clientType = TcpConstant.CLIENT_TYPE;

        @Expose
        @SerializedName("clientKind")
        public String clientKind = "waiter";

        @Expose
        @SerializedName("os")
        public String os = TcpConstant.OS;

        @Expose
        @SerializedName("did")
        public String did;

        @Expose
        @SerializedName("loginToken")
        public String loginToken;

        @Expose
        @SerializedName("apnsToken")
        public String apnsToken;

        @Expose
        @SerializedName("presence")
        public String presence;

        @Expose
        @SerializedName("setStatus")
        public String setStatus;

        @Expose
        @SerializedName("netType")
        public String netType = "internet";

        @Expose
        @SerializedName("cr")
        public String cr;

        @Expose
        @SerializedName("svt")
        public String svt;

        /**
         * Primitive boolean, so it holds false rather than null when never set.
         */
        @Expose
        @SerializedName("versionCheck")
        public boolean versionCheck;

        @Expose
        @SerializedName("ext")
        public String ext;

        @Expose
        @SerializedName("lang")
        public String lang;

        @Expose
        @SerializedName("token")
        public String token;

        @Expose
        @SerializedName("clientLocalIp")
        public String clientLocalIp;

        @Expose
        @SerializedName("dvc")
        public String dvc;
    }
}
