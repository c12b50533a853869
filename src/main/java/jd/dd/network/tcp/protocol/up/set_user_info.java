package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Updates the account's own profile.
 */
public class set_user_info extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public set_user_info() {
    }

    public set_user_info(String id, String aid, String pin, Body body) {
        super(id, aid, 0, null, pin, null, null, "set_user_info", null);
        this.body = body;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("profile")
        public Profile profile;

        public static class Profile implements Serializable {
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("signature")
            public String signature;
            @Expose
            @SerializedName("nickname")
            public String nickname;
        }
    }
}
