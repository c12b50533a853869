/*
 * Declares the view and presenter interfaces for a screen that shows two combined payment
 * channels, a top one and a passive one. Each channel has its own coupon and installment rows, and
 * the screen also has a pay button, a loading animation and dialogs. The presenter receives the
 * user's clicks, the back press and the password for pay, and it drives the view through the
 * view's update, show, hide and setter methods. On request, the view also hands out its two
 * include layouts and its string resources.
 */
package com.talrinor.payment.quanotor.counter.ui.combinepayment;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.payloading.interf.IJdPayCircleListener;

public interface CombinePaymentContract {
    interface View extends BaseView<Presenter> {
        void setCircleFinishListener(IJdPayCircleListener listener);

        LinearLayout getTopIncludeLayout();

        LinearLayout getPassiveIncludeLayout();

        String getStringResources(int resId);

        void initView();

        void updateTopChannelInfo(LocalPayCombinationResponse.CombineChannelInfo info);

        void updatePassiveChannelInfo(LocalPayCombinationResponse.CombineChannelInfo info);

        void updateTopChannelPrice(String price);

        void initTitleBar();

        /**
         * Takes the container as a parameter, so one method can set up either of the layouts
         * returned by getTopIncludeLayout and getPassiveIncludeLayout.
         */
        void initCouponAndInstallmentResources(LinearLayout layout);

        void initListener();

        void setPayButtonOnClickListener();

        void setCouponAndInstallmentLayoutListener();

        void setCouponAndInstallmentLayoutPassiveListener();

        void setDiscountAmount(String discountAmount);

        /**
         * Takes the error text together with the control info, and the presenter can later pass
         * that control info back through controlBtnClick along with one of its error infos.
         */
        void showErrorDialog(String errorMsg, LocalControlInfo localControlInfo);

        void setPayButtonText(String buttonContent);

        void startLoadingAnimation();

        void stopLoadingAnimation();

        void showCouponLayout();

        void hideCouponLayout();

        void setCouponContentDoNotUseNow();

        void setCouponContentNoCoupon();

        void setCouponContentNotAvailable();

        void setCouponContentPleaseChoose();

        void setCouponLabel(String couponText);

        void setCouponContent(String couponText);


        void showInstallmentLayout();

        void hideInstallmentLayout();

        void setInstallmentLabel(String label);


        void hideCouponAndInstallmentLayout();

        void showInstallmentAndCouponDivider(boolean show);

        void showExitDialog();

        void startAnimationOk();

        void updateInstallment(@NonNull LocalPayConfig.ChannelInstallment currentChannelInstallment);

        void updateBottomLogo(String bottomLogoUrl);

        void hidePassiveCouponAndInstallmentLayout();

        void setTopPromotion(String promotion);
    }

    interface Presenter extends BasePresenter {
        void controlBtnClick(LocalControlInfo localControlInfo, LocalControlInfo.ErrorInfo errorInfo);

        /**
         * Takes the entered password as a plain String, while onPayClick carries no input.
         */
        void pay(String password);

        void onCouponClick();

        void onInstallmentClick();

        /**
         * This is the only click callback that returns a value to its caller.
         */
        boolean onBackPressedClick();

        void onChangeChannelClick();

        void onAbandonPayDialogCancelListenerClick();

        void onCouponPassiveClick();

        void onInstallmentPassiveClick();

        void onPayClick();

    }


}
