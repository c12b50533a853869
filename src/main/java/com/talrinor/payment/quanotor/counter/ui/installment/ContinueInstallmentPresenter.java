package com.talrinor.payment.quanotor.counter.ui.installment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.StringUtils;

/**
 * The instalment page of the continue-to-pay page's second channel: it lists the plan it is given
 * and hands the choice (or a cancel) to its opener, which keeps it; the page then closes.
 */
public class ContinueInstallmentPresenter implements InstallmentContract.Presenter {

    /**
     * The opener's side of the instalment choice.
     */
    public interface Callback {
        void onSelect(LocalPayConfig.ChannelInstallment installment);

        void onCancel();
    }

    private final int recordKey;
    @NonNull
    private final InstallmentContract.View mView;
    @Nullable
    private final LocalPayConfig.PlaneInfo mPlanInfo;
    @NonNull
    private final Callback mCallback;

    public ContinueInstallmentPresenter(int recordKey, @NonNull InstallmentContract.View view, @Nullable LocalPayConfig.PlaneInfo planInfo,
                                        @NonNull Callback callback) {
        this.recordKey = recordKey;
        mView = view;
        mPlanInfo = planInfo;
        mCallback = callback;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        if (mPlanInfo == null) {
            BuryManager.getEllaRia().e("CONTINUE_INSTALLMENT_PRESENTER_ERROR", "ContinueInstallmentPresenter start() planInfo == null");
            return;
        }
        initView();
        initTitleInfo();
        initTopRemark();
        if (!mPlanInfo.isInvalid()) {
            mView.showInstallment(mPlanInfo, true);
        }
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("PAY_PAGE_CONTINUE_INSTALLMENT_OPEN", InstallmentFragment.class);
    }

    @Override
    public void initTitleInfo() {
        mView.showTitleBar();
    }

    @Override
    public void initTopRemark() {
        if (mPlanInfo != null && !StringUtils.isEmpty(mPlanInfo.getExtraQuotaDesc())) {
            mView.showRefuelRemark(mPlanInfo.getExtraQuotaDesc());
        }
    }

    @Override
    public void initView() {
        mView.initView();
    }

    @Override
    public void cancelSelect() {
        mCallback.onCancel();
    }

    @Override
    public void selectInstallment(LocalPayConfig.ChannelInstallment installment) {
        mCallback.onSelect(installment);
        mView.back();
    }

    @Override
    public void onDestroy() {
    }
}
