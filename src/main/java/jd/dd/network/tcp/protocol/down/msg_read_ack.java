/*
 * Builds and parses read acknowledgements. The five-argument constructor prepares an outgoing
 * message around a list of BodyRead entries, and toJson serializes it with the shared Gson from
 * BaseGson.
 */
package jd.dd.network.tcp.protocol.down;

import android.annotation.SuppressLint;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.BaseGson;

public class msg_read_ack extends BaseMessage{

	@SerializedName("body")
	@Expose
	public Object body;

	@SuppressLint("NewApi")
	@Override
	public String toJson() {
		return BaseGson.instance().gson().toJson(this);
	}

	@Override
	public String toString() {
		return "msg_read_ack{" +
				"body=" + body +
				'}';
	}

	/**
	 * Gson calls a no-argument constructor when one exists, then overwrites the fields it finds in
	 * the JSON.
	 */
	public msg_read_ack(){

	}

	public msg_read_ack(String from, String to, String sessionId, List<BodyRead> body, String msgId){
		// Fixed values fill the remaining superclass positions: 0L, three nulls and the literal
		// "msg_read_ack".
		super(from, to, 0L, null, sessionId, null, null, "msg_read_ack", msgId);

		this.body = body;
	}


	public static class BodyRead implements Serializable{

		@SerializedName("sender")
		@Expose
		public String sender;
		@SerializedName("app")
		@Expose
		public String app;
		@SerializedName("mid")
		@Expose
		public long mid;
		@SerializedName("gid")
		@Expose
		public String gid;

		@SerializedName("sessionId")
		@Expose
		public String sessionId;

		@SerializedName("sid")
		@Expose
		public String sid;

		@SerializedName("id")
		@Expose
		public String id;

		@SerializedName("datetime")
		@Expose
		public long datetime;

		@Override
		public String toString() {
			return "BodyRead{" +
					"sender='" + sender + '\'' +
					", app='" + app + '\'' +
					", mid=" + mid +
					", sessionId='" + sessionId + '\'' +
					", sid='" + sid + '\'' +
					", id='" + id + '\'' +
					", datetime=" + datetime +
					'}';
		}
	}

}
