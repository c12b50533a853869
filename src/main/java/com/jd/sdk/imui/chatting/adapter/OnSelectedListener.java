package com.jd.sdk.imui.chatting.adapter;

/**
 * 选择事件
 */
public interface OnSelectedListener {
	/**
	 * @param error 异常消息
	 */
	void onSelectError(int pos, int error);
}
