/*
 * Models a failure reply: the body gives a numeric code plus msg, type, url and title strings, and
 * the constants here name the codes with a special meaning. The constants with negative values are
 * the interception codes, and the positive ones cover login, token and group errors.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class failure extends BaseMessage {

    /**
     * A fixed serialVersionUID lets a recompiled class still read previously serialized instances
     * instead of failing on a mismatch in the computed ID.
     */
    private static final long serialVersionUID = 1L;

    public static final int CODE_ABUSE_INTERCEPT = -9; // 滥用拦截

    public static final int CODE_DIVERSION_INTERCEPT = -10; // 分流拦截

    public static final int CODE_LOGIN_FAILURE_88 = 5;

    //需二次认证
    public static final int CODE_LOGIN_FAILURE_REVALIDATION = 100;

    //需绑定手机号
    public static final int CODE_LOGIN_FAILURE_NO_BIND_PHONE = 109;

    //安全辅助码过期无效
    public static final int CODE_LOGIN_AID_INVALID = 111;

    //token无效
    public static final int CODE_LOGIN_TOKEN_INVALID = 205;

    //token无效
    public static final int CODE_LOGIN_TOKEN_INVALID2 = 21000010;

    /**
     * Token problems arrive under several unrelated values (205, 21000010 and this one), so a
     * check for them has to compare against each value separately.
     */
    public static final int CODE_LOGIN_TOKEN_ILLEGAL = 2030004;

    // 服务端群组不存在
    public static final int CODE_GROUP_NOT_EXIST = 121;

    // 不在群组
    public static final int CODE_NOT_IN_GROUP = 236008;

    public static final int CODE_NEGATIVE_SERVICE_INTERCEPT = -17; //负面服务拦截

    public static final int CODE_QUALITY_INSPECTION_INTERCEPT = -19; // 质检拦截

    @SerializedName("body")
    @Expose
    public Body body;

    public static class Body implements Serializable {
        private static final long serialVersionUID = 1L;
        @SerializedName("code")
        @Expose
        public int code;
        @SerializedName("msg")
        @Expose
        public String msg;

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("url")
        @Expose
        public String url;

        @SerializedName("title")
        @Expose
        public String title;

        /**
         * Lists all five body fields, printing any unset string as the text null.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "code=" + code +
                    ", msg='" + msg + '\'' +
                    ", type='" + type + '\'' +
                    ", url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }

}
