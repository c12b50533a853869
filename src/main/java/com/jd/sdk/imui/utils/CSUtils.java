/*
 * Reads the server reply carried in a Response, whose actual result these helpers treat as a Map
 * with the keys responseCode, responseMessage and responseData. It also reads the tag of the
 * Command attached to the response. Each getter returns a neutral value (false, "" or null) when
 * the response or its result is null or a key holds an unexpected type, so DDViewObject.create can
 * call them without its own checks.
 */
package com.jd.sdk.imui.utils;

import android.text.TextUtils;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Map;

/**
 * 接口响应工具类
 */
public class CSUtils {
	private static final String TAG = CSUtils.class.getSimpleName();

	/**
	 * 获取Command标签
	 *
	 * @param response 响应对象
	 * @return 标签
	 */
	public static Object getCommandTag(Response response) {
		// A null response or a null command both give null, which tagEquals treats as no match.
		if (response == null) {
			return null;
		}
		Command command = response.command;
		if (command == null) {
			return null;
		}
		return command.tag;
	}

	/**
	 * 是否为对应的标签
	 *
	 * @param response   响应对象
	 * @param expectedTag 预期标签
	 * @return 是否匹配
	 */
	public static boolean tagEquals(Response response, Object expectedTag) {
		Object commandTag = getCommandTag(response);
		if (commandTag == null) {
			return false;
		}
		// Two Strings are compared by content, while any other tags match only when they are the
		// same object.
		if (commandTag instanceof String && expectedTag instanceof String) {
			return TextUtils.equals((String) commandTag, (String) expectedTag);
		}
		return commandTag == expectedTag;
	}

	/**
	 * 根据服务端返回的code判断是否成功
	 *
	 * @param response 响应对象
	 * @return 是否成功
	 */
	public static boolean isSucceed(Response response) {
		if (response == null) {
			return false;
		}
		Serializable data = response.getActualResult();
		if (data == null) {
			return false;
		}
		// The result is cast to a Map without a check, so a result of another type throws
		// ClassCastException here.
		Map<String, Object> hashMap = (Map<String, Object>) data;
		Object code = hashMap.get("responseCode");
		// A missing key, or a code stored as a non-Integer such as a Long, counts as failure.
		if (!(code instanceof Integer)) {
			return false;
		}
		return CSUtils.isSucceed((Integer) code);
	}

	/**
	 * 是否为成功标识
	 *
	 * @param code 返回码
	 * @return 是否成功
	 */
	public static boolean isSucceed(int code) {
		// 0 is the only success code, the same value as DDViewObject.SUCCEED.
		return code == 0;
	}

	/**
	 * 获取服务端的返回信息
	 *
	 * @param response 响应对象
	 * @return 包含的responseMessage
	 */
	public static String getResponseMessage(Response response) {
		if (response == null) {
			return "";
		}
		Serializable data = response.getActualResult();
		if (data == null) {
			return "";
		}
		Map<String, Object> hashMap = (Map<String, Object>) data;
		Object msg = hashMap.get("responseMessage");
		if (!(msg instanceof String)) {
			return "";
		}
		return (String) msg;
	}

	/**
	 * 获取服务端返回的 responseData
	 *
	 * @param response 响应对象
	 * @return 包含的responseData
	 */
	public static Serializable getResponseData(Response response) {
		if (response == null) {
			return null;
		}
		Serializable data = response.getActualResult();
		if (data == null) {
			return null;
		}
		Map<String, Object> hashMap = (Map<String, Object>) data;
		// A missing responseData key also fails this instanceof test, so it is logged and null
		// comes back; DDViewObject.create then reports success with no result.
		if (!(hashMap.get("responseData") instanceof Serializable)) {
			LogUtils2.error(TAG, "e: data is not serializable");
			return null;
		}
		return (Serializable) hashMap.get("responseData");
	}
}
