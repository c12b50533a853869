/*
 * Holds a verification result: a pass flag, a settle token, the recommended verify way and type, a
 * modify-password URL, a safe-keyboard flag, a description, a timeout setting, tamper-check data
 * and a payment-setting block. The response is its own local form because initLocalData returns
 * this.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class FrontVerifyResultData extends ResultData<FrontVerifyResultData> {

	/**
	 * verifyResult, safeKeyboard and isNeedGuidePage are primitives, so they read false until
	 * assigned.
	 */
	private boolean verifyResult;

	private String settleToken;

	private String commendVerifyWay;

	private String verifyType;

	private String modifyPwdUrl;

	private boolean safeKeyboard;
	
	private String verifyDesc;

	/**
	 * The timeout arrives as a string, so any numeric use needs parsing by the caller.
	 */
	private String payParamTimeOut;

	private String tdVerifyData;

	private PaySetInfo paySetInfo;

	private boolean isNeedGuidePage;

	public boolean isVerifyResult() {
		return verifyResult;
	}

	public String getSettleToken() {
		return settleToken;
	}

	public String getCommendVerifyWay() {
		return commendVerifyWay;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public String getModifyPwdUrl() {
		return modifyPwdUrl;
	}

	public boolean isSafeKeyboard() {
		return safeKeyboard;
	}
	
	public String getVerifyDesc() {
		return verifyDesc;
	}
	
	/**
	 * 发送交易参数给后台的超时方案
	 */
	public String getPayParamTimeOut() {
		return payParamTimeOut;
	}

	/**
	 * 防篡改加密数据
	 */
	public String getTdVerifyData() {
		return tdVerifyData;
	}

	@NonNull
	@Override
	@WorkerThread
	protected FrontVerifyResultData initLocalData() {
		return this;
	}

	/**
	 * 设置免密支付信息
	 */
	public final static class PaySetInfo {

		// 免密支付信息
		// 类型
		private String setType;
		// 按钮文案
		private String buttonText;
		// 标题
		private String title;
		// logo
		private String logo;
		// 描述
		private String desc;

		private String showDesc;
		// 补充描述
		private String remark;
		// 拓展字段
		private String accountParam;
		// 免密协议URL
		private String protocolUrl;
		// 未设置时的提示消息
		private String notSetInfo;
		// 是否引导用户去设置免密
		private boolean needGuide;
		private String bizTokenKey = "";
	}
}
