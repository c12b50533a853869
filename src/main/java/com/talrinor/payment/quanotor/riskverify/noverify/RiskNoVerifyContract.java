/*
 * Defines the view/presenter pair for the risk prompt. The view takes texts, a popup-hide call, a
 * background-mode flag and an error dialog, and the presenter receives confirm, close and
 * background-tap events plus a creation hook.
 */
package com.talrinor.payment.quanotor.riskverify.noverify;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;

public interface RiskNoVerifyContract {

    interface Presenter extends BasePresenter {

        void onSureButtonListener();

        /**
         * 关闭时回调
         */
        void onCloseListener();

        /**
         * 使用背景时，点击空白处回调
         */
        void onPageViewListener();

        void onCreate();
    }

    interface View extends BaseView<RiskNoVerifyContract.Presenter> {

        void setTitle(String title);

        void setVerifyPrompt(String prompt);

        void setBtnTxt(String text);

        /**
         * Hides the popup card, and on the fragment also its background, while a request runs.
         */
        void dismissPopup();

        boolean isNoHistoryBgPage();

        void showErrorDialog(LocalControlInfo controlInfo, String message, IRiskCtrlCallBack callBack);

    }

}
