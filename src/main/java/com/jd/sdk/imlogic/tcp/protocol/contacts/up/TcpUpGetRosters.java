/*
 * Builds the "get_rosters" request; its body holds a list of labels, each paired with a version,
 * so one request can name several labels.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;
import java.util.List;

/**
 * 获取联系人关系
 */
public class TcpUpGetRosters extends BaseMessage {

    public TcpUpGetRosters(final String ver,
	    final String aid,
	    final String tid,
	    final String qos,
	    final Body body) {

	super(ver, aid, tid, qos, null, null, "get_rosters", 0, null);
	this.body = body;

    }

    /**
     * Implements Serializable itself because it sits inside Body's list and does not extend
     * BaseBody; both of its fields are boxed Longs and may be null.
     */
    public static class Label implements Serializable {

	@Expose
	@SerializedName("labelId")
	public Long labelId;

	@Expose
	@SerializedName("ver")
	public Long ver;

    }

    public static class Body extends BaseBody implements Serializable {

	@Expose
	@SerializedName("labels")
	public List<Label> labels;

    }

}
