/*
 * Pairs the view and presenter roles of the SMS verification screen: PayUPSMSFragment implements
 * View and takes its Presenter through setPresenter from BaseView. The presenter receives
 * lifecycle and click events and fills pay parameters. The view exposes only setters for text,
 * enabled state and error display, so all logic stays on the presenter side.
 */
package com.talrinor.payment.quanotor.counter.ui.sms.up;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public interface PayUPSMSMContract {

    interface Presenter extends BasePresenter {

        void onCreate();

        void OnSureButtonListenerClick();

        void OnRefreshListenerClick();

        PayBizData fillParamAndGetBizData(CPPayParam payParam);

        void countDownCancel();

        void clearSmsTip();

        /**
         * Called from the error dialog's main button with the control that produced the dialog and
         * the entry that was chosen.
         */
        void onErrorDialogMainClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo errorInfo);

        void getTDSignRiskCodeSuccess(String riskCode);

        @Override
        void start();
    }

    interface View extends BaseView<Presenter> {

        void waitingForCloseLoadingDialog();

        void showErrorDialog(String message, LocalControlInfo localControlInfo);

        String getStringResources(int stringId);

        void setBottomLogo(String toRight);

        void setRefreshTip(String tip);

        void setVerify(String verify);

        void setSureButtonDisabled();

        void setSureButtonEnabled();

        void setRefreshTipEnable(boolean enable);

        void setTitle(String title);

        void hideBottomLogo();

        void initView();

        void initListener();

    }
}
