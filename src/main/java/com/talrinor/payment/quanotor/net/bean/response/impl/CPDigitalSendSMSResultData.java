/*
 * Carries an SMS-send reply: a SendSmsInfo block with title, SMS description, sign result and a
 * common tip. The response is its own local form, because initLocalData returns this. Both it and
 * the nested block are Serializable.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class CPDigitalSendSMSResultData extends ResultData<CPDigitalSendSMSResultData> implements Serializable {

	private static final long serialVersionUID = 6228732399345519850L;
	private SendSmsInfo sendSmsInfo;


	public SendSmsInfo getSendSmsInfo() {
		return sendSmsInfo;
	}

	@NonNull
	@Override
	@WorkerThread
	protected CPDigitalSendSMSResultData initLocalData() {
		return this;
	}

    /**
     * Declares the same serialVersionUID value as its enclosing class. Java checks these IDs per
     * class, so sharing the number does not link the two.
     */
    public static class SendSmsInfo implements Serializable {
        private static final long serialVersionUID = 6228732399345519850L;
		private String  title;
		private String  smsDesc;
		private String  signResult;
		private String  commonTip;

		public String getTitle() {
			return title;
		}
		public String getSmsDesc() {
			return smsDesc;
		}
		public String getSignResult() {
			return signResult;
		}
		public String getCommonTip() {
			return commonTip;
		}
    }
}
