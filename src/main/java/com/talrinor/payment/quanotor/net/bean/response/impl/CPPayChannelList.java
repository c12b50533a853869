/*
 * Holds a list of pay channels. When its local form is built, it hands the whole object to
 * LocalPayChannelList.create.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayChannelList;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.util.ArrayList;
import java.util.List;

public class CPPayChannelList extends ResultData<LocalPayChannelList> {

	/**
	 * Starts as an empty ArrayList, so the getter returns an empty list rather than null unless
	 * the field is replaced with null.
	 */
	private List<CPPayConfig.CPPayChannel> payChannelList = new ArrayList<>();

	public List<CPPayConfig.CPPayChannel> getPayChannelList() {
		return payChannelList;
	}

	@NonNull
	@Override
	@WorkerThread
	protected LocalPayChannelList initLocalData() {
		return LocalPayChannelList.create(this);
	}

}
