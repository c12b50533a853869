package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Leaves a group; the same type tells the members who left.
 */
public class down_group_out extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public down_group_out() {
    }

    public down_group_out(String id, Uid from, String aid, String gid) {
        super(id, aid, 0, gid, from, null, "group_out", null);
        body = new Body();
        body.gid = gid;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    }
}
