/*
 * Runs the same common-coupon picker flow as CommonCouponPresenter, but reads and writes the
 * current channel of a QuickToCardMode instead of a PayInfoModel. start draws the title and coupon
 * list and sets the not-use flag from the channel's default coupon id. Picking a usable coupon
 * stores its pid and closes the view. Choosing no coupon triggers a network query, and a non-empty
 * reply stores its first coupon on the mode. The more-discounts click has no effect here, and the
 * list is shown with false as its second argument.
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
import com.talrinor.payment.quanotor.counter.ui.quicktocard.QuickToCardMode;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;

public class CommonCouponQuickToCardPresenter implements CommonCouponContract.Presenter {
    /**
     * Passed through to NetHelper.fetchCommonCoupon with each not-use query.
     */
    private final int recordKey;

    private final CommonCouponContract.View mCommonCouponView;
    private final PayData mPayData;
    private QuickToCardMode mQuickToCardMode;

    public CommonCouponQuickToCardPresenter(int recordKey, @NonNull CommonCouponContract.View commonCouponView, @NonNull PayData payData, @NonNull QuickToCardMode quickToCardMode) {
        this.recordKey = recordKey;
        mCommonCouponView = commonCouponView;
        mPayData = payData;
        mQuickToCardMode = quickToCardMode;
        // Binds this presenter to the view during construction.
        commonCouponView.setPresenter(this);
    }

    @Override
    public void start() {
        initTitleInfo();
        loadCommonCouponList();
        // The flag is touched only if the mode, its channel, the discount info and a non-empty
        // default id all exist; otherwise the view's not-use state is left as it was.
        if (mQuickToCardMode != null && mQuickToCardMode.getCurChannel() != null && mQuickToCardMode.getCurChannel().getDiscountOffInfo() != null &&
                !TextUtils.isEmpty(mQuickToCardMode.getCurChannel().getDiscountOffInfo().getDefaultCouponId())) {
            // Example: "JDPCOUPONDISUSE" as the default id gives setNotUseStatus(true); a normal
            // coupon pid gives false.
            if (mQuickToCardMode.getCurChannel().getDiscountOffInfo().getDefaultCouponId().equals("JDPCOUPONDISUSE")) {
                mCommonCouponView.setNotUseStatus(true);
            } else {
                mCommonCouponView.setNotUseStatus(false);
            }
        }
    }

    /**
     * Deliberately empty: no more-discounts listener is held in this presenter.
     */
    @Override
    public void onMoreDiscountClick() {
    }

    @Override
    public void initTitleInfo() {
        mCommonCouponView.showCommonCouponTitleBar();
    }

    @Override
    public void loadCommonCouponList() {
        // Passes false where CommonCouponPresenter passes true for the same view call.
        mCommonCouponView.showCommonCoupon(mQuickToCardMode.getCurChannel(), false);
    }

    @Override
    public void selectCommonCoupon(final LocalPayConfig.CommonChannelCoupon couponInfo) {
        // Coupons that cannot be used leave the channel unchanged and keep the view open.
        if (couponInfo.isCanUse()) {
            // The pid is written straight into the mode's channel, which is shared with the
            // caller, so the new choice is in place before back().
            mQuickToCardMode.getCurChannel().getDiscountOffInfo().setDefaultCouponId(couponInfo.getPid());
            mCommonCouponView.back();
        }
    }

    @Override
    public void setNotUseCouponNow() {
        LocalPayConfig.CPPayChannel curPayChannel = mQuickToCardMode.getCurChannel();
        // Queries with the channel token, channel id and the fixed not-use id; the mode changes
        // only in onSuccess.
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
                BuryManager.getEllaRia().e("COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_E", "CommonCouponQuickToCardPresenter queryCommonCouponList onFailure 153 code=" + hostErrorCode + " errorCode=" + hostErrorDesc + " msg=" + errorMsg + " ctrl=" + ctrl + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalCommonCouponResult response, @Nullable String errorMsg, @Nullable Void ctrl) {
                // If the view has been detached, the late reply is ignored and the mode stays
                // untouched.
                if (!mCommonCouponView.isAdded()) {
                    return;
                }
                // A null or empty coupon list is treated as a failure with code 1 and "emptyData",
                // followed by a separate server-null event.
                if (response == null || ListUtil.isEmpty(response.getCommonCouponList())) {
                    onFailure(1, "emptyData", errorMsg, null);

                    BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL_GET_COUPON_LIST", "getCommonCouponList");
                    return;
                }
                // The not-use id replaces the default only after a usable reply, so errors keep
                // the earlier coupon choice.
                if (mQuickToCardMode.getCurChannel() != null && mQuickToCardMode.getCurChannel().getDiscountOffInfo() != null) {
                    mQuickToCardMode.getCurChannel().getDiscountOffInfo().setDefaultCouponId("JDPCOUPONDISUSE");
                }
                // Only the first returned coupon is stored as the mode's not-use coupon.
                LocalPayConfig.CommonChannelCoupon newCouponItem = response.getCommonCouponList().get(0);
                mQuickToCardMode.setNotUseNowCommonCoupon(newCouponItem);
                mCommonCouponView.back();
            }

            @Override
            @MainThread
            public void onException(@NonNull String errorMsg, @NonNull Throwable ex) {
                // Shows and logs the message only; the mode and view stay as they were.
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia().e("COMMON_COUPON_QUICK_TO_CARD_PRESENTER_QUERY_COMMON_COUPON_LIST_ON_FAILURE_EX", "CommonCouponQuickToCardPresenter queryCommonCouponList onFailure 171 msg=" + errorMsg + " ");
            }
        });
    }

    @Override
    public void onCreate() {
        // Records the page-open event for this screen, tagged with CommonCouponFragment.
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMMON_COUPON_QUICK_TO_CARD_OPEN", CommonCouponFragment.class);
    }

}
