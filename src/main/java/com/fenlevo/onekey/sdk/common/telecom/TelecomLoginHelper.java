package com.fenlevo.onekey.sdk.common.telecom;

import android.content.Context;

import com.fenlevo.onekey.sdk.common.telecom.net.ApiParams;
import com.fenlevo.onekey.sdk.common.telecom.net.HttpClient2;
import com.fenlevo.onekey.sdk.common.telecom.net.HttpRequest2;
import com.fenlevo.onekey.sdk.common.telecom.net.ResultListener;
import com.fenlevo.onekey.sdk.common.telecom.util.SdkConfig2;
import com.fenlevo.onekey.sdk.common.telecom.util.SdkConstants;
import com.fenlevo.onekey.sdk.common.listener.OnResponseCallback;
import com.fenlevo.onekey.sdk.util.Constans;
import com.fenlevo.onekey.sdk.util.LogUtil;

import org.json.JSONObject;

public class TelecomLoginHelper {
	private static final String TAG = "FenleVo.OneKey.TelecomLoginHelper";
	private static TelecomLoginHelper instance;

	public static TelecomLoginHelper getInstance(String appid, String appkey) {
		SdkConfig2.appId = appid;
		SdkConfig2.appKey = appkey;
		if (instance == null) {
			synchronized (TelecomLoginHelper.class) {
				instance = new TelecomLoginHelper();
			}
		}
		return instance;
	}

	/**
	 * 预获取手机号
	 */
	public void preGetMobile(Context context,
			final OnResponseCallback callback) {
		if (LogUtil.enableLog)
			LogUtil.LogI(TAG, " preGetMobileCT ");
		if (null != Constans.CT_PREGETMOBILE) {
			if (LogUtil.enableLog)
				LogUtil.LogI(TAG, "preGetMobileCT null!=Constans.CT_PREGETMOBILE ");
			callback.onSuccess(Constans.CT_PREGETMOBILE);
		} else {
			HttpRequest2 req = new HttpRequest2(context, SdkConfig2.PRE_GET_MOBILE_URL,
					ApiParams.buildParams(SdkConfig2.EMPTY_VALUE));
			req.setTimeout(timeoutMillis);
			req.setResultListener(new ResultListener() {
				@Override
				public void onResult(String result) {
					if (LogUtil.enableLog)
						LogUtil.LogI(TAG, " preGetMobileCT  " + "onSuccess " + "result = " + result);
					Constans.CT_PREGETMOBILE = ApiParams.parseResult(result);
					callback.onSuccess(Constans.CT_PREGETMOBILE);
				}

				@Override
				public void onError(JSONObject e) {
					if (LogUtil.enableLog)
						LogUtil.LogI(TAG, "" + "  preGetMobileCT  " + "onError " + "result = " + e.toString());
					callback.onFail(e);
				}
			});
			HttpClient2.getInstance().execute(req);
		}

	}

	/**
	 * 获取accesscode预获取临时令牌
	 */
	public void getAccessCode(Context context, final OnResponseCallback callback) {
		if (LogUtil.enableLog)
			LogUtil.LogI(TAG, " getAccessCodeCT ");
		HttpRequest2 req = new HttpRequest2(context, SdkConfig2.PRE_GET_MOBILE_URL,
				ApiParams.buildParams(SdkConfig2.EMPTY_VALUE));
		req.setTimeout(timeoutMillis);
		req.setResultListener(new ResultListener() {
			@Override
			public void onResult(String result) {
				if (LogUtil.enableLog)
					LogUtil.LogI(TAG, "" + "  getAccessCodeCT  " + "onSuccess " + "result = " + result);
				JSONObject resultjson = ApiParams.parseResult(result);
				callback.onSuccess(resultjson);
			}

			@Override
			public void onError(JSONObject e) {
				if (LogUtil.enableLog)
					LogUtil.LogI(TAG, "" + "  getAccessCodeCT  " + "onError " + "result = " + e);
				callback.onFail(e);
			}
		});
		HttpClient2.getInstance().execute(req);
	}

	private static int timeoutMillis = SdkConstants.TIMEOUT_MS;

	public void setTimeout(int timeout) {
		timeoutMillis = timeout;
	}
}
