/*
 * Sets flags on a session: it follows up_session_status with the literal "set_session_status", but
 * its Body holds a SessionMap plus the session id and a sessionType.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.SessionMap;

/**
 * 客户端作用于会话的两标签位
 */
public class up_set_session_status extends BaseMessage {
	
	/**
	 * 单聊
	 */
	public static final int SESSION_TYPE_SINGLE = 1;
	
	/**
	 * 群聊
	 */
	public static final int SESSION_TYPE_GROUP = 2;
	

	@Expose
	@SerializedName("body")
	private Body body;

	public up_set_session_status(final String appKey, final String pin, final String venderId,final String targetId,
			 final Body body) {
		super(appKey, pin, 0L, null, venderId, targetId, null, null, "set_session_status", SyncTimeHelper.getInstance()
				.currentDateSync());
		this.body = body;
	}

	public static class Body implements Serializable {

		@Expose
		@SerializedName("sessionMap")
        public SessionMap sessionMap;



		@Expose
		@SerializedName("sessionId")
		public String sessionId;

		/**
		 * SESSION_TYPE_SINGLE (1) and SESSION_TYPE_GROUP (2) are the values this class defines for
		 * this field. The field is not checked, and an unset one sends 0.
		 */
		@Expose
		@SerializedName("sessionType")
		public int sessionType;
	}
}
