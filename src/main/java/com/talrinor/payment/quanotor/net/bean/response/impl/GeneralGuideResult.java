/*
 * Declares no fields of its own, so all it carries is inherited from ResultData. initLocalData
 * returns this.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class GeneralGuideResult extends ResultData<GeneralGuideResult> {

	@Override
	@NonNull
	protected GeneralGuideResult initLocalData() {
		return this;
	}
}
