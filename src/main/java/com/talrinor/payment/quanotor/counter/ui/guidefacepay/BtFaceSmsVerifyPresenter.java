package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.util.PayUtil;

/**
 * The BT quick pay's face check page when the pay goes with a new bank card: after the face check
 * the card pay carries the card, the address and the check's token, and the server's answer guides
 * the next page (the card's SMS code).
 */
public class BtFaceSmsVerifyPresenter extends BtFaceVerifyPresenter {

    public BtFaceSmsVerifyPresenter(int recordKey, @NonNull GuideOpenFacePayContract.View view, @NonNull VerifyFacePayMode model) {
        super(recordKey, view, model);
    }

    @Override
    protected void payWithFace(String faceBusinessId, String faceVerifyToken, String faceRequestId) {
        final CPPayParam payParam = new CPPayParam(recordKey);
        payParam.setPayChannelInfo(mModel.getPayInfo().getPayChannel());
        payParam.clonePayParamForBTQuickNewCard(mModel.getPayInfo());
        if (mPayData.getCardBinInfo() != null) {
            payParam.setToken(mPayData.getCardBinInfo().getToken());
        } else if (mModel.getBtFastResponse() != null) {
            payParam.setToken(mModel.getBtFastResponse().getToken());
        }
        payParam.setFaceBusinessId(faceBusinessId);
        payParam.setFaceVerifyToken(faceVerifyToken);
        payParam.setFaceRequestId(faceRequestId);
        final PayBizData payBizData = new PayBizData();
        payBizData.setBankCard(mModel.getBankCardInfo());
        payBizData.setAddressInfo(mModel.getAddressInfo());
        BaseActivity activity = mView.getBaseActivity();
        PayUtil.fillCert(recordKey, activity, payParam, payBizData);
        NetHelper.bindCardPay(recordKey, payParam, payBizData, payCallback(true));
    }
}
