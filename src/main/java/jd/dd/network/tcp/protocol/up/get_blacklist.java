/*
 * Paged blacklist request: the constructor passes the fixed string "get_black_list" to the base
 * and fills a fresh Body with page, pageSize and the vendor id. The vendor id is sent under the
 * key "venderId". toJson serializes through BaseGson.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class get_blacklist extends BaseMessage {
    /**
     * page and pageSize are copied with no range or sign check.
     */
    public get_blacklist(String appId, String toPin, String pin, String vendorId, int page, int pageSize) {
        super(appId, toPin, 0, null, pin, null, null, "get_black_list", null);
        body = new Body();
        body.page = page;
        body.pageSize = pageSize;
        body.venderId = vendorId;
    }

    @Override
    public String toJson() {
        return BaseGson.instance().gson().toJson(this);
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("page")
        public int page;
        @Expose
        @SerializedName("pageSize")
        public int pageSize;
        @Expose
        @SerializedName("venderId")
        public String venderId;
    }

    @Expose
    @SerializedName("body")
    public Body body;
}
