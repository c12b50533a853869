/*
 * Holds an SMS serial number and a SendSmsInfo block of display texts. initLocalData returns this
 * object, so no separate local type is built.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.net.bean.response.ResultData;

import java.io.Serializable;

public class UPPaySendSmsResult extends ResultData<UPPaySendSmsResult> {
    private SendSmsInfo sendSmsInfo;
    private String smsSendSerNo;

    public SendSmsInfo getSendSmsInfo() {
        return sendSmsInfo;
    }

    public String getSmsSendSerNo() {
        return smsSendSerNo;
    }

    @Override
    @NonNull
    protected UPPaySendSmsResult initLocalData() {
        return this;
    }

    /**
     * Serializable with a fixed serialVersionUID. Its three fields are strings, so it depends on
     * no other Serializable type.
     */
    public static class SendSmsInfo implements Serializable {
        private static final long serialVersionUID = -4998132730481611310L;
        private String commonTip;
        private String smsDesc;
        private String title;

        public String getCommonTip() {
            return commonTip;
        }

        public String getSmsDesc() {
            return smsDesc;
        }

        public String getTitle() {
            return title;
        }
    }
}
