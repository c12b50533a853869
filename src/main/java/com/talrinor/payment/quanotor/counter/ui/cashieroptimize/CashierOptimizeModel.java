/*
 * Holds the cashier's pay config and pay data, together with the chosen common coupon and
 * installment plan. The current channel is the config's default channel. Changing it updates both
 * the pay info inherited from the base model and the config's default channel id, which keeps the
 * two in step.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BaseDataModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**********************************************************************************************
 * function: 收银台数据
 **********************************************************************************************/

public class CashierOptimizeModel extends BaseDataModel {

    private final int recordKey;
    private final LocalPayConfig mPayConfig;
    private final PayData mPayData;

    private LocalPayConfig.CommonChannelCoupon selectCommonCoupon;
    private LocalPlaneInfoResult selectPlaneInfo;

    public LocalPlaneInfoResult getSelectPlaneInfo() {
        return selectPlaneInfo;
    }

    public LocalPayConfig.CommonChannelCoupon getSelectCommonCoupon() {
        return selectCommonCoupon;
    }

    public void setSelectPlaneInfo(LocalPlaneInfoResult selectPlaneInfo) {
        this.selectPlaneInfo = selectPlaneInfo;
    }

    public void setSelectCommonCoupon(LocalPayConfig.CommonChannelCoupon selectCommonCoupon) {
        this.selectCommonCoupon = selectCommonCoupon;
    }

    public CashierOptimizeModel(int key, @NonNull LocalPayConfig payConfig, @NonNull PayData payData) {
        this.recordKey = key;
        this.mPayConfig = payConfig;
        this.mPayData = payData;
        // Seeds the pay info with the config's default channel as soon as the model exists.
        getPayInfo().setPayChannel(payConfig.getDefaultChannel());
    }

    @Nullable
    public LocalPayConfig.CPPayChannel getCurrentPayChannel(){
        if (mPayConfig==null){
            return null;
        }
        return mPayConfig.getDefaultChannel();
    }

    /**
     * currentChannel must not be null, because its id is read to update the config.
     */
    public void setCurrentPayChannel(LocalPayConfig.CPPayChannel currentChannel){
        getPayInfo().setPayChannel(currentChannel);
        mPayConfig.setDefaultPayChannel(currentChannel.getId());
    }

    @Override
    public LocalPayConfig getPayConfig() {
        return mPayConfig;
    }

    public PayData getPayData() {
        return mPayData;
    }

    /**
     * Returns the current channel's real amount. It falls back to the order discount amount when
     * that amount is empty or there is no channel, and returns null if neither is set.
     */
    public String getChannelAmount() {
        String amount = null;
        if (getCurrentPayChannel() != null) {
            amount = getCurrentPayChannel().getRealAmount();
        }
        if(TextUtils.isEmpty(amount) && mPayConfig.getOrderDisInfo() != null) {
            amount = mPayConfig.getOrderDisInfo().getAmount();
        }
        return amount;
    }

    /**
     * Copies the config's current default channel into the pay info again, and does nothing when
     * there is none.
     */
    public void initPayChannel() {
        LocalPayConfig.CPPayChannel defaultPayChannel = getCurrentPayChannel();
        if(defaultPayChannel == null) {
            return;
        }
        getPayInfo().setPayChannel(defaultPayChannel);
    }
}
