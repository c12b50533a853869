package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidesetpwd;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the forgotten password's set-password guide page and its presenter call on each other.
 */
public class RetrievePwdGuideSetContract {

    public interface Presenter extends BasePresenter {
        void onSetPassword();
        void onFinish();
    }

    public interface View extends BaseView<Presenter> {
        void setTitle(String title);
        void setLogo(String url);
        void setMainDesc(String desc);
        void setSubDesc(String desc);
        void setSureTxt(String text);
        void setTemporarilyNot(String text);
    }
}
