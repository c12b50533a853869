/*
 * Runs the coupon list screen of a combined payment for the channel that the combination response
 * recommends, and writes the chosen coupon and plan amounts into the shared CombinePaymentModel.
 * start() must run first, because it sets mCurPayChannel and every later step reads it. Picking a
 * coupon either records it on the channel at once or, when the coupon needs asking, fetches plan
 * info over the network. The reply then sends the user back or opens an installment page bound to
 * the same model. Plan amounts held before each successful fetch are kept so cancelSelect can put
 * them back.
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
import com.talrinor.payment.quanotor.counter.ui.installment.CombineInstallmentPassivePresenter;
import com.talrinor.payment.quanotor.counter.ui.installment.InstallmentFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

public class CombineCouponPassivePresenter implements CouponContract.Presenter {
    private final CouponContract.View mCouponView;
    private final PayData mPayData;
    /**
     * Shared with the installment presenter built in getPlanInfo, so values written here are the
     * ones that page reads.
     */
    private CombinePaymentModel mCombinePaymentModel;

    /**
     * Null until start() resolves it; loadCouponList, selectCoupon and getPlanInfo dereference it
     * without a check.
     */
    private LocalPayCombinationResponse.CombineChannelInfo mCurPayChannel;
    /**
     * Set only after a successful, non-empty fetch, so a cancelSelect before that writes null into
     * the model.
     */
    private LocalPlaneInfoResult mTempPlaneInfoResult;
    /**
     * Passed unchanged to the network call and to the installment fragment and presenter.
     */
    private final int recordKey;

    public CombineCouponPassivePresenter(int recordKey, @NonNull CouponContract.View couponFragment, @NonNull PayData payData, @NonNull CombinePaymentModel mCombinePaymentModel) {
        this.recordKey = recordKey;
        mCouponView = couponFragment;
        mPayData = payData;
        this.mCombinePaymentModel = mCombinePaymentModel;
        // Registers itself on the view so the view can call back into this presenter.
        mCouponView.setPresenter(this);
    }

    @Override
    public void onCreate() {
        // Elder mode logs one extra page event; the standard open event below is logged in both
        // modes.
        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_COMBINE_BT_COUPON_PASSIVE_OPEN", CouponFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMBINE_BT_COUPON_PASSIVE_OPEN", CouponFragment.class);
    }

    @Override
    public void start() {
        // If the channel cannot be resolved, neither the title nor the list is shown.
        if(initDataSuccess()) {
            initTitleInfo();
            loadCouponList();
        }
    }

    private boolean initDataSuccess() {

        if (mPayData == null) {
            return false;
        }
        // Uses the recommended channel of the combination response.
        mCurPayChannel = mPayData.getCombinationResponse().getCommendChannelInfo();
        return mCurPayChannel != null;
    }

    @Override
    public void initTitleInfo() {
        mCouponView.showCouponTitleBar();
    }

    @Nullable
    private ChannelCoupon getSelectCoupon(@Nullable final String couponId, @Nullable final String planId) {
        return mCurPayChannel.getChannelCoupon(couponId, planId);
    }

    @Override
    public void loadCouponList() {
        // The list is shown only when the channel has plan info and at least one coupon; otherwise
        // the view is left unchanged.
        if (this.mCurPayChannel.getPlanInfo() != null && this.mCurPayChannel.getCouponInfo() != null && this.mCurPayChannel.getCouponInfo().hasCoupon()) {
            // Pre-selects the coupon that matches the channel's default coupon and plan ids; this
            // may be null when nothing matches.
            final ChannelCoupon selectCoupon = this.getSelectCoupon(this.mCurPayChannel.getCouponInfo().getDefaultCouponId(), this.mCurPayChannel.getPlanInfo().getDefaultPlanId());
            this.mCouponView.showCoupon(this.mCurPayChannel.getCouponInfo().getCouponList(), selectCoupon, null, false);
        }
    }

    private void getPlanInfo(final ChannelCoupon coupon) {
        if (coupon == null || !coupon.isCanUse()) {
            return;
        }
        // Sends the channel token, the coupon pid and pay info, and the channel's current default
        // plan id, so the reply gives the plan that applies with this coupon.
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
                // Clears the selected coupon id and the plan amounts, so the model never keeps a
                // half-applied choice; onFailure does the same.
                mCombinePaymentModel.setSelectCouponId("");
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(null);
                BuryManager.getEllaRia().e("COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_EX","CombineCouponPassivePresenter getPlanInfo onFailure 245 msg="+msg+" ");
            }

            @MainThread
            @Override
            public void onFailure(final int code, @Nullable final String errorCode, @Nullable final String msg, @Nullable final Void control) {
                ToastUtil.showText(msg);
                mCombinePaymentModel.setSelectCouponId("");
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(null);
                BuryManager.getEllaRia().e("COMBINE_COUPON_PASSIVE_PRESENTER_GET_PLAN_INFO_ON_FAILURE_E","CombineCouponPassivePresenter getPlanInfo onFailure 222 code="+code+" errorCode="+errorCode+" msg="+msg+" ctrl="+control+" ");
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable final LocalPlaneInfoResult data, @Nullable final String msg, @Nullable final Void control) {
                // A reply that arrives after the view has been detached is dropped and leaves the
                // model untouched.
                if (!mCouponView.isAdded()) {
                    return;
                }
                if (data == null || data.isPlanInfoEmpty()) {
                    // An empty reply is handled as failure code 1 with "emptyData", so it gets the
                    // same toast and clearing.
                    onFailure(1, "emptyData", msg, null);
                    return;
                }

                // The snapshot must be taken before the next line overwrites the model.
                saveTempAmountInfo();
                mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(data);

                // Example: the channel's default plan is "3" and the reply's is "6", so the
                // installment page opens with the coupon pid stored in the model. If both are "3",
                // the coupon and plan are written onto the channel and the view goes back.
                if (!mCurPayChannel.getPlanInfo().getDefaultPlanId().equals(data.getPlanInfo().getDefaultPlanId())) {
                    mCombinePaymentModel.setFullFenQi(false);
                    mCombinePaymentModel.setSelectCouponId(coupon.getPid());
                    final InstallmentFragment installmentFragment = InstallmentFragment.newInstance(        recordKey,  mCouponView.getBaseActivity());
                    new CombineInstallmentPassivePresenter(recordKey,installmentFragment, mPayData, mCombinePaymentModel);
                    // The constructor above has already bound the presenter to the fragment, so
                    // start runs with it in place.
                    installmentFragment.start();
                }else{
                    mCombinePaymentModel.setFullFenQi(true);
                    mCombinePaymentModel.setSelectCouponId("");
                    mCurPayChannel.getCouponInfo().setDefaultCouponId(coupon.getPid());
                    mCurPayChannel.setPlanInfo(data.getPlanInfo());
                    mCouponView.back();
                }
                // Runs after either branch.
                mCouponView.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void cancelSelect() {
        // Only restores the snapshot; the channel's default coupon and plan are not reverted.
        if(mPayData==null || mCombinePaymentModel ==null){
            return;
        }
        mCombinePaymentModel.setBaiTiaoPlaneAmountInfo(mTempPlaneInfoResult);
    }

    @Override
    public void onMoreDiscountClick() {

    }

    @Override
    public void selectCoupon(final ChannelCoupon coupon) {
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CHOOSE",new Coupon(coupon.getPid(), coupon.getInfo()),CouponFragment.class);
        // A coupon that needs no asking is applied locally, with no request and no change to the
        // model.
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
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_CLOSE",CouponFragment.class);
    }

    @Override
    public void setNotUseCouponNow() {
        BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR__DISCOUNT_PAGE_NOTUSED",CouponFragment.class);
        // Builds a coupon with a fixed pid and marks it usable so it passes getPlanInfo's guard;
        // no pay info is set on it.
        final ChannelCoupon channelCoupon = ChannelCoupon.create();
        channelCoupon.setPid("JDPCOUPONDISUSE");
        channelCoupon.setCanUse(true);
        this.getPlanInfo(channelCoupon);
    }
}
