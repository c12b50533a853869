/*
 * Wraps the outcome of a call as a code, a message and an optional typed result for the UI to
 * read. The static factories build one from a DDTransferObject, from a Response through CSUtils,
 * or from explicit values, and all of them end in create(int, String, D). A null or unsuccessful
 * source becomes FAILED with its message, and anything else becomes SUCCEED.
 */
package com.jd.sdk.imui.ui.base.viewmodel;

import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.repository.bean.DDTransferObject;
import com.jd.sdk.imui.utils.CSUtils;

import java.io.Serializable;

/**
 * 调用接口的回包信息
 */
public class DDViewObject<D> implements Serializable {
	public static final int SUCCEED = 0;
	public static final int FAILED = 1;

	public int code;
	public String message;
	public D result;
	/**
	 * None of the factories set tag, so it stays null unless a caller assigns it.
	 */
	public Object tag;

	/**
	 * 数据转换
	 *
	 * @param obj 查询DB的实例
	 * @param <T> 查询DB的类型
	 * @return 返回一个新的DDViewObject示例
	 */
	public static <T extends DDTransferObject> DDViewObject<T> convert(T obj) {
		if (obj == null) {
			// A null transfer object counts as a failure with an empty message.
			return failed("");
		}
		if (!obj.isSucceed()) {
			return failed(obj.getResultMessage());
		}
		// On success the transfer object itself becomes the result.
		return succeed(obj);
	}

	/**
	 * 用于构建DDViewObject对象
	 *
	 * @param response 回包信息
	 * @param <D>      返回包装的ViewModel数据类型
	 * @return 用于界面展示的对象
	 */
	public static <D> DDViewObject<D> create(Response response) {
		if (CSUtils.isSucceed(response)) {
			Serializable data = CSUtils.getResponseData(response);
			if (data != null) {
				// This is an unchecked cast, so a payload of the wrong type only fails where the
				// caller reads result as D.
				return succeed((D) data);
			} else {
				// A successful reply without responseData still counts as success, with result
				// left null.
				return succeed();
			}
		} else {
			return failed(CSUtils.getResponseMessage(response));
		}
	}

	/**
	 * 转义为VM
	 *
	 * @param obj DB对象
	 * @return DDViewObject对象
	 */
	public static DDViewObject<Void> wrapper(DDTransferObject obj) {
		if (obj == null) {
			return failed("");
		}
		if (!obj.isSucceed()) {
			return failed(obj.getResultMessage());
		}
		// Unlike convert, only the success state is kept here and result stays null.
		return succeed(null);
	}

	public boolean isSucceed() {
		// Any code other than 0 counts as failure, including custom codes passed to create(int,
		// String, D).
		return code == SUCCEED;
	}

	public static <D> DDViewObject<D> create(int code, String msg, D data) {
		DDViewObject<D> viewObject = new DDViewObject<>();
		viewObject.code = code;
		viewObject.message = msg;
		viewObject.result = data;
		return viewObject;
	}

	public static <D> DDViewObject<D> succeed() {
		return succeed(null);
	}

	public static <D> DDViewObject<D> succeed(D result) {
		return create(SUCCEED, "", result);
	}

	public static <D> DDViewObject<D> failed(String msg) {
		return create(FAILED, msg, null);
	}
}
