package com.talrinor.payment.quanotor.counter.ui.guidefacepay;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the GuideOpenFacePay page and its presenter call on each other.
 */
public class GuideOpenFacePayContract {

    public interface Presenter extends BasePresenter {
        void clickOnSetButton(boolean isOpenFaceSwitch);
        void guideOpenFacePay();
        boolean isPayBottomDescNonEmpty();
        void onBackPressed();
        void onCreate();
        void onErrorDialogMainClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo cpControlInfo);
        void onNotSetClick();
        String payBottomDesc();
        void updateViewData();
    }

    public interface View extends BaseView<Presenter> {
        void exitFaceVerify();
        void hideBottomLogo();
        boolean isFullScreen();
        void showBottomLogo(String bottomLogoUrl);
        void showErrorDialog(String jumpCode, LocalControlInfo localControlInfo);
        void showIdentityButton(String identityText);
        void showMainDesc(String mainGuideDesc);
        void showTitleBar(String titleButton, String rightButton);
        void showTitleNoRightbtn(String title);
    }
}
