package com.talrinor.payment.quanotor.counter.ui.installment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayPlan;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.CombinePaymentModel;
import com.talrinor.payment.quanotor.counter.ui.combinepayment.PayCombinationByFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayCombinationResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.util.StringUtils;

/**
 * The instalment page of the combined pay's top (credit) channel. In full instalment the choice
 * becomes the channel's default plan and the page closes; after a coupon that changed the plan
 * (not full instalment) the coupon and the amount-based plan are written to the channel as well,
 * and the pay goes back to the combined pay page.
 */
public class CombineInstallmentPresenter implements InstallmentContract.Presenter {

    protected final int recordKey;
    @NonNull
    protected final InstallmentContract.View mView;
    @NonNull
    protected final PayData mPayData;
    @NonNull
    protected final CombinePaymentModel mCombinePaymentModel;

    private LocalPayCombinationResponse.CombineChannelInfo mCurPayChannel;

    public CombineInstallmentPresenter(int recordKey, @NonNull InstallmentContract.View view, @NonNull PayData payData,
                                       @NonNull CombinePaymentModel combinePaymentModel) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mCombinePaymentModel = combinePaymentModel;
        view.setPresenter(this);
    }

    /**
     * The channel whose plan this page picks.
     */
    @Nullable
    protected LocalPayCombinationResponse.CombineChannelInfo getChannel() {
        return mPayData.getCombinationResponse() == null ? null : mPayData.getCombinationResponse().getTopChannel();
    }

    @Override
    public void start() {
        mCurPayChannel = getChannel();
        if (mCurPayChannel == null || mCurPayChannel.getPlanInfo() == null) {
            BuryManager.getEllaRia().e("COMBINE_INSTALLMENT_PRESENTER_ERROR", "CombineInstallmentPresenter start() channel or plan is null");
            return;
        }
        initView();
        initTitleInfo();
        initTopRemark();
        showInstallment();
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_COMBINE_INSTALLMENT_OPEN", InstallmentFragment.class);
    }

    @Override
    public void initTitleInfo() {
        mView.showTitleBar();
    }

    @Override
    public void initTopRemark() {
        mView.showRemark(mCurPayChannel.getRemark());
        LocalPayConfig.PlaneInfo planInfo = mCurPayChannel.getPlanInfo();
        if (!StringUtils.isEmpty(planInfo.getExtraQuotaDesc())) {
            mView.showRefuelRemark(planInfo.getExtraQuotaDesc());
        }
    }

    @Override
    public void initView() {
        mView.initView();
    }

    private void showInstallment() {
        if (mCombinePaymentModel.isFullFenQi()) {
            if (!mCurPayChannel.getPlanInfo().isInvalid()) {
                mView.showInstallment(mCurPayChannel.getPlanInfo(), true);
            }
        } else if (mCombinePaymentModel.getBaiTiaoPlaneAmountInfo() != null
                && mCombinePaymentModel.getBaiTiaoPlaneAmountInfo().getPlanInfo() != null) {
            // After a coupon the plans are the ones its amount gives.
            mView.showInstallment(mCombinePaymentModel.getBaiTiaoPlaneAmountInfo().getPlanInfo(), false);
        }
    }

    /**
     * Leaving without a choice drops the coupon's pending plan: the channel keeps what it had.
     */
    @Override
    public void cancelSelect() {
        if (!mCombinePaymentModel.isFullFenQi()) {
            mCombinePaymentModel.setFullFenQi(true);
            mCombinePaymentModel.setSelectCouponId("");
        }
    }

    @Override
    public void selectInstallment(LocalPayConfig.ChannelInstallment installment) {
        if (installment != null) {
            BuryManager.getEllaRia().onClick("PAY_COMBINATION_WHITEBAR_STAGES_CHOOSE", new PayPlan(installment.getPid(), installment.getInfo()), InstallmentFragment.class);
        }
        LocalPayCombinationResponse.CombineChannelInfo channel = getChannel();
        if (channel == null || channel.getPlanInfo() == null) {
            return;
        }
        if (!mCombinePaymentModel.isFullFenQi()) {
            mCombinePaymentModel.setFullFenQi(true);
            if (channel.getCouponInfo() != null) {
                channel.getCouponInfo().setDefaultCouponId(mCombinePaymentModel.getSelectCouponId());
            }
            mCombinePaymentModel.setSelectCouponId("");
            if (mCombinePaymentModel.getBaiTiaoPlaneAmountInfo() != null && mCombinePaymentModel.getBaiTiaoPlaneAmountInfo().getPlanInfo() != null) {
                channel.setPlanInfo(mCombinePaymentModel.getBaiTiaoPlaneAmountInfo().getPlanInfo());
            }
            if (installment != null) {
                channel.getPlanInfo().setDefaultPlanId(installment.getPid());
            }
            // The coupon page lies under this one: both close, and the combined pay page shows
            // the new coupon and plan.
            mView.getBaseActivity().popAllFragmentsAbove(PayCombinationByFragment.class, true, false);
        } else {
            if (installment != null) {
                channel.getPlanInfo().setDefaultPlanId(installment.getPid());
            }
            mView.back();
        }
    }

    @Override
    public void onDestroy() {
    }
}
