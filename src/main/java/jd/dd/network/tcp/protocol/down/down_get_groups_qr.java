/*
 * Maps the reply that carries a group's QR code: the body pairs the group id with a QRCodeInfo
 * holding the url, codeApp and the validity fields.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 获取群二维码
 */

public class down_get_groups_qr extends BaseMessage{
    /**
     * body : {"gid":"xxx","info":{"url":"xxxxxx","codeApp":1,"validTimestamp":10243425234,"period":null,"unit":null}}
     */

    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable{
        /**
         * gid : xxx
         * info : {"url":"xxxxxx","codeApp":1,"validTimestamp":10243425234,"period":null,"unit":null}
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("info")
        public QRCodeInfo info;
    }

    public static class QRCodeInfo implements Serializable{

        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("codeApp")
        public int codeApp;
        /**
         * validTimestamp is a long because values such as the sample 10243425234 exceed the int
         * maximum of 2147483647.
         */
        @Expose
        @SerializedName("validTimestamp")
        public long validTimestamp;
        /**
         * period and unit are boxed Integer, so a JSON null, as in the sample, stays null instead
         * of turning into 0.
         */
        @Expose
        @SerializedName("period")
        public Integer period;
        @Expose
        @SerializedName("unit")
        public Integer unit;
    }
}
