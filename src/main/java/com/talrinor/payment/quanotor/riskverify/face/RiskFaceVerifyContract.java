/*
 * Pairs the face-check presenter with its view: the view reports clicks and lifecycle events to
 * the presenter, and the presenter fills in the text, hides the popup and shows control dialogs
 * through the view.
 */
package com.talrinor.payment.quanotor.riskverify.face;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.riskverify.IRiskCtrlCallBack;

public class RiskFaceVerifyContract {

    /**
     * Package-private, so only types in this package can implement or call it.
     */
    interface Presenter extends BasePresenter {

        boolean isFaceRunning();

        void onCloseListener();

        void onCreate();

        void onPageViewListener();

        void onSureButtonListener();


    }

    public interface View extends BaseView<Presenter> {

        void dismissPopup();

        boolean isNoHistoryBgPage();

        void onCancel();

        void setBtnTxt(String btnMsg);

        void setTitle(String title);

        void setVerifyPrompt(String riskDesc);

        void showErrorDialog(final LocalControlInfo info, final String message, final IRiskCtrlCallBack iRiskCtrlCallBack);

    }

}
