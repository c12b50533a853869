package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * A group's admins or owner changed (action ADD_ADMIN, DELETE_ADMIN, SET_OWNER).
 */
public class down_get_group_admin_set extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_get_group_admin_set() {
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("action")
        public String action;
        @Expose
        @SerializedName("uid")
        public member uid;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    }
}
