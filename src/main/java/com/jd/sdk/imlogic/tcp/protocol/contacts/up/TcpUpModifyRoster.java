/*
 * Builds the "modify_roster" request, which changes the note on the contact identified by pin and
 * app.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 修改联系人备注
 */
public class TcpUpModifyRoster extends BaseMessage {

    public TcpUpModifyRoster(final String ver, final String aid,
	    final String tid, final String qos, final Body body) {
	// Unlike the other requests here, this one passes "chat.example" instead of null as the fifth
	// constructor argument; keep it when editing the call.
	super(ver, aid, tid, qos, "chat.example", null, "modify_roster", 0, null);
	this.body = body;
    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {

	@Expose
	@SerializedName("pin")
	public String pin;
	@Expose
	@SerializedName("app")
	public String app;
	@Expose
	@SerializedName("note")
	public String note;
    }
}
