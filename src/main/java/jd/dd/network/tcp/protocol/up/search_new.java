package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.config.ConfigCenter;


/**
 * Searches accounts that are not contacts (home search).
 */
public class search_new extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public search_new() {
    }

    public search_new(String id, String aid, String pin, String keyword, long mallId, int start, int size,
                      int searchMode, int customerRes) {
        super(id, aid, 0, null, pin, null, null, "search_new", null);
        body = new Body();
        body.keyword = keyword;
        body.mallId = mallId;
        body.start = start;
        body.size = size;
        body.app = ConfigCenter.getClientApp(pin);
        body.ext = new Ext();
        body.ext.search_mode = searchMode;
        body.ext.customerRes = customerRes;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("keyword")
        public String keyword;
        @Expose
        @SerializedName("mallId")
        public long mallId;
        @Expose
        @SerializedName("start")
        public long start;
        @Expose
        @SerializedName("size")
        public long size;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("ext")
        public Ext ext;
    }

    public static class Ext implements Serializable {
        @Expose
        @SerializedName("search_mode")
        public int search_mode;
        @Expose
        @SerializedName("customerRes")
        public int customerRes;
    }
}
