package com.talrinor.payment.quanotor.counter.ui.retrievepwd.guidepay;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the RetrievePwdGuidePay page and its presenter call on each other.
 */
public class RetrievePwdGuidePayContract {

    public interface Presenter extends BasePresenter {
        boolean canBack();
        void finishPay(LocalPayResponse data);
        void onErrorDialogMainClick(LocalControlInfo control, LocalControlInfo.ErrorInfo errorInfo);
        void onNext();
        void onTemporarilyNotPay();
        void setCanBack(boolean b);
    }

    public interface View extends BaseView<Presenter> {
        void initView();
        void initListener();
        void setTitle(String title);
        void setLogo(String url);
        void setMainDesc(String desc);
        void setSubDesc(String desc);
        void setSureTxt(String text);
        void setTemporarilyNot(String text);
        void setSureButtonEnabled(boolean enabled);
        void startLoadingAnimation();
        void stopLoadingAnimation(boolean success);
        void startOkAnimation(LocalPayResponse response);
        void showErrorDialog(String message, LocalControlInfo control);
    }
}
