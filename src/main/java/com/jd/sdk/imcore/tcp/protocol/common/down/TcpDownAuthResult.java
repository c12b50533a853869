/*
 * Carries the body of the server's reply to an auth request: wlstatus, the waiter level and type,
 * the server time as a string, the jss host and key strings, and a result code. Each field maps to
 * its JSON key through the Gson annotations, and no processing is overridden here.
 */
package com.jd.sdk.imcore.tcp.protocol.common.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

public class TcpDownAuthResult extends BaseMessage {

	public static class Body extends BaseBody {
		@SerializedName("wlstatus")
		@Expose
		public int wlstatus;

		/**
		 * 接待级别
		 */
		@SerializedName("waiterLevel")
		@Expose
		public String waiterLevel;

		/**
		 * 服务器时间
		 */
		@SerializedName("datetime")
		@Expose
		public String datetime;

		@SerializedName("jssAccessKey")
		@Expose
		public String jssAccessKey;

		@SerializedName("jssHost")
		@Expose
		public String jssHost;

		@SerializedName("jssSecretKey")
		@Expose
		public String jssSecretKey;

		/**
		 * The code here is a String, while the ack and failure bodies read code as an int.
		 */
		@SerializedName("code")
		@Expose
		public String code;

		/**
		 * 接待人类型
		 */
		@SerializedName("waiterType")
		@Expose
		public String waiterType;
	}
}
