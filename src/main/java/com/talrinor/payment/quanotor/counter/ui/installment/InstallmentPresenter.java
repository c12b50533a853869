/*
 * Drives the installment picker for one payment record, using the shared PayData and PayInfoModel.
 * Each start re-reads the current pay channel and pushes the title, the remarks and a plan list to
 * the view. The full-installment flag decides which plan list is shown: the channel's own plan
 * when the flag is set, otherwise the amount-based plan stored in the model. Choosing a plan
 * writes its pid into the channel, then either goes back or rebuilds the pay-with-hold or cashier
 * screen. The constructor registers itself with the view, so it must be built before the
 * fragment's lifecycle calls arrive.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import androidx.annotation.NonNull;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayPlan;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.cashieroptimize.CashierDistribute;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldFragment;
import com.talrinor.payment.quanotor.counter.ui.paywithhold.PayWithHoldPresenter;
import com.talrinor.payment.quanotor.util.StringUtils;

public class InstallmentPresenter implements InstallmentContract.Presenter {

    /**
     * Key passed to RecordStore and to the fragment factories.
     */
    private final int recordKey;

    @NonNull
    private final InstallmentContract.View mView;

    @NonNull
    private final PayData mPayData;

    @NonNull
    private PayInfoModel mPayInfoModel;

    /**
     * Cached by initDataSuccess on each start. initTopRemark and showInstallment read it, so they
     * rely on start having found a channel.
     */
    private LocalPayConfig.CPPayChannel mCurPayChannel;

    public InstallmentPresenter(int recordKey, @NonNull InstallmentContract.View view, @NonNull PayData payData, @NonNull PayInfoModel payInfoModel) {
        this.recordKey = recordKey;
        mView = view;
        mPayData = payData;
        mPayInfoModel = payInfoModel;
        view.setPresenter(this);
    }

    /**
     * Returns false when there is no current channel. start then does nothing, and the screen
     * stays unfilled.
     */
    private boolean initDataSuccess() {
        if (mPayInfoModel == null) {
            return false;
        }
        mCurPayChannel = mPayInfoModel.getCurPayChannel();
        return mCurPayChannel != null;
    }

    @Override
    public void cancelSelect() {
        mPayInfoModel.setFullFenQi(true);
        mPayInfoModel.setSelectCouponId("");
        mPayInfoModel.setBaiTiaoPlaneAmountInfo(null);
    }

    @Override
    public void initTitleInfo() {
        mView.showTitleBar();
    }

    @Override
    public void initTopRemark() {
        // Assumes getPlanInfo is not null. When the extra quota description is empty, the refuel
        // remark is not touched and keeps its layout default.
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

    @Override
    public void onCreate() {
        // In elder mode two page events are sent: this elder one plus the general one below.
        if (ElderHelper.isElderMode()){
            // 长辈版用户分期页面打点
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_INSTALLMENT_OPEN", InstallmentFragment.class);
        }
        // 用户分期页面打点
        BuryManager.getEllaRia().onPage("PAY_PAGE_INSTALLMENT_OPEN", InstallmentFragment.class);
    }

    @Override
    public void selectInstallment(final LocalPayConfig.ChannelInstallment mFinalInstallment) {

        if (mFinalInstallment != null) {
            // 分期选择打点
            BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_STAGES_CHOOSE", new PayPlan(mFinalInstallment.getPid(), mFinalInstallment.getInfo()), InstallmentFragment.class);
        }

        if (mPayInfoModel.getCurPayChannel() == null) {
            return;
        }
        // Coupon use is switched on for the channel in both branches below.
        mPayInfoModel.getCurPayChannel().setUseCoupon(true);
        // Leaving amount-based mode: the flag goes back to full, the selected coupon becomes the
        // channel default, and the channel plan is replaced by the amount-based one if present.
        // For example, choosing pid 6 here makes 6 the channel default and then rebuilds the next
        // screen instead of simply going back.
        if (!mPayInfoModel.isFullFenQi()) {
            mPayInfoModel.setFullFenQi(true);
            if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null) {
                mPayInfoModel.getCurPayChannel().getCouponInfo().setDefaultCouponId(mPayInfoModel.getSelectCouponId());
                if (mPayInfoModel.getBaiTiaoPlaneAmountInfo() != null && mPayInfoModel.getBaiTiaoPlaneAmountInfo().getPlanInfo() != null) {
                    mPayInfoModel.getCurPayChannel().updatePlanInfo(mPayInfoModel.getBaiTiaoPlaneAmountInfo().getPlanInfo());
                }
                if (mFinalInstallment != null) {
                    mPayInfoModel.getCurPayChannel().getPlanInfo().setDefaultPlanId(mFinalInstallment.getPid());
                }
            }
            if (RecordStore.getRecord(recordKey).isFromPayWithHold()) {
                // The next screen needs a fresh model built from the order's config.
                // PayWithHoldPresenter's constructor wires itself to the new fragment.
                PayInfoModel mLocalReq = PayInfoModel.getModel(recordKey, mPayData.getPayConfig(), mPayData.getOrderPayParam());
                PayWithHoldFragment payWithHoldFragment = PayWithHoldFragment.newInstance(recordKey, mView.getBaseActivity(), mPayData);
                new PayWithHoldPresenter(recordKey, payWithHoldFragment, mPayData, mLocalReq);
                mView.getBaseActivity().backToEntranceOrStartNew(payWithHoldFragment);
            } else {
                // CashierDistribute picks the cashier fragment. A null result means no navigation
                // happens.
                BaseFragment payMainFragment = CashierDistribute.toCheckCashier(recordKey, mView.getBaseActivity(), mPayData);
                if (payMainFragment != null) {
                    mView.getBaseActivity().backToEntranceOrStartNew(payMainFragment);
                }
            }
        } else {
            // Already in full mode: only the default plan id changes, then the view returns to the
            // previous screen.
            if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null && mFinalInstallment != null) {
                mPayInfoModel.getCurPayChannel().getPlanInfo().setDefaultPlanId(mFinalInstallment.getPid());
            }
            mView.back();
        }
    }

    @Override
    public void onDestroy() {

    }

    public void showInstallment() {
        // If the full plan is invalid, or the amount-based plan is missing, nothing is shown and
        // the list stays empty.
        if (mPayInfoModel.isFullFenQi()) {
            // 白条收银台选择全额分期，如果不是失效状态就回显
            if (!mCurPayChannel.getPlanInfo().isInvalid()) {
                mView.showInstallment(mCurPayChannel.getPlanInfo(), mPayInfoModel.isFullFenQi());
            }
        } else {
            // 非全额分期时回显按金额计算的分期方案
            if (mPayInfoModel.getBaiTiaoPlaneAmountInfo() != null && mPayInfoModel.getBaiTiaoPlaneAmountInfo().getPlanInfo() != null) {
                mView.showInstallment(mPayInfoModel.getBaiTiaoPlaneAmountInfo().getPlanInfo(), mPayInfoModel.isFullFenQi());
            }
        }
    }

    @Override
    public void start() {
        if (initDataSuccess()) {
            // Widgets are bound first because the title, remark and list calls use them.
            initView();
            initTitleInfo();
            initTopRemark();
            showInstallment();
        }
    }

}
