/*
 * Builds the "remove_roster" request, which removes the contact named by pin and app; the body
 * also carries a label id as a string.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 移除联系人。
 */
public class TcpUpRemoveRoster extends BaseMessage {

    public TcpUpRemoveRoster(final String ver, final String aid, final String tid, final String qos,
	    final Body body) {
	super(ver, aid, tid, qos, null, null, "remove_roster", 0, null);
	this.body = body;
    }

    public static class Body extends BaseBody implements Serializable {

	@Expose
	@SerializedName("pin")
	public String pin;

	@Expose
	@SerializedName("app")
	public String app;

	/**
	 * This label id is a String, whereas the label id in the get_rosters body is a Long.
	 */
	@Expose
	@SerializedName("labelId")
	public String labelId;

    }

}
