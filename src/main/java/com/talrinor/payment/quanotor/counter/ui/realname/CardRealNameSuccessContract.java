/*
 * Pairs the view and presenter of the card real-name success screen. The presenter decides what to
 * show and the view only renders or hides pieces when told.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

public interface CardRealNameSuccessContract {

    /**
     * Implementations must look up their widgets in showCardRealNameSuccessView before the other
     * methods touch them.
     */
    interface View extends BaseView<Presenter>{

        void showCardRealNameSuccessView();

        void initCardRealNameSuccessTitle();

        void showRealNameData(String realAuthName, String realAuthDesc);

        void showRealNameTips(String payResultTitle);

        void showButtonTextIKown();

        void hiddenRealNameData();

        void hiddenRealNameTips();

        void showPayBottomDesc(String newPayBottomDesc);
    }

    /**
     * onBackCardRealNameSuccess ends the screen; start drives the whole first render.
     */
    interface Presenter extends BasePresenter {

        void showCardRealNameSuccessView();

        void initCardRealNameSuccessTitleInfo();

        void showRealNameTips();

        void showRealNameData();

        void showDisDataPaySetInfoButtonText();

        void onBackCardRealNameSuccess();

        void showPayBottomDesc();

    }
}
