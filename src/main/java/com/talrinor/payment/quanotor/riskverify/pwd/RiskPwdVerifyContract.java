/*
 * Declares the presenter–view pair for a password verification popup. The presenter takes
 * lifecycle and user events, and drives the view through text setters, input-mode switches and
 * password getters. The view reports failures in an error dialog that carries a callback.
 */
package com.talrinor.payment.quanotor.riskverify.pwd;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;

public interface RiskPwdVerifyContract {

    interface View extends BaseView<RiskPwdVerifyContract.Presenter> {
        void setTitle(String titleTxt);
        void setVerifyPrompt(String verifyPrompt);
        void setCommonTips(String commonTips);
        void setBtnTxt(String btnTxt);
        void dismissPopup();
        void showPcPwd();
        void showMobilePwd();
        void clearPwd();
        void setSureButtonEnable(boolean enable);
        /**
         * The fragment returns encrypted content from its secure inputs and plain text from its
         * ordinary inputs.
         */
        String getPcPwd();
        String getMobilePwd();
        boolean isNoHistoryBgPage();
        void showErrorDialog(LocalControlInfo localControlInfo, String message, IRiskCtrlCallBack callback);
    }

    interface Presenter extends BasePresenter {
        void onCreate();
        void onCloseListener();
        void onPageViewListener();
        void payAction();
        void onPasswordInput();
        void onSureBtnListener();
    }
}
