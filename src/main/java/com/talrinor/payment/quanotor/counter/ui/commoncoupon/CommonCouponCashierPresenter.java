package com.talrinor.payment.quanotor.counter.ui.commoncoupon;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCommonCouponResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

/**
 * The common coupon page as the cashier opens it: the list is the cashier's current channel; the
 * coupon taken (or the server's "not use" coupon) goes to the cashier's callback, which applies it
 * to the channel and the price, and the page closes.
 */
public class CommonCouponCashierPresenter implements CommonCouponContract.Presenter {

    /**
     * The cashier's side of the common coupon choice.
     */
    public interface Callback {
        void onSelect(LocalPayConfig.CommonChannelCoupon coupon);

        void gotoPayChannel();
    }

    private final int recordKey;
    private final CommonCouponContract.View mView;
    private final PayData mPayData;
    private final CashierOptimizeModel mModel;
    private final Callback mCallback;

    public CommonCouponCashierPresenter(int recordKey, @NonNull CommonCouponContract.View view, @NonNull PayData payData,
                                        @NonNull CashierOptimizeModel model, @NonNull Callback callback) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mModel = model;
        mCallback = callback;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        initTitleInfo();
        loadCommonCouponList();
        LocalPayConfig.CPPayChannel channel = mModel.getCurrentPayChannel();
        if (channel != null && channel.getDiscountOffInfo() != null
                && !TextUtils.isEmpty(channel.getDiscountOffInfo().getDefaultCouponId())) {
            mView.setNotUseStatus("JDPCOUPONDISUSE".equals(channel.getDiscountOffInfo().getDefaultCouponId()));
        }
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMMON_COUPON_OPEN", CommonCouponFragment.class);
    }

    @Override
    public void initTitleInfo() {
        mView.showCommonCouponTitleBar();
    }

    @Override
    public void loadCommonCouponList() {
        mView.showCommonCoupon(mModel.getCurrentPayChannel(), true);
    }

    @Override
    public void onMoreDiscountClick() {
        mView.back();
        mCallback.gotoPayChannel();
    }

    /**
     * Only a usable coupon is taken; tapping another leaves the page open.
     */
    @Override
    public void selectCommonCoupon(LocalPayConfig.CommonChannelCoupon couponInfo) {
        if (couponInfo == null || !couponInfo.isCanUse()) {
            return;
        }
        mView.back();
        mCallback.onSelect(couponInfo);
    }

    /**
     * Asks the server for the channel with no coupon: its first coupon is the "not use" one.
     */
    @Override
    public void setNotUseCouponNow() {
        LocalPayConfig.CPPayChannel channel = mModel.getCurrentPayChannel();
        if (channel == null) {
            return;
        }
        NetHelper.fetchCommonCoupon(recordKey, channel.getToken(), channel.getId(), "JDPCOUPONDISUSE",
                new BusinessCallback<LocalCommonCouponResult, Void>() {
                    @Override
                    @MainThread
                    public void showLoading() {
                        mView.showProgress();
                    }

                    @Override
                    @MainThread
                    public void dismissLoading() {
                        mView.dismissProgress();
                    }

                    @Override
                    @MainThread
                    public void onSuccess(@Nullable LocalCommonCouponResult response, @Nullable String errorMsg, @Nullable Void ctrl) {
                        if (!mView.isAdded()) {
                            return;
                        }
                        if (response == null || ListUtil.isEmpty(response.getCommonCouponList())) {
                            onFailure(1, "emptyData", errorMsg, null);
                            BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST", "getCommonCouponList");
                            return;
                        }
                        mView.back();
                        mCallback.onSelect(response.getCommonCouponList().get(0));
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String errorMsg, @Nullable Void ctrl) {
                        ToastUtil.showText(errorMsg);
                        BuryManager.getEllaRia().e("COMMON_COUPON_CASHIER_PRESENTER_QUERY_ON_FAILURE_E",
                                "CommonCouponCashierPresenter setNotUseCouponNow onFailure code=" + code + " errorCode=" + errorCode + " msg=" + errorMsg + " ");
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String errorMsg, @NonNull Throwable ex) {
                        ToastUtil.showText(errorMsg);
                        BuryManager.getEllaRia().e("COMMON_COUPON_CASHIER_PRESENTER_QUERY_ON_FAILURE_EX",
                                "CommonCouponCashierPresenter setNotUseCouponNow onException msg=" + errorMsg + " ");
                    }
                });
    }
}
