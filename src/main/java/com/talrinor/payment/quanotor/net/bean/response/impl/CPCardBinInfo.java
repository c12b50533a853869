/*
 * Holds a bank-card response: the matched card data, usage tips, a token, H5 links, cancel-notice
 * info reused from QuickToCardResultData, and a shading resource. initLocalData hands the whole
 * object to LocalCardBinInfo.create to build its local form.
 */
package com.talrinor.payment.quanotor.net.bean.response.impl;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;

public class CPCardBinInfo extends ResultData<LocalCardBinInfo> {

    private CPPayConfig.BankCardInfo bankCardInfo;
    private String usageTips;
    private String token;
    private CPPayConfig.H5Url url;
    private QuickToCardResultData.CancelNotifyInfo cancelNotifyInfo;
    /**
     * This is the only field with a setter, so a caller can attach or swap the shading resource
     * after the object is built. Every other field keeps the value it was created with.
     */
    private StaticResource.Data shading;

    public CPPayConfig.BankCardInfo getBankCardInfo() {
        return bankCardInfo;
    }

    public String getUsageTips() {
        return usageTips;
    }

    public String getToken() {
        return token;
    }

    public CPPayConfig.H5Url getUrl() {
        return url;
    }

    public QuickToCardResultData.CancelNotifyInfo getCancelNotifyInfo() {
        return cancelNotifyInfo;
    }

    public StaticResource.Data getShading() {
        return shading;
    }

    public void setShading(StaticResource.Data shading) {
        this.shading = shading;
    }

    @NonNull
    @Override
    @WorkerThread
    protected LocalCardBinInfo initLocalData() {
        return LocalCardBinInfo.create(this);
    }
}
