/*
 * Pairs the view and presenter interfaces of the optimized cashier screen. The view side takes
 * amounts, merchant and help text, the protocol, discount info, loading and result animations, and
 * freeze state. The presenter side takes user actions: choosing coupons, channels and installment
 * plans, moving to other pages, and paying or cancelling, plus create and destroy hooks.
 */
package com.talrinor.payment.quanotor.counter.ui.cashieroptimize;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.coupon.cashier.CouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;

import java.util.List;

public interface CashierOptimizeContract {

    interface View extends BaseView<Presenter> {
        /**
         * Receives the whole cashier model, including its pay config and current channel.
         */
        void initPayChannel(@NonNull CashierOptimizeModel data);
        String getDisplayAmount();
        void setRealAmount(String amount);
        void setExchangeRate(String exchangeRate);
        void setMerchant(String tips, boolean isSuperPage);
        void setHelpInfo(String help);
        void showPayAfterBenefit(LocalPayConfig payConfig);
        void showProtocol(String content);
        void setNextBtnTxt(String txt);

        /**
         * Discount info is either hidden, or shown with its text and the order amount.
         */
        void hideDisCountInfo();
        void showDiscountInfo(String disTxt, String orderAmount);

        void onFreeze();
        void showOrderDetailDialog(List<LocalPayConfig.GoodsInfo> goodsInfos);
        void hideProtocol();
        void startLoadingAnimation(String loadingText);
        void updateBtnEnabled(boolean enabled);
        void finishPay(LocalPayResponse payResponse);
        void stopLoadingAnimation(boolean isFailed);
        void startOkAnimation(LocalPayResponse payResponse, boolean isSuccess);
        void onUnfreeze();
    }

    interface Presenter extends BasePresenter {
        boolean canBack();

        /**
         * Each coupon page reports its choice through its own presenter's callback type. The
         * refreshPriceWith methods below take the chosen coupon, plan or channel.
         */
        void gotoCommonCoupon(@NonNull CommonCouponCashierPresenter.Callback listener);
        void gotoBtCoupon(@NonNull CouponCashierPresenter.Callback listener);
        void gotoPayChannel(String preChannelId);
        void refreshPriceWithCommonCoupon(LocalPayConfig.CommonChannelCoupon selected);
        void refreshPriceWithBTCoupon(LocalPlaneInfoResult selected);
        void refreshPriceWithChannel(LocalPayConfig.CPPayChannel payChanel);
        void onMerchantInfoClick();
        void onHelpClick();
        void updateOkBtn(LocalPayConfig.CPPayChannel payChanel);
        void onNextClick();
        void onAllowanceDetailClick(@NonNull LocalPayConfig.CPPayChannel cpPayChannel);
        void onRecommendBtnClick(LocalPayConfig.CPPayChannel cpPayChannel);
        void gotoQuickBindCard(LocalPayConfig.CPPayChannel channel);

        void cancelPay();
        void finishPay(LocalPayResponse payResponse);
        /**
         * The result comes back through PlanCallback: either the new plan info, or an error
         * message that may be null.
         */
        void changePlan(@NonNull LocalPayConfig.CPPayChannel cpPayChannel, @NonNull LocalPayConfig.ChannelInstallment planInfo, @NonNull PlanCallback planCallback);

        void onCreate();
        void onDestroy();
    }
}
