package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;


/**
 * Removes members from a group; the same type comes back to every member.
 */
public class down_group_member_delete extends BaseMessage {
    @Expose
    @SerializedName("body")
    public body body;

    public down_group_member_delete() {
    }

    public down_group_member_delete(String id, Uid from, String aid, String gid, List<member> members) {
        super(id, aid, 0, gid, from, null, "group_member_delete", null);
        body = new body();
        body.gid = gid;
        body.mebmers = members;
    }

    public static class body implements Serializable {
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("mebmers")
        public List<member> mebmers;
        @Expose
        @SerializedName("nickName")
        public String nickName;
    }
}
