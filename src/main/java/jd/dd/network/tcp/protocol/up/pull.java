/*
 * Builds an outgoing request for a page of earlier messages: the constructor hands routing values
 * and the literal "pull" to BaseMessage, then fills the nested Body that is written under the JSON
 * key "body".
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 拉历史消息
 */
public class pull extends BaseMessage {

	/**
	 * 获取消息数量
	 */
	private int maxCount = 10;

	@Expose
	@SerializedName("body")
	private final Body body = new Body();

	public pull(final String app, final String pin,
			final String client, final String gid, final String startMid,
			final String sessionId,final String clientApp) {
		// Arguments are reordered here: client goes second and pin fifth, the reverse of the
		// parameter order.
		super(app, client, 0L, gid, pin, clientApp, null, null, "pull", null);

		// maxCount's initializer has already run by this point, so count is always 10.
		body.count = this.maxCount;
		body.startMid = startMid;
		body.queryType = 2;
		body.sessionGroup = 1;
		body.sessionId = sessionId; 
		body.gid = gid;
		 

		Uid uid = new Uid(); 
		uid.pin = pin; 
		body.uid = uid; 

	}

	public static class Body implements Serializable {
		@Expose
		@SerializedName("startMid")
		public String startMid;
		@Expose
		@SerializedName("count")
		public int count;
		@Expose
		@SerializedName("queryType")
		public int queryType;

		@Expose
		@SerializedName("sessionGroup")
		public int sessionGroup;

		@Expose
		@SerializedName("sessionId")
		public String sessionId;	 
		 
		@Expose
		@SerializedName("gid")
		public String gid;
		
		/**
		 * Nothing in this class assigns clientMids or venderId, so they keep their default null.
		 */
		@Expose
		@SerializedName("clientMids")
		public List<String> clientMids;
		
		@Expose
		@SerializedName("uid")
		public Uid uid;
		
		@Expose
		@SerializedName("venderId")
		public String venderId;
		
		
	}

}
