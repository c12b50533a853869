/*
 * Builds the "set_label" request, which sends a label's version, id, name, kind and order
 * position.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 标签设置
 */
public class TcpUpSetLabel extends BaseMessage {

    public TcpUpSetLabel(String ver,
	    String aid,
	    String tid,
	    String qos,
	    Body body) {

	super(ver, aid, tid, qos, null, null, "set_label", 0, null);
	this.body = body;

    }

    public static class Body extends BaseMessage.BaseBody implements Serializable {

	/**
	 * Boxed, so it can stay null, while kind and seq are primitives sent as 0 when unset; an unset
	 * kind therefore goes out as the contacts kind.
	 */
	@Expose
	@SerializedName("ver")
	public Long ver;

	@Expose
	@SerializedName("labelId")
	public String labelId;

	@Expose
	@SerializedName("name")
	public String name; // 标签名称

	@Expose
	@SerializedName("kind")
	public int kind; // 类型：0: 联系人 1: 群聊

	@Expose
	@SerializedName("seq")
	public int seq; // 顺序

    }

}
