/*
 * Group QR-code request: the constructor passes the group id, app id, a main id and the fixed
 * string "get_group_qrcode" to a ten-argument base constructor. It also copies gid and the
 * caller's codeApp into a body created with the object.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_group_qr extends BaseMessage {
    // 二维码扫描结果对应的客户端 code_app
    public static final int CODE_APP_YD = 2;

    @Expose
    @SerializedName("body")
    private final Body body = new Body();

    public get_group_qr(String toPin, String jdLoginPin, String gid, String appId, String mainId, int codeApp) {

        super(toPin, jdLoginPin, 0, gid, appId, mainId, null, null, "get_group_qrcode", null);
        this.body.gid = gid;
        this.body.codeApp = codeApp;

    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;

        @Expose
        @SerializedName("codeApp")
        public int codeApp;
    }
}
