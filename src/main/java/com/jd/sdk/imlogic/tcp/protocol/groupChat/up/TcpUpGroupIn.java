/*
 * Builds the "group_in" request and forwards the caller's extra. The Body carries the group id and
 * the scanned QR code's details (sCode, qrV, codeApp). It also carries an encrypt field, the group
 * source, a request reason, a notice, a label id and the sender's nickname. Only qrV and codeApp
 * are ints: an unset int goes out as 0, while an unset String is dropped under Gson's defaults.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpUpGroupIn extends BaseMessage {

    public TcpUpGroupIn(String appId, String sender, String receiver, String mid, String extra, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_in", 0, extra);
        this.body = body;
    }

    public static class Body extends BaseBody {

        /**
         * gid : 804720561
         * sCode : 4PRR43	// 扫码信息
         * qrV : 0		// 二维码version
         * codeApp : 2	// 二维码类型：2，京麦；3，云店
         * encrypt : 0	// 加密字段
         * source : 1	// 群来源
         * reason : 请求入群		// 入群请求理由
         * notice : 公告！！！！		// 群公告
         * labelId : 12334523	// 群标签id
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("sCode")
        public String sCode;
        @Expose
        @SerializedName("qrV")
        public int qrV;
        /**
         * Per the sample comment, 2 and 3 are the two QR code kinds that TcpUpGroupGetQRCode also
         * defines as constants.
         */
        @Expose
        @SerializedName("codeApp")
        public int codeApp;
        /**
         * This is a String here, while TcpUpGetGroups sends encrypt as an int, so the same key
         * carries a different JSON type in the two requests.
         */
        @Expose
        @SerializedName("encrypt")
        public String encrypt;
        @Expose
        @SerializedName("source")
        public String source;
        @Expose
        @SerializedName("reason")
        public String reason;
        @Expose
        @SerializedName("notice")
        public String notice;
        /**
         * This is a String here but a long in TcpUpGetGroups.LabelsBean.
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    } // end Body


}
