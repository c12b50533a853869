/*
 * Defines the two sides of the risk-control SMS verification screen. The Presenter receives
 * lifecycle and user-action callbacks. The View exposes what the presenter drives: texts, the code
 * input, the confirm button's enabled state, the keyboard and an error dialog.
 */
package com.talrinor.payment.quanotor.riskverify.sms;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;

public interface RiskSmsVerifyContract {

    interface Presenter extends BasePresenter {

        void onCreate();

        void onInput();

        void onSureButtonListener();

        void onReSendSmsListener();

        void onPageViewListener();

        void onCloseListener();

        void clearSmsTip();

    }

    interface View extends BaseView<Presenter> {

        void setCommonTips(String commonTips);

        void clearSMSInput();

        void setInputBoxHint(String hint);

        void setTitle(String title);

        void setVerifyPrompt(String content);

        void setBtnTxt(String btnText);

        void initSMSInput();

        void initSMSWidget();

        void startCheckSMSCode();

        /**
         * Gives the presenter the code currently entered.
         */
        String getCheckCode();

        void setSureButtonDisabled();

        void setSureButtonEnabled();

        /**
         * Reports whether a visible keyboard was hidden, so a caller can treat that as having used
         * up the action.
         */
        boolean hideKeyBoard();

        void showErrorDialog(LocalControlInfo controlInfo, String alertContent, final IRiskCtrlCallBack callBack);

        void dismissPopup();

        boolean isNoHistoryBgPage();
    }
}
