package com.talrinor.payment.quanotor.counter.ui.sms;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

/**
 * The SMS code of a combined pay: the pay and a new code go to the second channel of the
 * combination, marked with the top channel's combination id.
 */
public class PaySMSPresenterCombine extends PaySMSPresenter {

    public PaySMSPresenterCombine(int recordKey, @NonNull PaySMSContract.View view, @NonNull PayData payData,
                                  @NonNull SMSModel smsModel) {
        super(recordKey, view, payData, smsModel);
    }

    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        PayBizData bizData = super.fillParamAndGetBizData(param);
        toCombineChannel(param);
        return bizData;
    }

    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        PayBizData bizData = super.fillReSmsParamAndGetBizData(param);
        toCombineChannel(param);
        return bizData;
    }

    /**
     * Without the combination's channel the request stays the single channel's.
     */
    private void toCombineChannel(@NonNull CPPayParam param) {
        LocalPayCombinationResponse.CombineChannelInfo combineChannel = mSmsModel.getCombineChannelInfo();
        if (combineChannel == null) {
            return;
        }
        LocalPayConfig.CPPayChannel channel = combineChannel.getCPPayChannel();
        if (channel != null) {
            param.setPayEnum(channel.getPayEnum());
            param.setPayChannelId(channel.getId());
            param.setToken(channel.getToken());
            param.setBizMethod(channel.getBizMethod());
            param.setChannelSign(channel.getChannelSign());
        }
        if (mSmsModel.getTopChannel() != null) {
            param.setExtraCombinId(mSmsModel.getTopChannel().getPid());
        }
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_COMBINE_PAGE_OPEN", PaySMSFragment.class, true);
    }
}
