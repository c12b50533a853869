package com.talrinor.payment.quanotor.counter.ui.sms;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.util.PayUtil;

/**
 * The SMS code of a pay with a card being bound: the pay and a new code carry the card that the
 * user entered (the flow's bank card info), signed with the rest of the business data.
 */
public class PaySMSPresenterBankCard extends PaySMSPresenter {

    public PaySMSPresenterBankCard(int recordKey, @NonNull PaySMSContract.View view, @NonNull PayData payData,
                                   @NonNull SMSModel smsModel) {
        super(recordKey, view, payData, smsModel);
    }

    @Override
    public PayBizData fillParamAndGetBizData(CPPayParam param) {
        PayBizData bizData = super.fillParamAndGetBizData(param);
        if (mPayData != null && mPayData.getBankCardInfo() != null) {
            bizData.setBankCard(mPayData.getBankCardInfo());
            PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
        }
        return bizData;
    }

    @Override
    public PayBizData fillReSmsParamAndGetBizData(CPPayParam param) {
        super.fillReSmsParamAndGetBizData(param);
        if (mPayData == null || mPayData.getBankCardInfo() == null) {
            return null;
        }
        PayBizData bizData = new PayBizData();
        bizData.setBankCard(mPayData.getBankCardInfo());
        PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
        return bizData;
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_MESSAGE_BANK_CARD_PAGE_OPEN", PaySMSFragment.class, true);
    }
}
