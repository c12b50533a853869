/*
 * Queries session status: the caller's Body carries a version and a flag, and BaseMessage gets
 * venderId, targetId, the literal "session_status" and SyncTimeHelper's currentDateSync value.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

public class up_session_status extends BaseMessage {

	@Expose
	@SerializedName("body")
	private Body body;

	public up_session_status(final String appKey, final String pin, final String venderId,final String targetId,
			 final Body body) {
		super(appKey, pin, 0L, null, venderId, targetId, null, null, "session_status", SyncTimeHelper.getInstance()
				.currentDateSync());
		this.body = body;
	}

	public static class Body implements Serializable {

		/**
		 * ver is 0 unless the caller sets it.
		 */
		@Expose
		@SerializedName("ver")
		public long ver;

		/**
		 * A Body built without setting flag sends 2.
		 */
		@Expose
		@SerializedName("flag")
		public int flag=2;
	}
}
