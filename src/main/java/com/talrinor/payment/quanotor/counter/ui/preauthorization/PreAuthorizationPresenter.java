/*
 * Drives the pre-authorization screen between its model and its view. The constructor registers
 * itself with the view. When start is called from the fragment's onResume, it runs the view's init
 * methods in order, then applies the freeze text, input visibility, brand and button state. The
 * brand uses the RecordStore record for recordKey. onNext reads the entered card data back from
 * the view and either sends it to a password check through toPayCheck or pays in the background
 * through smallFreePay, fetching a risk code first when the channel requires one.
 */
package com.talrinor.payment.quanotor.counter.ui.preauthorization;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public class PreAuthorizationPresenter implements PreAuthorizationContract.Presenter {
    private static final String TAG = "PreAuthorizationPresenter";
    private final PreAuthorizationModel mModel;
    private final PreAuthorizationContract.View mView;
    /**
     * Used both to look up the RecordStore record for brand hiding and as the key passed to
     * RiskCodeManager.
     */
    private final int recordKey;

    public PreAuthorizationPresenter(int recordKey, @NonNull PreAuthorizationContract.View view, @NonNull PreAuthorizationModel model) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mModel = model;
        view.setPresenter(this);
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.Presenter
    public void start() {
        this.mView.initView();
        this.mView.initTitleBar();
        this.mView.initListener();
        initViewData();
    }

    private void initViewData() {
        setFreezeInfo();
        setInputInfo();
        setBrandInfo();
        // This comes last because isVerified depends on the visibility that setInputInfo has just
        // set.
        this.mView.updateNextButtonState();
    }

    @Override // com.talrinor.payment.quanotor.counter.ui.preauthorization.PreAuthorizationContract.Presenter
    public void onNext() {
        PreAuthorizationModel preAuthorizationModel = this.mModel;
        if (preAuthorizationModel == null || preAuthorizationModel.getCurPayChannel() == null) {
            BuryManager.getEllaRia().e("PREAUTHORIZATIONPRESENTER_ERROR", "PreAuthorizationPresenter onNext() mModel == null || mModel.getCurPayChannel() == null ");
            return;
        }
        LocalPayConfig.CPPayChannel curPayChannel = this.mModel.getCurPayChannel();
        PayBizData.BankCardInfo bankCardInfo = this.mView.getBankCardInfo();
        // Only a channel with a non-empty commendPayWay that is not small-free and needs a
        // password goes to toPayCheck. Every other case, including an empty commendPayWay, falls
        // through to smallFreePay. Note that when isNeedVerifyPwd is false, the default pay info
        // has already been given the business type and card info before falling through.
        if (!TextUtils.isEmpty(curPayChannel.getCommendPayWay())) {
            if (!curPayChannel.isSmallFree()) {
                CPPayInfo defaultPayInfo = curPayChannel.getDefaultPayInfo();
                defaultPayInfo.setBusinessTypeToPayParam(this.mModel.getBusinessType());
                defaultPayInfo.setBankCardInfo(bankCardInfo);
                if (curPayChannel.isNeedVerifyPwd()) {
                    ((CounterActivity) this.mView.getBaseActivity()).toPayCheck(defaultPayInfo);
                    return;
                }
            }
            smallFreePay(curPayChannel, bankCardInfo);
            return;
        }
        smallFreePay(curPayChannel, bankCardInfo);
    }

    private void smallFreePay(LocalPayConfig.CPPayChannel payChannel, final PayBizData.BankCardInfo bankCardInfo) {
        if (payChannel == null) {
            BuryManager.getEllaRia().e("PREAUTHORIZATIONPRESENTER_ERROR", "PreAuthorizationPresenter smallFreePay() payChannel == null ");
            return;
        }
        // The button is disabled before the possibly asynchronous payment, so a second tap cannot
        // start another one until an edit enables it again.
        this.mView.setSureButtonDisabled();
        // When a risk code is needed, the string returned in onFinal is passed on to
        // payInBackground. Otherwise an empty string is passed. bankCardInfo is final so the
        // callback can capture it.
        if (payChannel.isNeedTdSigned()) {
            RiskCodeManager.getInstance(this.mView.getBaseActivity()).getRiskCode(this.recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {

                @Override // com.talrinor.payment.quanotor.biometric.RiskCodeCallback
                protected void onFinal(int i, String str) {
                    ((CounterActivity) PreAuthorizationPresenter.this.mView.getBaseActivity()).payInBackground(str, bankCardInfo, true);
                }
            });
        } else {
            ((CounterActivity) this.mView.getBaseActivity()).payInBackground("", bankCardInfo, true);
        }
    }

    /**
     * Requires the model, its pay channel and the channel's bank card info. If any of these is
     * missing, it logs an error, and its callers then make no show or hide calls at all.
     */
    private boolean isDataValid() {
        PreAuthorizationModel preAuthorizationModel = this.mModel;
        if (preAuthorizationModel != null && preAuthorizationModel.getCurPayChannel() != null && this.mModel.getCurPayChannel().getBankCardInfo() != null) {
            return true;
        }
        BuryManager.getEllaRia().e("PREAUTHORIZATIONPRESENTER_ERROR", "PreAuthorizationPresenter isDataValid() mModel == null\n        || mModel.getCurPayChannel() == null\n        || mModel.getCurPayChannel().getBankCardInfo() == null");
        return false;
    }

    private void setFreezeInfo() {
        if (isDataValid()) {
            if (!TextUtils.isEmpty(this.mModel.getFreezeInfo())) {
                this.mView.showFreeze(this.mModel.getFreezeInfo());
            } else {
                this.mView.hideFreeze();
            }
        }
    }

    private void setInputInfo() {
        if (isDataValid()) {
            // There are four cases: "cvv" shows only the CVV, "expireDate" shows only the date,
            // "cvvAndExpireDate" shows both, and anything else hides both. With both hidden,
            // updateNextButtonState later enables the button because hidden inputs pass.
            if ("cvv".equals(this.mModel.getCollectInstruction())) {
                this.mView.showCvv();
                this.mView.hideValidData();
            } else if (PreAuthorizationModel.PRE_AUTHORIZATION_VERIFY_EXPIREDATA.equals(this.mModel.getCollectInstruction())) {
                this.mView.showValidData();
                this.mView.hideCvv();
            } else if ("cvvAndExpireDate".equals(this.mModel.getCollectInstruction())) {
                this.mView.showCvv();
                this.mView.showValidData();
            } else {
                this.mView.hideCvv();
                this.mView.hideValidData();
            }
            // setFocus runs after the visibility changes because it checks isShown on each input.
            this.mView.setFocus();
        }
    }

    private void setBrandInfo() {
        // When the record says to hide the brand, it is hidden and setBottomBrand does not run.
        if (RecordStore.getRecord(this.recordKey).isHideBrand()) {
            this.mView.hideBottomBrand();
        } else {
            // A null or empty description leaves the brand view unchanged.
            this.mView.setBottomBrand(this.mModel.getPayBottomDesc());
        }
    }
}
