package com.talrinor.payment.quanotor.counter.ui.sms.uppay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.info.CPShowSerParam;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSContract;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;

/**
 * The SMS page of a UnionPay signing opened from the pay settings: the code is sent and confirmed
 * as for a signed pay, but no pay follows; the pay settings list is asked again and its page
 * replaces the stack with the new sign state.
 */
public class UPSignSetSMSPresenter extends UPSignPaySMSPresenter {

    private static final String TAG = "UPSignSetSMSPresenter";
    private final int recordKey;
    @NonNull
    private final PayData mPayData;

    public UPSignSetSMSPresenter(int recordKey, @NonNull PaySMSContract.View view, @NonNull SMSModel data,
                                 @NonNull PayData payData) {
        super(recordKey, view, data, payData);
        this.recordKey = recordKey;
        this.mPayData = payData;
    }

    @Override
    protected void onSignConfirmed() {
        mView.stopLoadingAnimation();
        mView.setSureButtonEnabled();
        mPayData.setCanBack(true);
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY",
                new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int resultCode, String tdSignedData) {
                        refreshPaySetting(tdSignedData);
                    }
                });
    }

    private void refreshPaySetting(String tdSignedData) {
        CPShowSerParam showParam = new CPShowSerParam();
        showParam.setBizType("account");
        showParam.setTdSignedData(tdSignedData);
        NetHelper.showPayWayList(recordKey, showParam, new BusinessCallback<LocalShowPayWayResultData, Void>() {
            @Override
            public void showLoading() {
                mView.showProgress();
            }

            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            public void onSuccess(@Nullable LocalShowPayWayResultData data, @Nullable String message, @Nullable Void control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("UPPAY_SIGN_SET_SMS_ERROR", TAG + " refreshPaySetting() onSuccess() data == null");
                    mView.getBaseActivity().backToEntrance();
                    return;
                }
                ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822912));
                PaySetPaywayFragment paySetPayWay = PaySetPaywayFragment.newInstance(recordKey, mView.getBaseActivity());
                new PaySetPresenter(recordKey, PaySetResultData.create(data, false), paySetPayWay, mPayData);
                mView.getBaseActivity().backToAndStartNew(paySetPayWay);
            }

            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                BuryManager.getEllaRia().e("UPPAY_SIGN_SET_SMS_ERROR", TAG + " refreshPaySetting() onFailure() errorCode="
                        + errorCode + " message=" + message);
                mView.getBaseActivity().backToEntrance();
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("UPPAY_SIGN_SET_SMS_ERROR", TAG + " refreshPaySetting() onException() message=" + message);
                mView.getBaseActivity().backToEntrance();
            }
        });
    }
}
