/*
 * Builds the outgoing auth message. The constructor passes the ids, app, key and the message type
 * "auth" to the base message, attaches the given body and sets the version to 4.1. The Body
 * carries client details and tokens, each mapped to its JSON key by the Gson annotations;
 * clientVersion and netType start with defaults that callers may overwrite.
 */
package com.jd.sdk.imcore.tcp.protocol.common.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 授权登陆时组装的json数据
 */
public class TcpUpAuth extends BaseMessage {

	private static final long serialVersionUID = 1L;

	private static final String TAG = TcpUpAuth.class.getSimpleName();
	
	public TcpUpAuth(String id, String app, String from, String to, String myKey, Body body) {
		super(id, app, from, to, myKey, null, "auth", 0L, null);
		this.body = body;
		ver = "4.1";
		// body must not be null, since its netType is read here; a null body throws
		// NullPointerException after the fields have already been set.
		LogUtils2.debug(TAG, "TcpUpAuth: body: netType=" + body.netType);
	}

	public static class Body extends BaseBody {

		private static final long serialVersionUID = 1L;

		/**
		 * 客户版本号
		 */
		@SerializedName("clientVersion")
		@Expose
		public String clientVersion = "4.3";

		/**
		 * 客户端类型
		 */
		@SerializedName("clientType")
		@Expose
		public String clientType;

		/**
		 * 当前网络类型
		 */
		@SerializedName("netType")
		@Expose
		public String netType = "internet";

		/**
		 *  登陆的密文Token
		 */
		@SerializedName("token")
		@Expose
		public String token;
		
		/**
		 *  登陆使用的loginToken
		 */
		@SerializedName("loginToken")
		@Expose
		public String loginToken;

		/**
		 * 客户类型
		 */
		@SerializedName("clientKind")
		@Expose
		public String clientKind;

        /** 区域代码
         */
        @SerializedName("lang")
        @Expose
        public String lang;

		/**
         * 本设备是否处于前台
         */
		@SerializedName("presence")
		@Expose
		public String presence;

		@SerializedName("ext")
		@Expose
		public String ext;

		@Override
		public String toString() {
			// Only token and netType appear in this text, so the other body fields do not show
			// when the body is printed.
			return "Body [" +
					" token=" + token +
					",netType=" + netType +
					"]";
		}
	}
}
