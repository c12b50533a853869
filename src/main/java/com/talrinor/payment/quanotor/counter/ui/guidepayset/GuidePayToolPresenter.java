/*
 * Drives the pay-method setting guide screen. It registers itself with the view when built; on
 * start it checks the pay data, sets up the view's widgets and fills them from the pay set info.
 * Either button reports the user's choice to the server through reportPayToll. The payment then
 * ends: the pay response is marked as no longer needing setup and passed to the counter activity's
 * finishPay. The set path waits for the server's reply and shows progress and a toast, while the
 * not-set path ends right after sending its report.
 */
package com.talrinor.payment.quanotor.counter.ui.guidepayset;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayToolParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.VoidResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

public class GuidePayToolPresenter implements GuidePaySetContract.Presenter {

    /**
     * This key goes to both PayToolParam and NetHelper.payToolReport for every report this screen
     * sends.
     */
    private final int                        recordKey;
    private final GuidePaySetContract.View   mView;
    private LocalPayResponse.PaySetInfo mPaySetInfo;
    private PayData                    mPayData;

    public GuidePayToolPresenter(int hashCode, @NonNull GuidePaySetContract.View view,
            @NonNull LocalPayResponse.PaySetInfo paySetInfo, @NonNull PayData data) {

        this.recordKey = hashCode;

        mView = view;
        mPaySetInfo = paySetInfo;
        mPayData = data;
        // Registering here gives the fragment its presenter as soon as this object is built.
        mView.setPresenter(this);
    }

    @Override
    public void onSetButtonClick() {

        BuryManager.getEllaRia().onEvent("GUIDE_PAY_TOOL_NEXT");

        reportPayToll(true);
    }

    /**
     * 不设置本次支付优先方式时，上报取消并结束支付
     */
    @Override
    public void onNotSetClick() {
        // Without pay data or its pay response there is nothing to finish, so the click does
        // nothing, not even send the report.
        if (mPayData == null) {
            return;
        }
        if (mPayData.getPayResponse() == null) {
            return;
        }

        BuryManager.getEllaRia().onEvent("GUIDE_PAY_TOOL_NOT_SET");

        // With needReport false, the callback shows no progress or toast and never finishes the
        // payment, so the payment is finished just below without waiting for the reply.
        reportPayToll(false);

        mPayData.getPayResponse().setNeedSet(false);
        ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
    }

    @Override
    public String getProtocolUrlDesc() {
        // Always empty, which makes showProtocolDescription hide the protocol area on this screen.
        return "";
    }

    private void initViewData() {
        if (mPaySetInfo == null) {
            BuryManager.getEllaRia().e("GuidePayToolPresenter_onFailure_ERROR", "GuidePayToolPresenter initViewData() mPaySetInfo == null");
            return;
        }
        mView.setTitleTxt(mPaySetInfo.getTitle());
        mView.showLogo(mPaySetInfo.getModeLogo());
        mView.showSureButton(mPaySetInfo.getButtonText());
        mView.showNotSetButton(mPaySetInfo.getNotSetInfo());
        // Only the left part of the main description is used; the empty center and right strings
        // keep the layout's texts.
        mView.showMainDesc(mPaySetInfo.getDesc(), "", "");
        mView.showProtocolDescription(getProtocolUrlDesc(), mPaySetInfo.getProtocolUrl());
    }

    @Override
    public void onCreate() {
        BuryManager.getEllaRia().onPage("GUIDE_PAY_TOOL_PAGE_OPEN", GuidePaySetFragment.class);

    }

    @Override
    public void onDestroy() {

        BuryManager.getEllaRia().onPage("GUIDE_PAY_TOOL_PAGE_CLOSE", GuidePaySetFragment.class);
    }

    @Override
    public void start() {
        // Stops before any view setup when the pay data or its counter processor is missing, so no
        // widgets are bound and no listeners attached.
        if (initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is exception");
            BuryManager.getEllaRia().e("GuidePayToolPresenter_start_isCheckBtFastFail", "GuidePayToolPresenter start() isCheckBtFastFail()");
            return;
        }

        // initView must come first, because initTitleBar, initListener and initViewData all use
        // the widgets it looks up.
        mView.initView();
        mView.initTitleBar();
        mView.initListener();
        initViewData();
    }

    /**
     * 上报支付工具设置结果
     *
     * @param needReport 是否为设置操作；为 true 时展示加载，并在回调后结束支付
     */
    private void reportPayToll(final boolean needReport) {

        if (mPayData == null) {
            return;
        }

        PayToolParam payToollParam = new PayToolParam(recordKey);
        payToollParam.setExternal(mPayData.isGuideByServer());
        if (mPaySetInfo != null) {
            payToollParam.setDefaultPayToolToken(mPaySetInfo.getDefaultPayToolToken());

        }
        // Status "1" marks the set choice and "0" the not-set choice.
        if (needReport) {
            payToollParam.setStatus("1");
        } else {
            payToollParam.setStatus("0");
        }

        NetHelper.payToolReport(recordKey, payToollParam, new BusinessCallback<VoidResultData, ControlInfo>() {

            @Override
            @MainThread
            public void showLoading() {
                if (needReport) {
                    mView.showProgress();
                }
            }

            @Override
            @MainThread
            public void dismissLoading() {
                if (needReport) {
                    mView.dismissProgress();
                }
            }

            @Override
            @MainThread
            public void onSuccess(
                    @Nullable VoidResultData voidResultData, @Nullable String s, @Nullable ControlInfo controlInfo) {
                if (mPayData == null) {
                    return;
                }

                // On success for the set choice, shows the server message, or a default success
                // string when the message is empty, and then finishes the payment.
                if (needReport) {

                    if (!TextUtils.isEmpty(s)) {
                        ToastUtil.showText(s);
                    } else {
                        ToastUtil.showText(mView.getBaseActivity().getResources().getString(R.string.jpay_default_success));
                    }

                    mPayData.getPayResponse().setNeedSet(false);
                    ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                }
            }

            @Override
            @MainThread
            public void onFailure(int i, @Nullable String s, @Nullable String s1, @Nullable ControlInfo controlInfo) {

                // Every failure is logged with its code, error code, message and control info, for
                // both choices.
                BuryManager.getEllaRia().e("GuidePayToolPresenter_onFailure_ERROR", "GuidePayToolPresenter onFailure 196 "
                        + " code=" + i + " errorCode=" + s + " msg=" + s1 + " ctrl=" + controlInfo + " ");

                if (mPayData == null) {
                    return;
                }

                // For the set choice, a failure also finishes the payment after showing the
                // message, so success and failure differ only in the toast.
                if (needReport) {
                    ToastUtil.showText(s1);
                    mPayData.getPayResponse().setNeedSet(false);
                    ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                }
            }

            @Override
            @MainThread
            public void onException(@NonNull String s, @NonNull Throwable throwable) {

                BuryManager.getEllaRia().e("GuidePayToolPresenter_onFailure_ERROR", "GuidePayToolPresenter onFailure 222 "
                        + " msg=" + s + " ");
                if (mPayData == null) {
                    return;
                }
                // An exception on the set choice shows its message and finishes the payment the
                // same way.
                if (needReport) {
                    ToastUtil.showText(s);
                    mPayData.getPayResponse().setNeedSet(false);
                    ((CounterActivity) mView.getBaseActivity()).finishPay(mPayData.getPayResponse());
                }
            }
        });


    }

    /**
     * True when the pay data or its counter processor is missing; start uses it to skip setting up
     * the screen.
     */
    private boolean initPayDataFail() {
        if (mPayData == null || mPayData.getCounterProcessor() == null) {
            return true;
        }
        return false;
    }
}
