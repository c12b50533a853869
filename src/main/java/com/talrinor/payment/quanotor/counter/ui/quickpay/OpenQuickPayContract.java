/*
 * Declares a view and presenter pair for confirming quick pay: the view adds nothing to BaseView,
 * and the presenter adds a confirm action that takes a priority order and guide info.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * 开通快付的确认页
 */
interface OpenQuickPayContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {
        /**
         * 确认操作
         *
         * @param priorType 顺序
         * @param guideOkpInfo 引导信息
         */
        void onOkButtonClick(String priorType, final LocalPayResponse.GuideOkpInfo guideOkpInfo);
    }
}
