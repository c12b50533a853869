/*
 * Holds a face-check token with its request ID and business ID, and returns itself as its local
 * form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class FaceTokenInfo extends ResultData<FaceTokenInfo> {

	private String token;
	private String requestId;
	private String businessId;

	@Override
	@NonNull
	protected FaceTokenInfo initLocalData() {
		return this;
	}

	public String getToken() {
		return token;
	}
	
	public String getRequestId() {
		return requestId;
	}
	
	public String getBusinessId() {
		return businessId;
	}
}
