/*
 * Sets the two-way contract for the guide screen that asks the user to set a mobile password. The
 * presenter fills the screen through the View's show, init and hide methods and reads
 * isFullScreen. The View reports the user's choices back through onNotSetClick and
 * clickOnSetButton, and asks the presenter which guide variant and bottom text apply.
 */
package com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

public interface GuideToSetMobilePasswordContract {
    interface View extends BaseView<Presenter> {
        void showSetPwdLogoImageView(String logoUrl);

        void showTitleBar(String title, String subTitle);

        void showSetPasswordRemark(String remark);

        void showSetPasswordDescription(String description, String protocolURL);

        void showSetPasswordButton(String text, String pwdSet);

        void showNotSetButton(String text);

        void initSmallFreeDesc(String text, String url);

        void showBottomLogo(String bottomDesc);

        void hideBottomLogo();

        boolean isFullScreen();
    }

    interface Presenter extends BasePresenter {
        void updateViewData();

        /**
         * GuideToSetMobilePasswordFragment passes false from the not-set button and true from a
         * back press.
         */
        void onNotSetClick(boolean pType);

        void clickOnSetButton(String vaultUrl);

        boolean isSmallFreeGuide();

        String payBottomDesc();

        String smallFreeGuideRemark();

        String smallFreeProtocolUrl();

        boolean isPayBottomDescNonEmpty();
    }

}
