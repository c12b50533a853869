package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Answer of get_user_info: the account's own profile.
 */
public class down_get_user_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("profile")
        public Profile profile;

        public static class Profile implements Serializable {
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("signature")
            public String signature;
        }
    }
}
