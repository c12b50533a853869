/*
 * Label-list request: the constructor passes the vendor id and the fixed string "get_labels" to
 * the base and keeps the caller's Body. The kind field takes KIND_CONTACTS (0) or KIND_GROUP_CHAT
 * (1), and ver is a boxed Long that can stay null.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_labels  extends BaseMessage{

    public static final int KIND_CONTACTS = 0;
    public static final int KIND_GROUP_CHAT = 1;

    @Expose
    @SerializedName(value = "body")
    public Body body;

    public get_labels(String appId, String toPin, String pin, String vendorId, Body body) {
        super(appId, toPin, 0, null, pin, vendorId, null, null, "get_labels", null);
        this.body = body;
    }


    public static class Body implements Serializable{

        // 联系人标签类型(0:联系人标签、1:群聊界面标签)
        @Expose
        @SerializedName(value = "kind")
        public int kind;

        @Expose
        @SerializedName(value = "ver")
        public Long ver;
    }
}
