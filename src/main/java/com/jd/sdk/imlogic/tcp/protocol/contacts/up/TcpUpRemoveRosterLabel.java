/*
 * Builds the "remove_roster_label" request, whose body names only the label to delete, by its
 * string id.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 删除联系人分组接口。
 */
public class TcpUpRemoveRosterLabel extends BaseMessage {

    /**
     * The caller creates and fills Body; the constructor only tags the command and stores it.
     */
    public TcpUpRemoveRosterLabel(final String ver, final String aid, final String tid, final String qos, final Body body) {
	super(ver, aid, tid, qos, null, null, "remove_roster_label", 0, null);
	this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {

	@Expose
	@SerializedName("labelId")
	public String labelId;

    }

}
