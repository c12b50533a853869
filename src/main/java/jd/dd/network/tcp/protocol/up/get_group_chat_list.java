/*
 * The base constructor receives the vendor id, app id, a Uid and the fixed string "get_groups".
 * Only the body's labels list comes from the caller, and encrypt stays 0. Each LabelsBean pairs a
 * long label id with a long version.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 向服务器请求群列表
 */
public class get_group_chat_list extends BaseMessage {
    /**
     * Final and created with the object, so the body is never null even when labels is null.
     */
    @Expose
    @SerializedName("body")
    private final Body body = new Body();

    public get_group_chat_list(final String vendorId, final String appId, final Uid uid, final List<Body.LabelsBean> labels) {
        super(vendorId, appId, 0, null, uid, null, "get_groups", null);
        this.body.labels = labels;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("labels")
        public List<LabelsBean> labels;
        @Expose
        @SerializedName("encrypt")
        public int encrypt;

        public static class LabelsBean implements Serializable {
            @Expose
            @SerializedName("labelId")
            public long labelId;
            @Expose
            @SerializedName("ver")
            public long ver;
        }
    }
}
