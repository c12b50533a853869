package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.info.QuickToCardResult;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The preparePay request: the bind card token, pay marketing uuidtoken, refresh channel id, settle
 * token, td signed data, source, mode, scenes, and the quick bind card's result when the prepare
 * follows a quick bind.
 */
public class CPPayPrepareParam extends SessionRequestParam {

    private String bindCardToken;
    private String payMarketingUUIDToken;
    private String refreshChannelId;
    private String settleToken;
    private String tdSignedData;

    public CPPayPrepareParam(int recordKey) {
        super(recordKey);
    }

    private String source;
    private String mode;
    private String scenes;
    private QuickToCardResult quickToCardResult;

    /**
     * Takes the order's source and mode from the entry's pay param.
     */
    public void fillWithOrderParam(@Nullable CPOrderPayParam orderPayParam) {
        if (orderPayParam != null) {
            this.source = orderPayParam.getSource();
            this.mode = orderPayParam.getMode();
        }
    }

    /**
     * The BT activation's result scenes, when the prepare follows an activation.
     */
    public void fillWithBtActivateResult(@Nullable String scenes) {
        this.scenes = scenes;
    }

    /**
     * The quick bind card's result (bound, bound before), when the prepare refreshes the cashier
     * after a quick bind.
     */
    public void fillWithQuickToCardResult(@Nullable QuickToCardResult quickToCardResult) {
        this.quickToCardResult = quickToCardResult;
    }

    public void setBindCardToken(String bindCardToken) {
        this.bindCardToken = bindCardToken;
    }

    public void setPayMarketingUUIDToken(String payMarketingUUIDToken) {
        this.payMarketingUUIDToken = payMarketingUUIDToken;
    }

    public void setRefreshChannelId(String refreshChannelId) {
        this.refreshChannelId = refreshChannelId;
    }

    public void setSettleToken(String settleToken) {
        this.settleToken = settleToken;
    }

    public void setTdSignedData(String tdSignedData) {
        this.tdSignedData = tdSignedData;
    }
}
