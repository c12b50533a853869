package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.Coupon;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.installment.ContinueInstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

import java.util.List;

/**
 * The coupon page of the continue-to-pay page's second channel: it lists the coupons it is given.
 * A choice (or "not use") asks the plan info for that coupon; where the coupon keeps the plan, the
 * opener gets the new plan and the coupon and the page closes; where it changes the plan, the
 * instalment page opens on the new plans first, and the opener gets plan, instalment and coupon
 * once one is picked.
 */
public class ContinueCouponPresenter implements CouponContract.Presenter {

    /**
     * The opener's side of the coupon choice.
     */
    public interface Callback {
        void onPlaneInfoUpdate(LocalPayConfig.PlaneInfo planeInfo);

        void onSelectCoupon(@NonNull LocalPayConfig.ChannelCoupon coupon);

        void onSelectInstallment(@NonNull LocalPayConfig.ChannelInstallment installment);

        void onCancel();
    }

    private final int recordKey;
    private final CouponContract.View mCouponView;
    private final String mToken;
    @NonNull
    private final List<LocalPayConfig.ChannelCoupon> mCouponList;
    @Nullable
    private final String mCurrentPid;
    @Nullable
    private final String mDefaultPlanId;
    @NonNull
    private final Callback mCallback;

    public ContinueCouponPresenter(int recordKey, @NonNull CouponContract.View couponView, String token,
                                   @NonNull List<LocalPayConfig.ChannelCoupon> couponList, @Nullable String currentPid,
                                   @Nullable String defaultPlanId, @NonNull Callback callback) {
        this.recordKey = recordKey;
        mCouponView = couponView;
        mToken = token;
        mCouponList = couponList;
        mCurrentPid = currentPid;
        mDefaultPlanId = defaultPlanId;
        mCallback = callback;
        couponView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_CONTINUE_COUPON_OPEN", CouponFragment.class);
    }

    @Override
    public void start() {
        initTitleInfo();
        loadCouponList();
        if (!TextUtils.isEmpty(mCurrentPid)) {
            mCouponView.setNotUseStatus("JDPCOUPONDISUSE".equals(mCurrentPid));
        }
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    @Override
    public void loadCouponList() {
        LocalPayConfig.ChannelCoupon selectCoupon = null;
        for (LocalPayConfig.ChannelCoupon coupon : mCouponList) {
            if (coupon != null && TextUtils.equals(coupon.getPid(), mCurrentPid)) {
                selectCoupon = coupon;
                break;
            }
        }
        mCouponView.showCoupon(mCouponList, selectCoupon, null, false);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void cancelSelect() {
        mCallback.onCancel();
    }

    @Override
    public void onMoreDiscountClick() {
    }

    @Override
    public void selectCoupon(LocalPayConfig.ChannelCoupon coupon) {
        if (coupon == null) {
            return;
        }
        BuryManager.getEllaRia().onClick("PAY_CONTINUE_DISCOUNT_PAGE_CHOOSE", new Coupon(coupon.getPid(), coupon.getInfo()), CouponFragment.class);
        getPlanInfo(coupon);
    }

    @Override
    public void setNotUseCouponNow() {
        LocalPayConfig.ChannelCoupon coupon = LocalPayConfig.ChannelCoupon.create();
        coupon.setPid("JDPCOUPONDISUSE");
        coupon.setCanUse(true);
        getPlanInfo(coupon);
    }

    private void getPlanInfo(@NonNull final LocalPayConfig.ChannelCoupon coupon) {
        if (!coupon.isCanUse()) {
            return;
        }
        NetHelper.fetchPlanInfo(recordKey, mToken, coupon.getPid(), coupon.getCouponPayInfo(), mDefaultPlanId,
                new BusinessCallback<LocalPlaneInfoResult, Void>() {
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
                        final LocalPayConfig.PlaneInfo planInfo = response.getPlanInfo();
                        if (TextUtils.equals(mDefaultPlanId, planInfo.getDefaultPlanId())) {
                            mCallback.onPlaneInfoUpdate(planInfo);
                            mCallback.onSelectCoupon(coupon);
                            mCouponView.back();
                            return;
                        }
                        // The coupon changes the plan: the instalment is picked on the new plans.
                        InstallmentFragment installmentFragment = InstallmentFragment.newInstance(recordKey, mCouponView.getBaseActivity());
                        new ContinueInstallmentPresenter(recordKey, installmentFragment, planInfo, new ContinueInstallmentPresenter.Callback() {
                            @Override
                            public void onSelect(LocalPayConfig.ChannelInstallment installment) {
                                mCallback.onPlaneInfoUpdate(planInfo);
                                if (installment != null) {
                                    mCallback.onSelectInstallment(installment);
                                }
                                mCallback.onSelectCoupon(coupon);
                                mCouponView.back();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        installmentFragment.start();
                    }

                    @Override
                    @MainThread
                    public void onFailure(int code, @Nullable String errorCode, @Nullable String msg, @Nullable Void ctrl) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E",
                                "ContinueCouponPresenter getPlanInfo onFailure code=" + code + " errorCode=" + errorCode + " msg=" + msg + " ");
                    }

                    @Override
                    @MainThread
                    public void onException(@NonNull String msg, @NonNull Throwable e) {
                        ToastUtil.showText(msg);
                        BuryManager.getEllaRia().e("CONTINUE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX",
                                "ContinueCouponPresenter getPlanInfo onException msg=" + msg + " ");
                    }
                });
    }
}
