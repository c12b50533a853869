package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Asks for the members of a group; answered by group_roster_get_result.
 */
public class get_group_members extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public get_group_members() {
    }

    public get_group_members(String id, String aid, String gid, Uid from) {
        super(id, aid, 0, gid, from, null, "group_roster_get", null);
        body = new Body();
        body.gid = gid;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
    }
}
