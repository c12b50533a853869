/*
 * Presents coupons for the top channel of a combined payment and records the user's choice in the
 * CombinePaymentModel it shares with the installment screen. Unlike the passive variant, it logs
 * an error event at each early exit. start() resolves mCurPayChannel, and the later methods depend
 * on it. A coupon that needs asking triggers a plan-info request; the reply either applies the
 * coupon to the channel and closes, or hands off to a CombineInstallmentPresenter with the coupon
 * pid stored. The amounts held before each successful reply are saved for cancelSelect.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.Coupon;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.ChannelCoupon;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.installment.CombineInstallmentPresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class CombineCouponPresenter implements CouponContract.Presenter {
    private final CouponContract.View mCouponView;
    private final PayData mPayData;
    /**
     * The same instance goes to the installment presenter, so coupon id, full-installment flag and
     * plan amounts set here carry over to it.
     */
    private CombinePaymentModel mCombinePaymentModel;

    /**
     * Resolved in start(); it stays null if the top channel is missing, and the coupon methods use
     * it unchecked.
     */
    private LocalPayCombinationResponse.CombineChannelInfo mCurPayChannel;
    /**
     * Written only by saveTempAmountInfo on a successful reply; until then it is null.
     */
    private LocalPlaneInfoResult mTempPlaneInfoResult;
    /**
     * Forwarded to NetHelper and to the installment fragment and presenter.
     */
    private final int recordKey;

    public CombineCouponPresenter(int recordKey, @NonNull CouponContract.View couponFragment, @NonNull PayData payData, @NonNull CombinePaymentModel mCombinePaymentModel) {
        this.recordKey = recordKey;
        mCouponView = couponFragment;
        mPayData = payData;
        this.mCombinePaymentModel = mCombinePaymentModel;
        // Self-registration lets the view route user actions here.
        mCouponView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        // The elder page event is added to, not swapped for, the standard open event.
        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_COMBINE_BT_COUPON_OPEN", CouponFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMBINE_BT_COUPON_OPEN", CouponFragment.class);
    }

    @Override
    public void start() {
        // A failed lookup skips both the title and the list, so the screen shows neither.
        if(initDataSuccess()) {
            initTitleInfo();
            loadCouponList();
        }
    }

    private boolean initDataSuccess() {

        if (mPayData == null) {
            // Logs the missing pay data before giving up.
            BuryManager.getEllaRia().e("COMBINECOUPONPRESENTER_ERROR","CombineCouponPresenter initDataSuccess() mPayData == null");
            return false;
        }
        // Takes the top channel, where the passive presenter takes the recommended one.
        mCurPayChannel = mPayData.getCombinationResponse().getTopChannel();
        return mCurPayChannel != null;
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    @Nullable
    private ChannelCoupon getSelectCoupon(final String couponId, final String planId) {
        return mCurPayChannel.getChannelCoupon(couponId, planId);
    }

    @Override
    public void loadCouponList() {
        // Needs plan info and a non-empty coupon set; without them nothing is pushed to the view.
        if (this.mCurPayChannel.getPlanInfo() != null && this.mCurPayChannel.getCouponInfo() != null && this.mCurPayChannel.getCouponInfo().hasCoupon()) {
            // The default coupon id and default plan id together choose the highlighted coupon; a
            // null result means none is highlighted.
            final ChannelCoupon selectCoupon = this.getSelectCoupon(this.mCurPayChannel.getCouponInfo().getDefaultCouponId(), this.mCurPayChannel.getPlanInfo().getDefaultPlanId());
            this.mCouponView.showCoupon(this.mCurPayChannel.getCouponInfo().getCouponList(), selectCoupon, null, false);
        }
    }

    private void getPlanInfo(final ChannelCoupon coupon) {
        // An unusable or null coupon is logged and no request is sent.
        if (coupon == null || !coupon.isCanUse()) {
            BuryManager.getEllaRia().e("COMBINECOUPONPRESENTER_ERROR","CombineCouponPresenter getPlanInfo() coupon == null || !coupon.canUse");
            return;
        }
        // The current default plan id goes with the request, and the reply's plan is later
        // compared against it.
        NetHelper.fetchPlanInfo(recordKey, mCurPayChannel.getToken(), coupon.getPid(), coupon.getCouponPayInfo(), this.mCurPayChannel.getPlanInfo().getDefaultPlanId(), new BusinessCallback<LocalPlaneInfoResult, Void>() {
            @MainThread
            @Override
            public void showLoading() {
                mCouponView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mCouponView.dismissProgress();
            }

            @MainThread
            @Override
            public void onException(@NonNull final String msg, @NonNull final Throwable ex) {
                ToastUtil.showText(msg);
                // Any exception resets the model's coupon id to "" and its plan amounts to null,
                // so no stale selection survives; onFailure does the same.
                mCombinePaymentModel.setSelectCouponId("");
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(null);
                BuryManager.getEllaRia().e("COMBINE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX","CombineCouponPresenter getPlanInfo onFailure 260 msg="+msg+" ");
            }

            @MainThread
            @Override
            public void onFailure(final int code, @Nullable final String errorCode, @Nullable final String msg, @Nullable final Void control) {
                ToastUtil.showText(msg);
                mCombinePaymentModel.setSelectCouponId("");
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(null);
                BuryManager.getEllaRia().e("COMBINE_COUPON_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E","CombineCouponPresenter getPlanInfo onFailure 237 code="+code+" errorCode="+errorCode+" msg="+msg+" ctrl="+control+" ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable final LocalPlaneInfoResult data, @Nullable final String msg, @Nullable final Void control) {
                // Skips a reply for a view that is no longer attached, with only a warning logged.
                if (!mCouponView.isAdded()) {
                    BuryManager.getEllaRia().w("COMBINECOUPONPRESENTER_ERROR","CombineCouponPresenter getPlanInfo() onSuccess() !mCouponView.isViewAdded()");
                    return;
                }
                if (data == null || data.isPlanInfoEmpty()) {
                    // Routed through onFailure first, so the toast and the model reset happen
                    // before the error is logged.
                    onFailure(1, "emptyData", msg, null);
                    BuryManager.getEllaRia().e("COMBINECOUPONPRESENTER_ERROR","CombineCouponPresenter getPlanInfo() onSuccess() data == null || data.isPlanInfoEmpty()");
                    return;
                }

                // Keeps the previous amounts before they are replaced, so cancelSelect can put
                // them back.
                saveTempAmountInfo();
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(data);

                // A changed default plan (for example "12" sent and "6" returned) means the
                // installment page must open to confirm the plan. An unchanged one lets the coupon
                // apply directly with full-installment set to true.
                if (!mCurPayChannel.getPlanInfo().getDefaultPlanId().equals(data.getPlanInfo().getDefaultPlanId())) {
                    mCombinePaymentModel.setFullFenQi(false);
                    mCombinePaymentModel.setSelectCouponId(coupon.getPid());

                    final InstallmentFragment installmentFragment = InstallmentFragment.newInstance(  recordKey, mCouponView.getBaseActivity());
                    new CombineInstallmentPresenter(recordKey, installmentFragment, mPayData, mCombinePaymentModel);
                    // The presenter constructor binds itself to the fragment before start is
                    // called.
                    installmentFragment.start();
                }else{
                    mCombinePaymentModel.setFullFenQi(true);
                    mCombinePaymentModel.setSelectCouponId("");
                    mCurPayChannel.getCouponInfo().setDefaultCouponId(coupon.getPid());
                    // Replaces the channel's plan with the one returned, so a later loadCouponList
                    // uses its default plan id.
                    mCurPayChannel.setPlanInfo(data.getPlanInfo());
                    mCouponView.back();
                }
                // Called on both branches.
                mCouponView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void cancelSelect() {
        if(mCombinePaymentModel==null){
            return;
        }
        // Puts back the amounts saved before the last successful fetch, or null if none has
        // succeeded yet.
        mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(mTempPlaneInfoResult);
    }

    @Override
    public void onMoreDiscountClick() {

    }

    @Override
    public void selectCoupon(final ChannelCoupon coupon) {
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CHOOSE",new Coupon(coupon.getPid(), coupon.getInfo()),CouponFragment.class);
        // Only coupons flagged as needing asking go to the server; the rest become the channel
        // default at once.
        if (coupon.isNeedAsk()) {
            this.getPlanInfo(coupon);
        } else {
            this.mCurPayChannel.getCouponInfo().setDefaultCouponId(coupon.getPid());
            this.mCouponView.back();
        }
    }

    //保存当前分期信息，供取消选择时恢复
    private void saveTempAmountInfo(){
        mTempPlaneInfoResult = mCombinePaymentModel.getBaiTiaoPlaneAmountInfo();
    }

    @Override
    public void onDestroy() {
        // The close click event is logged on destroy whichever way the page was left.
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CLOSE",CouponFragment.class);
    }

    @Override
    public void setNotUseCouponNow() {
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_NOTUSED",CouponFragment.class);
        // A fixed-pid coupon marked usable is sent through the same plan-info path, so the reply
        // is handled like any chosen coupon.
        final ChannelCoupon channelCoupon = ChannelCoupon.create();
        channelCoupon.setPid("JDPCOUPONDISUSE");
        channelCoupon.setCanUse(true);
        this.getPlanInfo(channelCoupon);
    }
}
