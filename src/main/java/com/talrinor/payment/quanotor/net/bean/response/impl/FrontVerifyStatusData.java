/*
 * Holds a verification status: recommended verify way, modify-password URL, safe-keyboard flag, a
 * description and an abnormal-case description. It returns itself as its local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class FrontVerifyStatusData extends ResultData<FrontVerifyStatusData> {
	
	private String commendVerifyWay;
	
	private String modifyPwdUrl;
	
	/**
	 * Primitive, so it reads false until assigned.
	 */
	private boolean safeKeyboard;
	
	private String verifyDesc;
	
	private String abnormalDesc;

	public String getCommendVerifyWay() {
		return commendVerifyWay;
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

	@NonNull
	@Override
	@WorkerThread
	protected FrontVerifyStatusData initLocalData() {
		return this;
	}
	
}
