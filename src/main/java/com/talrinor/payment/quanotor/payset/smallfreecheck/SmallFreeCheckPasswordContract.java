package com.talrinor.payment.quanotor.payset.smallfreecheck;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the SmallFreeCheckPassword page and its presenter call on each other.
 */
public class SmallFreeCheckPasswordContract {

    public interface Presenter extends BasePresenter {
        void checkMobilePassword(String mobilePwd);
        void checkPcPassword(String pcPwd);
        void clearPwd();
        void forgetMobilePwd();
        boolean isMobilePassword();
        boolean isPCPassword();
    }

    public interface View extends BaseView<Presenter> {
        void clearPwd();
        String getMobilePwd();
        String getPcPwd();
        void showMobilePassword();
        void showPCPassword();
        void showSmallFreeCheckPasswordTitleBar();
        void showSmallFreeCheckPasswordView();
        void updateBottomLogo(String bottomLogo);
    }
}
