/*
 * Drives the common-coupon picker screen for the current pay channel held in a PayInfoModel. The
 * constructor binds the presenter to the view, and start draws the title bar and coupon list, then
 * marks whether the channel's default coupon id is the fixed not-use id. Picking a usable coupon
 * writes its pid into the channel's discount info and closes the view. Choosing no coupon sends a
 * network query keyed by the not-use id instead, and a non-empty reply stores its first coupon on
 * the model. The model and channel are shared with the caller, so they hold these changes once
 * back() runs.
 */
package com.talrinor.payment.quanotor.counter.ui.commoncoupon;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCommonCouponResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

public class CommonCouponPresenter implements CommonCouponContract.Presenter {
    private final CommonCouponContract.View mCommonCouponView;
    private final PayData mPayData;
    private PayInfoModel mPayInfoModel;
    /**
     * May be null; onMoreDiscountClick checks it before forwarding the click.
     */
    private MoreDisCountListener mMoreDiscountListener;

    /**
     * Passed unchanged to NetHelper.fetchCommonCoupon on every not-use query.
     */
    private final int recordKey;

    public CommonCouponPresenter(int recordKey, @NonNull CommonCouponContract.View commonCouponView, @NonNull PayData payData, @NonNull PayInfoModel mPayInfoModel, MoreDisCountListener moreDisCountListener) {
        this.recordKey = recordKey;
        mCommonCouponView = commonCouponView;
        mPayData = payData;
        this.mPayInfoModel = mPayInfoModel;
        mMoreDiscountListener = moreDisCountListener;
        // Registers this presenter with the view as soon as it is built.
        commonCouponView.setPresenter(this);
    }

    @Override
    public void start() {
        initTitleInfo();
        loadCommonCouponList();
        // The not-use flag is set only when the channel, its discount info and a non-empty default
        // id all exist; otherwise setNotUseStatus is not called and the view keeps its current
        // state.
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null && mPayInfoModel.getCurPayChannel().getDiscountOffInfo() != null &&
                !TextUtils.isEmpty(mPayInfoModel.getCurPayChannel().getDiscountOffInfo().getDefaultCouponId())) {
            // Example: a default id equal to "JDPCOUPONDISUSE" gives setNotUseStatus(true); any
            // other non-empty id, such as a real coupon pid, gives false.
            if (mPayInfoModel.getCurPayChannel().getDiscountOffInfo().getDefaultCouponId().equals("JDPCOUPONDISUSE")) {
                mCommonCouponView.setNotUseStatus(true);
            } else {
                mCommonCouponView.setNotUseStatus(false);
            }
        }
    }

    @Override
    public void onMoreDiscountClick() {
        if (mMoreDiscountListener != null) {
            mMoreDiscountListener.goToSelectPaymentMode();
        }
    }

    @Override
    public void initTitleInfo() {
        mCommonCouponView.showCommonCouponTitleBar();
    }

    @Override
    public void loadCommonCouponList() {
        // Passes true for the second argument, where the quick-to-card presenter passes false for
        // the same call.
        mCommonCouponView.showCommonCoupon(mPayInfoModel.getCurPayChannel(), true);
    }

    @Override
    public void selectCommonCoupon(final LocalPayConfig.CommonChannelCoupon couponInfo) {
        // A coupon that cannot be used is ignored: nothing changes and the view stays open.
        if (couponInfo.isCanUse()) {
            // Sets the shared channel's default coupon directly, with no network call, before
            // closing the view.
            mPayInfoModel.getCurPayChannel().getDiscountOffInfo().setDefaultCouponId(couponInfo.getPid());
            mCommonCouponView.back();
        }
    }

    @Override
    public void setNotUseCouponNow() {
        LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        // Sends the fixed not-use id as the coupon argument along with the channel's token and id.
        // The model is left unchanged until the reply reaches onSuccess.
        queryCommonCouponList(curPayChannel.getToken(), curPayChannel.getId(), "JDPCOUPONDISUSE");
    }

    private void queryCommonCouponList(final String token, final String channelId, final String couponList) {
        NetHelper.fetchCommonCoupon(this.recordKey, token, channelId, couponList, new BusinessCallback<LocalCommonCouponResult, Void>() {

            @Override
            @MainThread
            public void showLoading() {
                mCommonCouponView.showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mCommonCouponView.dismissProgress();
            }

            @Override
            @MainThread
            public void onFailure(int hostErrorCode, @Nullable String hostErrorDesc, @Nullable String errorMsg, @Nullable Void ctrl) {
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E", "CommonCouponPresenter queryCommonCouponList onFailure 156 code=" + hostErrorCode + " errorCode=" + hostErrorDesc + " msg=" + errorMsg + " ctrl=" + ctrl + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalCommonCouponResult response, @Nullable String errorMsg, @Nullable Void ctrl) {
                // A reply that arrives after the view is detached is dropped, with no model change
                // and no back().
                if (!mCommonCouponView.isAdded()) {
                    return;
                }
                // A null response or an empty list goes through onFailure with code 1 and
                // "emptyData", so the user sees the same toast and error log. An extra event is
                // also recorded.
                if (response == null || ListUtil.isEmpty(response.getCommonCouponList())) {
                    onFailure(1, "emptyData", errorMsg, null);
                    
                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST", "getCommonCouponList");
                    return;
                }

                // The default id is switched to the not-use id only after a non-empty reply, so a
                // failed query keeps the previous selection.
                if (mPayInfoModel.getCurPayChannel() != null && mPayInfoModel.getCurPayChannel().getDiscountOffInfo() != null) {
                    mPayInfoModel.getCurPayChannel().getDiscountOffInfo().setDefaultCouponId("JDPCOUPONDISUSE");
                }
                // Only the first coupon in the reply is kept; any others are ignored.
                LocalPayConfig.CommonChannelCoupon newCouponItem = response.getCommonCouponList().get(0);
                mPayInfoModel.setNotUseNowCommonCoupon(newCouponItem);
                mCommonCouponView.back();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorMsg, @NonNull Throwable ex) {
                // Shows the message and logs it, just as onFailure does; the throwable is not
                // logged and the model is not changed.
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("COMMON_COUPON_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX", "CommonCouponPresenter queryCommonCouponList onFailure 174 msg=" + errorMsg + " ");
            }
        });
    }

    @Override
    public void onCreate() {
        // Records a page-open event, tagged with CommonCouponFragment, when the screen is created.
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMMON_COUPON_OPEN", CommonCouponFragment.class);
    }

    public interface MoreDisCountListener {
        /**
         * 跳转选择支付方式
         */
        void goToSelectPaymentMode();
    }
}
