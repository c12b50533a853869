package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;

/**
 * The pay plan combination query: the picked channel and the scene, sent as the business type.
 */
public class CPPayCombinationParam extends SessionRequestParam {

    @Nullable
    private String channelId;
    @Nullable
    private String businessType;

    public CPPayCombinationParam(int recordKey) {
        super(recordKey);
    }

    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    public void setBusinessType(@Nullable String businessType) {
        this.businessType = businessType;
    }
}
