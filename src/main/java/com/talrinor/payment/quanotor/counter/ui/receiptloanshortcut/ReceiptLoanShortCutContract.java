/*
 * Defines the view and presenter contract for a screen that shows card and identity details,
 * occupation and revenue choices and an agreement checkbox before going on. The presenter drives
 * the view through paired show and hide methods and reads input back through the view's getters.
 * The view passes actions such as choosing a bank back to the presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;

public interface ReceiptLoanShortCutContract {

    /**
     * The getters return what the user has entered or chosen, for the presenter to read back.
     */
    public interface View extends BaseView<Presenter> {
        void initView();
        void hideMarketTips();

        void showMarketTips(String tips);

        void hiddenArrow();

        void showArrow();

        void hiddenCardInfo();

        void showCardInfo();

        void showCardLogo(String logoUrl);

        void hiddenCardLogo();

        void hiddenCardNumMask();

        void showCardNumMask(String cardNumMask);

        void showNameMask(boolean isHidden, String nameMask);

        void hideNameMask();

        void showMobileMask(boolean isHidden, String mobileMask);

        void hiddenMobileMask();

        void hidePhoneMask();

        void showCertNumMask(boolean isHidden, String certNumMask);

        void hideCertNumMask();

        void hideRevenue();

        /**
         * Both option views need non-null option data together with the selected code and name.
         */
        void showRevenue(@NonNull LocalBtFastResultDataResponse.JDPTypeOptionInfo revenueData, String revenueCode, String revenueName);

        void hideOccuption();

        void showOccuption(@NonNull LocalBtFastResultDataResponse.JDPTypeOptionInfo occupationData, String occuptionCode, String occuptionName);

        void initProtocol(boolean isHidden, boolean isChecked, String protNameA, String protUrlA);

        void initTitleBar(String title);

        void onChannelBankClick();

        boolean getCheatBoxState();

        void setNextTxt(String tips);

        void hiddenUserTips();

        void showUserTips(String tips);

        String getName();

        String getOccuption();

        String getRevenue();

        String getPhoneNum();

        String getCertNum();

    }

    public interface Presenter extends BasePresenter {
        void onCreate();

        void setRevenueHasShow(boolean isShow);

        void dynamicShowReven(String tips);

        void onNext(boolean isDelay);

        boolean isShowArrow();

        boolean isNextFeasible();

        boolean isBtProtocolChecked();

        boolean isRealName();

        boolean isShowCardInfo();

        void toChooseBank();

        /**
         * These take the user's occupation and income choices from the view.
         */
        void updateVocation(String vocation);

        void updateIncome(String income);

        void finishReceiptLoanShortCut();
    }

}
