/*
 * Builds the signed request that subscribes to or unsubscribes from one message item in a
 * category, and reads the server's boolean reply. The constructor picks the API method from the
 * subscription flag. packParams then wraps category identity, platform and message identity in
 * JSON, Base64-encodes it into param_json and calls getSign, which signs the same parameters with
 * the app secret. parseResponseDetailData turns the reply text into handleResult.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.util.Logger;
import com.jd.jmworkstation.util.StringUtil;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jd.jmworkstation.util.crypto.SignUtil;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 消息项订阅与取消订阅接口
 * 
 */
public class MessageItemRemindsUpdateDP extends DataPackage {

	private static final long serialVersionUID = 1L;

	/**
	 * 消息类型
	 */
	private String m_category_indentify;
	/**
	 * 消息项目标识
	 */
	private String m_message_identity;
	/**
	 * 用户安全口令
	 */
	private String m_access_token;
	/**
	 * 应用key
	 */
	private String m_app_key;

	/**
	 * 应用密钥
	 */
	private String m_app_secret;
	/**
	 * api名称
	 */
	private String method;

	/**
	 * 传递给服务器的json参数
	 */
	private String param_json;
	/**
	 * 返回的标志信息
	 */
	private boolean handleResult;

	/**
	 * @param m_category_indentify  消息类型标志
	 * @param  message_identity 消息项标志
	 * @param  isSuscription 是否消息订阅,值true为订阅，false为取消订阅
	 * @param  m_access_token 用户安全口令
	 * @param  m_app_key 应用唯一标识
	 * @param  m_app_secret 应用秘钥
	 */
	public MessageItemRemindsUpdateDP(int istType,
			String m_category_indentify, String message_identity,
			boolean isSuscription,String m_access_token,
			String m_app_key, String m_app_secret) {
		super(istType);
		this.m_category_indentify = m_category_indentify;
		this.m_message_identity = message_identity;
		this.m_access_token = m_access_token;
		this.m_app_key = m_app_key;
		this.m_app_secret = m_app_secret;

		// 如果订阅，请求订阅服务，如果取消订阅，请求取消订阅服务
		if (isSuscription) {
			// true selects the subscribe method and false the delete method. The choice is made
			// once here and is both sent and signed, so it cannot change for this object.
			method = "jm.message.subscribe.build";
		} else {
			method = "jm.message.subscribe.del";
		}
	}

	@Override
	protected String getApiVersion() {
		return "5.0";
	}

	@Override
	public String packParams() {

		/**
		 * category_identity, platform, message_identity编码后作为360buy_param_json传输给服务器
		 * 
		 */
		StringBuffer arg0 = new StringBuffer();

		// Assigned before getSign runs so the signed and sent timestamps match.
		timestamp = getTimestamp();
		StringBuffer tmpBuffer = new StringBuffer();
		try {
			tmpBuffer.append("{\"category_identity\":\"");
			tmpBuffer.append(m_category_indentify);
			tmpBuffer.append("\",\"platform\":\"");
			tmpBuffer.append("android");
			tmpBuffer.append("\",\"message_identity\":\"");
			tmpBuffer.append(m_message_identity);
			tmpBuffer.append("\"}");

			// param_json keeps the Base64 text before URL encoding, which is the value getSign
			// signs.
			param_json = new String(Base64Util.encode(tmpBuffer.toString()
					.getBytes()));

			arg0.append("360buy_param_json=");
			arg0.append(URLEncoder.encode(param_json.toString(), "utf-8"));
			arg0.append("&access_token=");
			arg0.append(m_access_token);
			arg0.append("&app_key=");
			arg0.append(m_app_key);
			arg0.append("&method=");
			arg0.append(method);
			arg0.append("&platform=");
			arg0.append("android");
			arg0.append("&sign=");
			// getSign needs method, param_json and timestamp, all set by this point.
			arg0.append(getSign());
			arg0.append("&timestamp=");
			arg0.append(URLEncoder.encode(timestamp, "utf-8"));
			arg0.append("&v=");
			arg0.append(getApiVersion());
		} catch (Exception ex) {
			Logger.e("MessageRemindsQueryDP",ex.toString());
		}
		return arg0.toString();
	}

	@Override
	protected void parseResponseDetailData(String data) {
		// Only the text "true", in any letter case, gives true; any other non-empty text gives
		// false, and empty data leaves handleResult unchanged.
		if (!StringUtil.isEmpty(data)) {
			Logger.d("MessageItemRemindsUpdateDP", "data: " + data);
			try{
				handleResult = Boolean.parseBoolean(data);
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Intentionally empty; the reply is handled in parseResponseDetailData.
	 */
	@Override
	public void parseDetailData(String arg0) {

	}

	// 签名
	@Override
	public String getSign() {
		// Keys are sorted by TreeMap, and each value must equal what packParams sends, including
		// the method chosen in the constructor.
		Map<String, String> signMap = new TreeMap<String, String>();
		signMap.put("360buy_param_json", param_json);
		signMap.put("access_token", m_access_token);
		signMap.put("app_key", m_app_key);
		signMap.put("method", method);
		signMap.put("platform", "android");
		signMap.put("timestamp", timestamp);
		signMap.put("v", getApiVersion());

		Map<String, String> result = SignUtil.sign(signMap, m_app_secret);
		return result.get("sign_key");
	}

	/**
	 * 获取操作结果
	 * @return 操作结果
	 */
	public boolean isHandleResult() {
		// False when the reply was not "true" and also before any reply has been parsed.
		return handleResult;
	}

}
