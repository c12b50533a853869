package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Bans (operation 1) or lets speak members of a group, or the whole group; the answer carries code and msg.
 */
public class group_ban extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public group_ban() {
    }

    public group_ban(String id, Uid from, String aid, String gid, int operation, List<member> members) {
        super(id, aid, 0, gid, from, null, "group_banned_post", null);
        body = new Body();
        body.gid = gid;
        body.operation = operation;
        body.mebmers = members;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("operation")
        public int operation;
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
