/*
 * Holds a user's picture URL and user name. initLocalData returns this, so the response is its own
 * local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class CPUserInfoResultData extends ResultData<CPUserInfoResultData> {

	private String picUrl;
	
	private String userName;

	public String getPicUrl() {
		return picUrl;
	}

	public String getUserName() {
		return userName;
	}

	@NonNull
	@Override
	@WorkerThread
	protected CPUserInfoResultData initLocalData() {
		return this;
	}
	
}
