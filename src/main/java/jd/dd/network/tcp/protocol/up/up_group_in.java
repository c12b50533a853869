/*
 * Sends a request to join a group: BaseMessage gets the literal "group_in" and SyncTimeHelper's
 * currentDateSync value. The caller's Body carries the gid, sCode, reason, labelId, nickName,
 * notice and encrypt strings, and the qrV and codeApp numbers.
 */
package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.mta.SyncTimeHelper;
import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 发送入群申请
 */
public class up_group_in extends BaseMessage {
	@Expose
	@SerializedName("body")
	private Body body;

	public up_group_in(final String app, final String mClientKey,
			final String cliendApp, final String venderId,final String targetId,
                       Body body) {
		// targetId goes fourth, ahead of cliendApp and venderId, unlike the parameter order.
		super(app, mClientKey, 0L, targetId, cliendApp, venderId, null, null, "group_in", SyncTimeHelper.getInstance()
				.currentDateSync());
		this.body = body;
	}

	public static class Body implements Serializable {
		@Expose
		@SerializedName("gid")
		public String gid;

		@Expose
		@SerializedName("sCode")
		public String sCode;

		@Expose
		@SerializedName("reason")
		public String reason;

		@Expose
		@SerializedName("labelId")
		public String labelId;

		@Expose
		@SerializedName("nickName")
		public String nickName;

		@Expose
		@SerializedName("notice")
		public String notice;

		@Expose
		@SerializedName("encrypt")
		public String encrypt;

		/**
		 * qrV and codeApp are ints left at 0 unless the caller sets them.
		 */
		@Expose
		@SerializedName("qrV")
		public int qrV;

		@Expose
		@SerializedName("codeApp")
		public int codeApp;
	}
}
