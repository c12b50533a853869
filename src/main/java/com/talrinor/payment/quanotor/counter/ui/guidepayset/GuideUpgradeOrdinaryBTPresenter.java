/*
 * Presenter for a guide page that offers to upgrade an ordinary BT account at the end of a
 * payment. start() checks the mode's pay data, has the view build itself, then fills title, logo,
 * texts, protocol and buttons from mMode's pay-set info. Both buttons send an upgrade report
 * through NetHelper.btAccountUpgrade, with status "1" for setting up and "0" for declining.
 * Declining ends the payment at once, while setting up waits for the network result before
 * clearing needSet and finishing the payment through CounterActivity.
 */
package com.talrinor.payment.quanotor.counter.ui.guidepayset;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.GuidePaySetParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

/**
 * 引导普通BT账户升级的presenter
 */
public class GuideUpgradeOrdinaryBTPresenter implements GuidePaySetContract.Presenter {

    @NonNull
    private final GuidePaySetContract.View mView;

    /**
     * Used twice per report: once to build GuidePaySetParam and once as the first argument of the
     * network call.
     */
    private final int recordKey;

    @NonNull
    private final GuidePaySetMode mMode;

    /**
     * Source of the pay response that gets finished and has needSet cleared; start() checks
     * mMode.getPayData() instead, not this field.
     */
    private PayData mPayData;

    public GuideUpgradeOrdinaryBTPresenter(
            int recordKey,
            @NonNull GuidePaySetContract.View view,
            @NonNull PayData payData,
            @NonNull GuidePaySetMode mode
    ) {
        this.recordKey = recordKey;
        this.mView = view;
        this.mPayData = payData;
        this.mMode = mode;
        // Registering comes last, so every field is already set when the view holds this
        // presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // If the mode, its pay data or its counter processor is missing, start() logs and returns
        // without initializing the view, so none of the content setters run.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia()
                    .e("GuideUpgradeOrdinaryBTPresenter_start_data_exception",
                            "GuideUpgradeOrdinaryBTPresenter start() data is exception");
            return;
        }

        // The view is initialized before initViewData pushes content into it.
        mView.initView();
        mView.initTitleBar();
        mView.initListener();
        initViewData();
    }

    /**
     * Each setter runs its own isValidData check, so missing pay-set info logs one error per
     * setter (seven in all) and leaves every widget at its defaults.
     */
    private void initViewData() {
        setTitle();
        setLogo();
        setMainDesc();
        setSubDesc();
        setProtocol();
        setSureTxt();
        setNotSetTxt();
    }

    private boolean initPayDataFail() {
        // Short-circuit order keeps each getter from being called on a null receiver.
        return mMode == null
                || mMode.getPayData() == null
                || mMode.getPayData().getCounterProcessor() == null;
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("GUIDE_UPGRADE_ORDINARY_BT_PAGE_OPEN",
                GuidePaySetFragment.class);
    }

    @Override
    public void onDestroy() {
        BuryManager.getEllaRia().onPage("GUIDE_UPGRADE_ORDINARY_BT_PAGE_CLOSE",
                GuidePaySetFragment.class);
    }

    @Override
    public void onNotSetClick() {
        // Without a pay response there is nothing to finish, so the decline is only logged.
        if (mPayData == null || mPayData.getPayResponse() == null) {
            BuryManager.getEllaRia().e("GUIDEPAYSETFRAGMENT_ERROR ",
                    "GuideUpgradeOrdinaryBTPresenter onNotSetClick() data is exception");
            return;
        }

        BuryManager.getEllaRia().onEvent("GUIDE_UPGRADE_ORDINARY_BT_NOT_SET");
        // The "0" report is not awaited: its callbacks only log errors and toggle the loading
        // view, and the payment finishes on the next lines.
        reportBTUpgrade("0");
        mPayData.getPayResponse().setNeedSet(false);
        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
    }

    @Override
    public void onSetButtonClick() {
        BuryManager.getEllaRia().onEvent("GUIDE_UPGRADE_ORDINARY_BT_NEXT");
        // Unlike the decline, finishing the payment happens only in the callbacks of this "1"
        // report.
        reportBTUpgrade("1");
    }

    /**
     * status is captured by the anonymous callback, and only "1" makes the callbacks toast and
     * finish the payment.
     */
    private void reportBTUpgrade(String status) {
        if (mPayData == null) {
            BuryManager.getEllaRia().e("GUIDEPAYSETFRAGMENT_ERROR ",
                    "GuideUpgradeOrdinaryBTPresenter reportBTUpgrade() mPayData == null");
            return;
        }
        GuidePaySetParam payParam = new GuidePaySetParam(recordKey);
        payParam.setStatus(status);
        // The token is attached only when pay-set info exists; otherwise the request goes out
        // without one.
        if (isValidData()) {
            payParam.setPaySetToken(mMode.getPaySetInfo().getPaySetToken());
        }
        NetHelper.btAccountUpgrade(recordKey, payParam, new BusinessCallback<VoidResultData, ControlInfo>() {

            @MainThread
            @Override
            public void onFailure(int code, @Nullable String errCode, @Nullable String errMsg, @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("GUIDEPAYSETFRAGMENT_ERROR ",
                        "reportBTUpgrade onFailure code=" + code + " errorCode=" + errCode + " msg=" + errMsg + " ctrl=" + control + " ");

                if (mPayData == null) {
                    return;
                }

                // A failed upgrade still closes the guide: the server message is toasted, needSet
                // is cleared if possible and finishPay runs even with a null pay response.
                if ("1".equals(status)) {
                    ToastUtil.showText(errMsg);
                    if (mPayData.getPayResponse() != null) {
                        mPayData.getPayResponse().setNeedSet(false);
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                }
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable VoidResultData responseData, @Nullable String msg, @Nullable ControlInfo control) {
                if (mPayData == null) {
                    return;
                }

                if ("1".equals(status)) {
                    // 处理成功信息
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showText(msg);
                    } else {
                        ToastUtil.showText(mView.getBaseActivity().getResources().getString(R.string.jdpay_guide_bt_upgrade_success));
                    }
                    // On success, finishPay runs only inside this null check, unlike the failure
                    // and exception paths.
                    if (mPayData.getPayResponse() != null) {
                        mPayData.getPayResponse().setNeedSet(false);
                        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                    }
                }
            }

            @MainThread
            @Override
            public void onException(@NonNull String errMsg, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().e("GUIDEPAYSETFRAGMENT_ERROR ",
                        "reportBTUpgrade onFailure msg=" + errMsg + " ");

                if (mPayData == null) {
                    return;
                }

                // Same handling as onFailure, using the exception message for the toast.
                if ("1".equals(status)) {
                    ToastUtil.showText(errMsg);
                    if (mPayData.getPayResponse() != null) {
                        mPayData.getPayResponse().setNeedSet(false);
                    }
                    ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                }
            }

            @MainThread
            @Override
            public void showLoading() {
                // Loading is shown for both "0" and "1" reports.
                mView.showProgress();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                mView.dismissProgress();
            }

        });
    }

    @Override
    public String getProtocolUrlDesc() {
        // Always an empty string, which setProtocol passes to the view as the protocol
        // description.
        return "";
    }

    private void setLogo() {
        if (isValidData()) {
            mView.showLogo(mMode.getPaySetInfo().getModeLogo());
        }

    }

    private void setTitle() {
        // The title is set only when it is non-empty, so the view's default title remains
        // otherwise.
        if (isValidData()
                && !TextUtils.isEmpty(mMode.getPaySetInfo().getTitle())) {
            mView.setTitleTxt(mMode.getPaySetInfo().getTitle());
        }
    }

    private void setMainDesc() {
        if (isValidData()) {
            mView.showMainDesc(mMode.getPaySetInfo().getDescPrefix(), mMode.getPaySetInfo().getDesc(), mMode.getPaySetInfo().getDescSuffix());
        }

    }

    private void setSubDesc() {
        if (isValidData()) {
            mView.showSubDesc(mMode.getPaySetInfo().getRemark());
        }
    }

    private void setProtocol() {
        if (isValidData()) {
            mView.showProtocolDescription(getProtocolUrlDesc(), mMode.getPaySetInfo().getProtocolUrl());
        }
    }

    private void setSureTxt() {
        if (isValidData()) {
            mView.showSureButton(mMode.getPaySetInfo().getButtonText());
        }
    }

    private void setNotSetTxt() {
        if (isValidData()) {
            mView.showNotSetButton(mMode.getPaySetInfo().getNotSetInfo());
        }
    }

    private boolean isValidData() {
        // Logs on every failing call, since each setter and reportBTUpgrade call this separately.
        if (mMode == null || mMode.getPaySetInfo() == null) {
            BuryManager.getEllaRia().e("GUIDEPAYSETFRAGMENT_ERROR ",
                    "GuideUpgradeOrdinaryBTPresenter isValidData() data is exception");
            return false;
        }
        return true;
    }

}
