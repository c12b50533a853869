/*
 * Carries a list of enterprise contact cards. Each card holds profile strings for one pin and app,
 * plus integer staff and sex values, which Gson fills from the matching JSON keys.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class tcp_down_get_enterprise_card extends BaseMessage {

    /**
     * This is null when the body key is missing and an empty list for an empty array; entries keep
     * the order of the JSON array.
     */
    @SerializedName("body")
    @Expose
    public List<Body> body;

    public static class Body implements Serializable{

        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("email")
        @Expose
        public String email;
        /**
         * staff and sex are primitives, so a card without those keys reads 0, which cannot be told
         * apart from an explicit 0.
         */
        @SerializedName("staff")
        @Expose
        public int staff;
        @SerializedName("signature")
        @Expose
        public String signature;
        @SerializedName("avatar")
        @Expose
        public String avatar;
        @SerializedName("station")
        @Expose
        public String station;
        @SerializedName("department")
        @Expose
        public String department;
        @SerializedName("ddAccount")
        @Expose
        public String ddAccount;
        @SerializedName("mobile")
        @Expose
        public String mobile;
        @SerializedName("sex")
        @Expose
        public int sex;
        @SerializedName("venderName")
        @Expose
        public String venderName;
        @SerializedName("enterpriseName")
        @Expose
        public String enterpriseName;
        @SerializedName("nickname")
        @Expose
        public String nickname;
    }

}
