/*
 * Defines the contract between the payment-settings screen and its presenter. PaySetPaywayFragment
 * implements View and receives its Presenter through setPresenter. The fragment calls start on
 * resume, hands its two adapters to updateAdapter and updateBottomAdapter, and routes back presses
 * and activity results through the presenter. PaySetAdapter calls openItemSetting when a row is
 * tapped.
 */
package com.talrinor.payment.quanotor.payset.paysetpage;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;

public interface PaySetConstract {
    interface View extends BaseView<Presenter> {

        /**
         * Both init methods look up views in the inflated layout, so they can only run after the
         * fragment has created its view.
         */
        void initPaySetTitle();

        void initPaySetView();

        void initBottomLogo(String bottomLogoUrl);

        void hideBottomLogo();

        void hideAppletHome();

        void showAppletHome();

        void openUrl(String url);

        void showCommonUrl(String url);

        /**
         * 更新页面信息
         */
        void updatePayInfoList(PaySetResultData paySetResultData);
    }

    interface Presenter extends BasePresenter {

        /**
         * 根据paySetResultData 更新界面
         */
        void updateAdapter(PaySetAdapter paySetAdapter, PaySetResultData paySetResultData);

        /**
         * 判断是否有底部入口，若有则更新底部
         */
        void updateBottomAdapter(PaySetAdapter paySetAdapter);

        /**
         * Called from a PaySetAdapter row click with that row's entry, after repeat taps have been
         * filtered out.
         */
        void openItemSetting(LocalShowPayWayResultData.PayWayInfo payWayInfo);

        /**
         * 返回及返回操作
         */
        void onBack();

        /**
         * 若为半屏则可以进行支持刷新操作
         */
        boolean isPreParePayFreshData();

        /**
         * 判断是否需要刷新状态
         */
        boolean isResfreshList();

        /**
         * 更新支付方式列表
         */
        void updateShowPayWayList();

        /**
         * 判断是否是半屏
         */
        boolean isHalfSetting();

        /**
         * 获取支付方式底部文案
         */
        String payBottomDesc();

        boolean isPayWayInfoFreeRemarkNonEmpty();

        boolean isPayBottomDescNonEmpty();
    }
}
