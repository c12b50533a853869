/*
 * Variant of PayUPSMSPresenter for combined payments, with two changes. When the SMS is resent,
 * the pay parameters are rewritten from the model's combine channel. Its onCreate only reports a
 * page event.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.up;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;

public class PayUPSMSPresenterCombine extends PayUPSMSPresenter {


    public PayUPSMSPresenterCombine(
            int payId, @NonNull PayUPSMSMContract.View view, @NonNull PayData payData,
            @NonNull SMSModel smsModel
    ) {
        super(payId, view, payData, smsModel);
    }

    @Override
    public CPPayParam getRepeatSendSmsParam(CPPayParam cpPayParam) {
        if (mSmsModel.getCombineChannelInfo() != null) {
            LocalPayConfig.CPPayChannel cpPayChannel = mSmsModel.getCombineChannelInfo().getCPPayChannel();
            cpPayParam.setPayEnum(cpPayChannel.getPayEnum());
            cpPayParam.setPayChannelId(cpPayChannel.getId());
            cpPayParam.setToken(cpPayChannel.getToken());
            cpPayParam.setBizMethod(cpPayChannel.getBizMethod());
            cpPayParam.setChannelSign(cpPayChannel.getChannelSign());
            cpPayParam.setExtraCombinId(mSmsModel.getTopChannel().getPid());
        }
        return cpPayParam;
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_PAY_UP_SMS_PRESENTER_COMBINE_OPEN", PayUPSMSFragment.class);
    }
}
