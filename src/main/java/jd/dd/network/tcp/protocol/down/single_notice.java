package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * A system notice for the account (nType its kind, createTime yyyy-MM-dd HH:mm:ss).
 */
public class single_notice extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("createTime")
        public String createTime;
        @Expose
        @SerializedName("nType")
        public int nType;
        @Expose
        @SerializedName("url")
        public String url;
    }
}
