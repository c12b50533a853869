package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.member;


/**
 * Invites members into a group.
 */
public class get_group_invite extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_group_invite() {
    }

    public get_group_invite(String id, Uid from, String aid, String gid, List<member> invitees) {
        super(id, aid, 0, gid, from, null, "group_invite", null);
        body = new Body();
        body.gid = gid;
        body.invitees = invitees;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("invitees")
        public List<member> invitees;
    }
}
