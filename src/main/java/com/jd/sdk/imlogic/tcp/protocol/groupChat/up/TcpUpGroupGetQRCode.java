/*
 * Builds the "get_group_qrcode" request with a null extra. The Body names the group and an int
 * codeApp. CODE_APP_JM (2) and CODE_APP_YD (3) are the codeApp values defined here; their comments
 * mark each as a kind of QR code.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGroupGetQRCode extends BaseMessage {

    public TcpUpGroupGetQRCode(String appId, String sender, String receiver, String mid, Body body) {
        super(appId, sender, receiver, mid, null, null, "get_group_qrcode", 0, null);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gid : 139983448
         * codeApp : 2
         */
        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Left unset it is 0, which matches neither constant below.
         */
        @Expose
        @SerializedName("codeApp")
        public int codeApp;
    } // end Body

    /**
     * 京麦二维码
     */
    public static final int CODE_APP_JM = 2;
    /**
     * 云店二维码
     */
    public static final int CODE_APP_YD = 3;
}
