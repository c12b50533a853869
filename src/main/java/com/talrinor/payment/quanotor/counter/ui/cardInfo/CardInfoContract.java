/*
 * Declares the two sides of the card-info screen. The view renders a CardInfoModel, wires the
 * card-number tip, next button and keyboard hiding, reads the entered card back as a
 * PayBizData.BankCardInfo, and shows error dialogs, the bottom brand and usage tips. The presenter
 * binds the card, stores edited phone and certificate data, routes control-dialog buttons and
 * handles back navigation.
 */
package com.talrinor.payment.quanotor.counter.ui.cardInfo;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;

public interface CardInfoContract {
    interface View extends BaseView<Presenter> {
        void initView();

        void updateView(CardInfoModel model);

        /**
         * Builds the request-side card data from what the user entered on the screen. The
         * presenter stores it on PayData before it sends the bind request.
         */
        PayBizData.BankCardInfo getBankCardInfo(CardInfoModel model);

        void setCardNumTipOnClickListener();

        void setNextButtonOnClickListener();

        void clickBlankHideKeyBoard();

        void showErrorDialog(String message, LocalControlInfo control);

        void setCardInfoFocus();

        void showBottomBrand(String bottomBrand);

        void showUserTips(String userTips);

        void hiddenUserTips();
    }

    interface Presenter extends BasePresenter {
        void bindCard();

        void modifyCardNo();

        void savePhoneNum(String telPhone);

        void saveCertInfo(String certType, String certNo);

        void controlBtnClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo);

        /**
         * The shown implementations return true only when they have handled back themselves. False
         * lets the default back behaviour run.
         */
        boolean onBackPressed();
    }
}
