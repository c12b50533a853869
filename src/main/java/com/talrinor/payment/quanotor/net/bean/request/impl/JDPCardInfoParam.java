package com.talrinor.payment.quanotor.net.bean.request.impl;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The modifyBankCardInfo request: the extra info, pay channel id, token.
 */
public class JDPCardInfoParam extends SessionRequestParam {

    private CPPayInfo.ExtraInfo extraInfo;
    private String payChannelId;
    private String token;

    public JDPCardInfoParam(int recordKey) {
        super(recordKey);
    }

    public void setExtraInfo(CPPayInfo.ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPayChannelId(String payChannelId) {
        this.payChannelId = payChannelId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
