package com.talrinor.payment.quanotor.counter.ui.paysuccessset;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;

/**
 * What the PaySuccessSet page and its presenter call on each other.
 */
public class PaySuccessSetContract {

    public interface Presenter extends BasePresenter {
        String buttonText();
        String desc();
        String feedbackUrl();
        void initSuccessDialog();
        boolean isAmountNonEmpty();
        boolean isButtonTextNonEmpty();
        boolean isDescNonEmpty();
        boolean isFeedbackUrlNonEmpty();
        boolean isGoodsInfoNonEmpty();
        boolean isOrderPayDescNonEmpty();
        boolean isProtocolUrlNonEmpty();
        boolean isRemarkNonEmpty();
        boolean isShowNeedSetButton();
        boolean isShowRealNameInfo();
        boolean isTitleNonEmpty();
        void onJumpUrlClick(String url);
        void paySuccessSetFinish();
        String protocolUrl();
        String remark();
        String title();
    }

    public interface View extends BaseView<Presenter> {
    }
}
