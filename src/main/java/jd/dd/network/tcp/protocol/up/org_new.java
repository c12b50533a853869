/*
 * Organization query message. Its Body holds a search key, the key kind (TYPE_ID, TYPE_NAME or
 * TYPE_PIN), a sort order (one of the ORDER_* strings) and a latest update time. Both constructors
 * pass ConfigCenter.getServer(), the client app for fromPin and the fixed string "org_new" to the
 * base class. The six-argument constructor sends a zero update time and skips the body when the
 * key is "1". The seven-argument constructor always builds a body.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.config.ConfigCenter;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class org_new extends BaseMessage {
    public static final String TYPE_ID = "ById";
    public static final String TYPE_NAME = "ByName";
    public static final String TYPE_PIN = "ByPin";
    public static final String ORDER_BY_TIME_DESC = "ByTimeDesc";
    public static final String ORDER_BY_TIME_ASC = "ByTimeAsc";
    public static final String ORDER_BY_ID_DESC = "ByIdDesc";
    public static final String ORDER_BY_ID_ASC = "ByIdAsc";

    @Expose
    @SerializedName("body")
    public Body body;

    public org_new(String appId, String toPin, String fromPin, String key, String type, String order) {
        super(appId, toPin, 0, null, fromPin,
                ConfigCenter.getServer(),
                ConfigCenter.getClientApp(fromPin), "org_new", null);

        // String.valueOf(1) is "1", so key "1" leaves body null. Any other key, null included,
        // gets a body with latestUpdateTime 0. A null key does not throw, because equals is called
        // on cityId.
        String cityId = String.valueOf(1);
        if (!cityId.equals(key)) {
            body = new Body(key, type, order, 0);
        }
    }

    public org_new(String appId, String toPin, String fromPin, String key, String type, String order, long latestUpdateTime) {
        super(appId, toPin, 0, null, fromPin,
                ConfigCenter.getServer(),
                ConfigCenter.getClientApp(fromPin), "org_new", null);

        // No key check here, so even key "1" gets a body.
        body = new Body(key, type, order, latestUpdateTime);
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {

        public Body(String key, String type, String order, long latestUpdateTime) {
            this.param = key;
            this.paramType = type;
            this.order = order;
            this.latestUpdateTime = latestUpdateTime;
        }

        @Expose
        @SerializedName("param")
        public String param;

        @Expose
        @SerializedName("paramType")
        public String paramType;

        @Expose
        @SerializedName("order")
        public String order;

        @Expose
        @SerializedName("latestUpdateTime")
        public long latestUpdateTime;
    }

}
