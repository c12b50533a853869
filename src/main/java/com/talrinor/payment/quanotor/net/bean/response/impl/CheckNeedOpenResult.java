/*
 * Holds a single URL for opening the product. It serves as its own local form, since initLocalData
 * returns this.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

/**
 * 验证码检查是否需要开通支付的返回参数
 */
public class CheckNeedOpenResult extends ResultData<CheckNeedOpenResult> {

	private String openProductUrl;//开通产品链接

	@Override
	@NonNull
	protected CheckNeedOpenResult initLocalData() {
		return this;
	}

	public String getOpenProductUrl() {
		return openProductUrl;
	}

}
