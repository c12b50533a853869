/*
 * Defines the two sides of the payment-info screen. The Presenter takes user clicks, lifecycle
 * calls and data requests, and decides what to show. The View is passive and exposes small show,
 * hide and set operations for the amount, coupons, channels, installments, recommendations,
 * dialogs and animations. The Presenter also extends the withholding presenter contract, so one
 * implementation must serve both. The View is typed to this Presenter through BaseView. Ordinary
 * coupons and common coupons each have their own family of calls on both sides.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.BasePresenter;
import com.talrinor.payment.quanotor.BaseView;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldContract;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayConfig;

import java.util.List;

public interface PayInfoContract {
    /**
     * The implementation must provide these methods plus everything in BasePresenter and
     * PayWithHoldContract.Presenter.
     */
    interface Presenter extends BasePresenter, PayWithHoldContract.Presenter {

        void cancelPay();//退出支付

        void finishPay(LocalPayResponse localPayResponse);//完成支付，退出，显示结果

        /**
         * Takes the amount as a String, so any formatting is done by the caller before the call.
         */
        void setAmountWithAnimation(String amount);

        /**
         * Receives the ChannelModel to open channel selection with, rather than reading it from
         * presenter state.
         */
        void goToSelectPaymentMode(ChannelModel model);

        void queryCouponList(String s);

        void updateAmountAndAccountInfo();

        /**
         * Replaces the channel currently used by the screen with the one passed in.
         */
        void updateCurrentChannel(LocalPayConfig.CPPayChannel cpPayChannel);

        /* 更新按钮上显示内容*/
        String updateBtnText();

        void updateChannel(boolean b);

        void updateChannelAndProfit();

        void updateClickListener();

        void updateCommonCouponInfo();

        void updateCouponInfo(String id);

        void updateInstallmentInfo();

        void updateView();

        /**
         * The coupon to pay with is passed in at pay time, as a String, instead of being read from
         * stored state.
         */
        void pay(String coupon);

        /**
         * Read side of the flag written by setCloseBindCardRecommend; the two together hold
         * whether the bind-card recommendation was closed.
         */
        boolean isCloseBindCardRecommend();

        void setCloseBindCardRecommend(boolean bCheck);

        void getJDTDSecurityStringByType();

        void getBtRefuelDialogInfo();

        void getRefuelInfo();

        void goToCombinPay();

        /**
         * Callers must pass a non-null coupon info.
         */
        void showCommonCouponInfo(@NonNull LocalPayConfig.CommonCouponInfo commonCouponInfo);
        void updateRealPriceAndOriginPriceAndDiscountDescByDefault();
        void goToSelectCommonCoupon();
        void goToSelectCoupon();
        void getRecDialogInfo();
        /**
         * Takes both the control info behind the dialog and the chosen error entry, matching the
         * dialog opened by View.showErrorDialog(String, LocalControlInfo).
         */
        void onErrorDialogMainClick(LocalControlInfo controlInfo, LocalControlInfo.ErrorInfo errorInfo);

        /**
         * Click handlers: the View forwards these taps here and does not act on them itself.
         */
        void onPayCheckClick();
        void onPaymentOptionClick();
        void onAddNewCardPayClick();
        void onBindCardRecommendClick();
        void onChannelRecommendClick();
        void onCouponClick();
        void onHelpImageClick();
        void onOrderDetailImageClick();
        void onInstallmentClick();
        void onProtocolClick();
        void onAllowanceDetailClick();

        void onBackFromLegoBanner();

        void onPause();
        /**
         * Returns a boolean, so the caller can ask whether leaving the screen is allowed before
         * doing it.
         */
        boolean canBack();

        boolean canShowHelpImage();
    }

    /**
     * Passive view; each method only changes what is displayed, or reads a displayed value back,
     * for the Presenter.
     */
    interface View extends BaseView<Presenter> {
        void initBury(PayData payData);
        void hideOriginPriceAndDiscountDesc();
        void showOriginPriceAndDiscountDesc();
        void updateCouponTotalCanUse(@NonNull LocalPayConfig.CouponInfo couponInfo);
        void updateRealPriceAndOriginPriceAndDiscountDescByCommonCoupon(
                @NonNull LocalPayConfig.CommonChannelCoupon commonChannelCoupon);
        void updateRealAmountAndTopDiscountDescAndShouldPayDescByCoupon(@NonNull LocalPlaneInfoResult LocalPlaneInfoResult);
        /**
         * Reads back the amount text the view currently shows.
         */
        String getDisplayAmount();
        void initView();
        void initListener();
        void startLoadingAnimation(String s);
        /**
         * The boolean tells the success animation whether this is a second payment.
         */
        void startOkAnimation(LocalPayResponse localPayResponse, boolean bSecondPay);
        void stopLoadingAnimation(boolean z);
        void setLego(List<CPPayConfig.LegoItem> list);
        void updateBtRateAndProtocol(@NonNull LocalPayConfig.ChannelInstallment channelInstallment);
        void showRefuelInfo(String refuelInfo, boolean bChecked);
        void showRecommendDialog(LocalPayConfig.RecommendData recommendData);
        void showBtRefuelDialog(LocalPayConfig.JPDialogResponseData jpDialogResponseData);
        /**
         * Title is required, content may be null.
         */
        void showBindCardRecommend(@NonNull String title, @Nullable String content);
        void hideBindCardRecommend();
        void showChannelRecommend(@NonNull String title, @Nullable String content);
        void hideChannelRecommend();
        void onProtocolClick(String url);
        void showOrderDetail(List<LocalPayConfig.GoodsInfo> list);
        /**
         * Fixed coupon-row states; showCouponContent and showCouponLabel set free text instead.
         */
        void setCouponClick();
        void setCouponContentDoNotUseNow();
        void setCouponContentPleaseChoose();
        void setCouponContentNoCoupon();
        void setCouponContentNotAvailable();
        void showCouponContent(String s);
        void showCouponLabel(String s);
        void setCommonCouponClick();
        void setCommonCouponContentNotAvailable();
        void setCommonCouponContentDesc(String s);
        void setCommonCouponContentDoNotUseNow();
        void setChannelClick();
        /**
         * Points the channel row's click at the payment-option handler, or, in the next method,
         * removes its listener.
         */
        void setChannelClickListenerToOptionClickListener();
        void setChannelClickListenerNull();
        void setPaymentMode(LocalPayConfig.CPPayChannel cpPayChannel, boolean isTop);
        void setPaymentModePleaseSelect();
        void setInstallmentClick();
        void hideInstallmentInfo();
        void showInstallmentLabel(String s);
        void showInstallmentContent(String s);
        void hidePayChannelDiscountInfo();
        void hideCrossBorderProtocol();
        void showCrossBorderProtocol();
        void setRealAmount(String s);
        void setPaymentReminders(String s);
        void setTopDiscountInfo(String s);
        void setTopOriginPriceDesc(String s);
        /**
         * Takes the colour to use for the text along with the click setup.
         */
        void setNextClick(int textColor);
        void showPaymentRemindersImage();
        void setTitleImageView(String s);
        void showRecommendInfo(LocalPayConfig.RecommendData recommendData);
        void hideRecommendInfo();
        void setSureButton(String s);
        void setSureButtonImageAsAddNewCard();
        void setSureButtonDisabled();
        void setSureButtonEnabled();
        void showSureButton();

        //筹码相关
        void hideAllowance();
        void showAllowanceUseInfo(String s, String s1);

        //付款方首页协议 隐藏付款方式layout
        void hidePayModeLayout();

        //付款方首页协议 隐藏账户信息
        void hideAccountInfo();

        //付款方首页协议 隐藏优惠券布局
        void hideCouponLayout();

        /**
         * Takes two strings and a time value for the amount animation.
         */
        void showAmountAnimation(String s, String s2, int time);

        //付款方首页协议 隐藏可用通用优惠券个数
        void hideAvailableCommonCouponNumber();

        //付款方首页协议 显示通用优惠券的个数
        void showAvailableCommonCouponNumber(String s);

        //付款方首页协议 隐藏通用优惠券信息
        void hideCommonCouponInfo();

        //付款方首页协议 跨境支付时金额在title区域
        void setAmountViewPositionWhenNewAddCardPay();

        //付款方首页协议 设置账户信息
        void setAccountInfo(LocalPayConfig.CPPayChannel cpPayChannel);

        //付款方首页协议 设置底部友情提示的文案
        void setOrderPromotionDesc(String s);

        //付款方首页协议 获取字符串
        String getStringResources(int id);

        //付款方首页协议 显示通用优惠券的标签内容
        void showCommonCouponLabel(String s);

        //付款方首页协议 展示错误Dialog
        void showErrorDialog(String returnMsg);
        /**
         * Overload that also carries control info, whose main button ends up in
         * Presenter.onErrorDialogMainClick.
         */
        void showErrorDialog(String returnMsg, LocalControlInfo localControlInfo);

        //付款方首页协议 设置标题栏下面显示的提示文字(大于50之类的提示)
        void setOrderForeignExchangeDesc(String s);

        void showHelpWebView(String url);
    }
}
