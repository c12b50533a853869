/*
 * Builds the "set_roster" request, which adds the contact given by app and pin, together with a
 * label id.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 添加联系人。
 */
public class TcpUpSetRoster extends BaseMessage {

    public TcpUpSetRoster(final String ver, final String aid, final String tid, final String qos, final Body body) {
	super(ver, aid, tid, qos, null, null, "set_roster", 0, null);
	this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {

	@Expose
	@SerializedName("app")
	public String app;

	@Expose
	@SerializedName("pin")
	public String pin;

	/**
	 * This has the same string form as the label id sent by remove_roster.
	 */
	@Expose
	@SerializedName("labelId")
	public String labelId;

    }

}
