/*
 * Holds the data the card and phone screen needs: the payment info, the active info that decides
 * which inputs appear, and a bottom description. init fills these from PayData and CPPayInfo. When
 * either argument is null it returns false and leaves every field unchanged. setActiveInfo lets
 * callers replace the active info later.
 */
package com.talrinor.payment.quanotor.counter.ui.paycheckcardandphone;

import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayCheckCardAndPhoneModel {

    // 支付数据
    private CPPayInfo payInfo;

    private LocalPayConfig.CPActiveInfo activeInfo;

    // 底部描述信息
    private String bottomDesc;

    public LocalPayConfig.CPActiveInfo getActiveInfo() {
        return activeInfo;
    }

    public String getBottomDesc() {
        return bottomDesc;
    }

    public CPPayInfo getPayInfo() {
        return payInfo;
    }

    public boolean init(PayData payData, CPPayInfo payInfo) {

        if (payData == null || payInfo == null) {
            return false;
        }

        // bottomDesc is written only when the flag is set. Otherwise it keeps its earlier value,
        // which is null before the first successful init.
        if (payData.isPayBottomDescNonEmpty()) {
            bottomDesc = payData.getPayConfig().getNewBottomDesc();
        }

        this.payInfo = payInfo;

        LocalPayConfig.CPPayChannel payChannel = payInfo.getPayChannel();
        if (payChannel != null) {
            // With a pay channel present, the active info comes from its bank card info. Without
            // one, a created default is used, so getActiveInfo is non-null after a successful
            // init.
            activeInfo = payChannel.getBankCardInfo().getActiveInfo();

        } else {
            //初始化
            activeInfo = LocalPayConfig.CPActiveInfo.create();
        }

        return true;
    }

    /**
     * Replaces the active info that init derived. Later reads of getActiveInfo return this value.
     */
    public void setActiveInfo(LocalPayConfig.CPActiveInfo activeInfo) {
        this.activeInfo = activeInfo;
    }
}
