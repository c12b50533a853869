package com.talrinor.payment.quanotor.counter.ui.coupon.cashier;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.Coupon;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponContract;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * The credit channel's coupon page as the cashier opens it: the list is the current channel's
 * coupons; a choice (or "not use") asks the plan info for that coupon and hands coupon and plan to
 * the cashier's callback, which applies them; leaving the page without a choice is a cancel.
 */
public class CouponCashierPresenter implements CouponContract.Presenter {

    /**
     * The cashier's side of the coupon choice.
     */
    public interface Callback {
        void onSelect(@NonNull LocalPayConfig.ChannelCoupon coupon, @NonNull LocalPlaneInfoResult planeInfoResult);

        void onCancel();

        void onFailure(@Nullable String failureTips);
    }

    private final int recordKey;
    private final CouponContract.View mCouponView;
    private final CashierOptimizeModel mModel;
    private final Callback mCallback;
    private boolean mFinished;

    public CouponCashierPresenter(int recordKey, @NonNull CouponContract.View couponView, @NonNull CashierOptimizeModel model,
                                  @NonNull Callback callback) {
        this.recordKey = recordKey;
        mCouponView = couponView;
        mModel = model;
        mCallback = callback;
        mCouponView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_BT_COUPON_OPEN", CouponFragment.class);
    }

    @Override
    public void start() {
        LocalPayConfig.CPPayChannel channel = mModel.getCurrentPayChannel();
        if (channel == null) {
            return;
        }
        initTitleInfo();
        loadCouponList();
        if (channel.getCouponInfo() != null && !TextUtils.isEmpty(channel.getCouponInfo().getDefaultCouponId())) {
            mCouponView.setNotUseStatus("JDPCOUPONDISUSE".equals(channel.getCouponInfo().getDefaultCouponId()));
        }
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    @Override
    public void loadCouponList() {
        LocalPayConfig.CPPayChannel channel = mModel.getCurrentPayChannel();
        if (channel == null || channel.getPlanInfo() == null || channel.getCouponInfo() == null) {
            return;
        }
        LocalPayConfig.ChannelCoupon selectCoupon = channel.getChannelCoupon(channel.getCouponInfo().getDefaultCouponId(),
                channel.getPlanInfo().getDefaultPlanId());
        // The cashier has its own way to other channels, so the "more discount" footer stays hidden.
        mCouponView.showCoupon(channel.getCouponInfo().getCouponList(), selectCoupon, channel.getMoreDiscountDesc(), false);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CLOSE", CouponFragment.class);
        // Closed without a coupon taken: the cashier keeps what it had.
        if (!mFinished) {
            mFinished = true;
            mCallback.onCancel();
        }
    }

    @Override
    public void cancelSelect() {
        if (!mFinished) {
            mFinished = true;
            mCallback.onCancel();
        }
    }

    @Override
    public void onMoreDiscountClick() {
    }

    @Override
    public void selectCoupon(LocalPayConfig.ChannelCoupon coupon) {
        if (coupon == null) {
            return;
        }
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_CHOOSE", new Coupon(coupon.getPid(), coupon.getInfo()), CouponFragment.class);
        getPlanInfo(coupon);
    }

    @Override
    public void setNotUseCouponNow() {
        BuryManager.getEllaRia().onClick("PAY_WHITEBAR_DISCOUNT_PAGE_NOTUSED", CouponFragment.class);
        LocalPayConfig.ChannelCoupon coupon = LocalPayConfig.ChannelCoupon.create();
        coupon.setPid("JDPCOUPONDISUSE");
        coupon.setCanUse(true);
        getPlanInfo(coupon);
    }

    private void getPlanInfo(@NonNull final LocalPayConfig.ChannelCoupon coupon) {
        final LocalPayConfig.CPPayChannel channel = mModel.getCurrentPayChannel();
        // A coupon that can't be used is not asked for; the page stays open.
        if (!coupon.isCanUse() || channel == null || channel.getPlanInfo() == null) {
            return;
        }
        NetHelper.fetchPlanInfo(recordKey, channel.getToken(), coupon.getPid(), coupon.getCouponPayInfo(),
                channel.getPlanInfo().getDefaultPlanId(), new BusinessCallback<LocalPlaneInfoResult, Void>() {
                    @Override
                    @MainThread
                    public void showLoading() {
                        mCouponView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mCouponView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalPlaneInfoResult response, @Nullable String msg, @Nullable Void ctrl) {
                        if (!mCouponView.isAdded()) {
                            return;
                        }
                        if (response == null || response.isPlanInfoEmpty()) {
                            onFailure(1, "emptyData", msg, null);
                            return;
                        }
                        mFinished = true;
                        mCouponView.back();
                        mCallback.onSelect(coupon, response);
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                        BuryManager.getEllaRia().e("COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E",
                                "CouponCashierPresenter getPlanInfo onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ");
                        finishWithFailure(msg);
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable e) {
                        BuryManager.getEllaRia().e("COUPON_CASHIER_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX",
                                "CouponCashierPresenter getPlanInfo onException msg=" + msg + " ");
                        finishWithFailure(msg);
                    }
                });
    }

    /**
     * The cashier shows the failure (its own words when the server gave none) and keeps its
     * coupon; the page closes.
     */
    private void finishWithFailure(@Nullable String msg) {
        if (mFinished) {
            return;
        }
        mFinished = true;
        if (mCouponView.isAdded()) {
            mCouponView.back();
        }
        mCallback.onFailure(msg);
    }
}
