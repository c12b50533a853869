/*
 * Group lookup request: the constructor passes the fixed string "group_get" and a Uid to the base.
 * It puts the list of group ids and a type number into a body created with the object. The TYPE_*
 * constants hold 1 to 5, and the type argument is copied without being checked against them.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

public class get_group_info extends BaseMessage {

    public static final long TYPE_BASE_MSG = 1;
    public static final long TYPE_DETAIL_MSG = 2;
    public static final long TYPE_DETAIL_AND_GROUP_MEMBERS_MSG = 3;
    public static final long TYPE_BASE_AND_GROUP_MEMBERS_MSG = 4;
    public static final long TYPE_BASE_AND_FLAG_AND_GROUP_MEMBERS_MSG = 5;
    @Expose
    @SerializedName("body")
    private final Body body = new Body();

    public get_group_info(String toPin, String jdLoginPin, List<String> gids, Uid uid, long type) {
        super(toPin, jdLoginPin, 0, null, uid, null, "group_get", null);
        // The gids list is stored by reference, so later changes the caller makes to it show up
        // when it is serialized.
        this.body.gids = gids;
        this.body.type = type;
    }

    public static class Body implements Serializable {
        @Expose
        @SerializedName("gids")
        public List<String> gids;

        @Expose
        @SerializedName("type")
        public long type;
    }
}
