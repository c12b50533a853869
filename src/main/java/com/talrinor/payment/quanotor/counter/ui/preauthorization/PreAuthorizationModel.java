/*
 * Holds the data the pre-authorization screen reads. The chosen pay channel is fixed at
 * construction, and the collect instruction and freeze text are copied from that channel's bank
 * card info at the same moment. The business type and bottom description are set afterwards. The
 * presenter matches the collect instruction against the three constants to choose which inputs to
 * show.
 */
package com.talrinor.payment.quanotor.counter.ui.preauthorization;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

public class PreAuthorizationModel extends BaseDataModel {
    private static final long serialVersionUID = 1;
    private String businessType;
    private LocalPayConfig.CPPayChannel curPayChannel;
    private String collectInstruction;
    private String freezeInfo;
    private String payBottomDesc;
    /**
     * These are the values setInputInfo compares with collectInstruction. Any other value,
     * including null, hides both inputs.
     */
    public static final String PRE_AUTHORIZATION_VERIFY_CVV = "cvv";
    public static final String PRE_AUTHORIZATION_VERIFY_CVV_AND_EXPIREDATA = "cvvAndExpireDate";
    public static final String PRE_AUTHORIZATION_VERIFY_EXPIREDATA = "expireDate";

    /**
     * If the channel has no bank card info, collectInstruction and freezeInfo stay null. The
     * presenter's isDataValid then skips both freeze and input setup.
     */
    public PreAuthorizationModel(@NonNull LocalPayConfig.CPPayChannel payChannel) {
        this.curPayChannel = payChannel;
        LocalPayConfig.BankCardInfo bankCardInfo = payChannel.getBankCardInfo();
        if (bankCardInfo != null) {
            this.collectInstruction = bankCardInfo.getCollectInstruction();
            this.freezeInfo = bankCardInfo.getCvvAndDateDesc();
        }
    }

    public LocalPayConfig.CPPayChannel getCurPayChannel() {
        return this.curPayChannel;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessType() {
        return this.businessType;
    }

    public String getCollectInstruction() {
        return this.collectInstruction;
    }

    public String getFreezeInfo() {
        return this.freezeInfo;
    }

    public void setPayBottomDesc(String payBottomDesc) {
        this.payBottomDesc = payBottomDesc;
    }

    public String getPayBottomDesc() {
        return this.payBottomDesc;
    }
}
