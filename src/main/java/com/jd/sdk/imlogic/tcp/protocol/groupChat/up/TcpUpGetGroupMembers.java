/*
 * Builds the upstream request for a group's member roster. The constructor fixes the name
 * "group_roster_get", passes a null extra and attaches a caller-filled Body holding the group id
 * and a version. FAILURE holds a result code for a requester who has not joined.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

public class TcpUpGetGroupMembers extends BaseMessage {

    /**
     * Callers cannot set extra for this request. The body goes into the inherited body field only
     * after the super call has run.
     */
    public TcpUpGetGroupMembers(String appId, String sender, String receiver, String mid, Body body) {
        super(appId, sender, receiver, mid, null, null, "group_roster_get", 0, null);
        this.body = body;
    }

    /**
     * 236008 is the code marked as "not joined"; compare a failed reply's code against it.
     */
    public interface FAILURE {
        int NOT_JOINED = 236008; // 未入群
    }

    /**
     * Unlike the other request bodies here, this one does not extend BaseBody; it only implements
     * Serializable.
     */
    public static class Body implements Serializable {

        /**
         * gid : 827846241
         * ver : 0
         */

        @Expose
        @SerializedName("gid")
        public String gid;
        /**
         * Sent under "ver", 0 in the sample; being a primitive long, it is always written as a
         * JSON number.
         */
        @Expose
        @SerializedName("ver")
        public long ver;
    } // end Body
}
