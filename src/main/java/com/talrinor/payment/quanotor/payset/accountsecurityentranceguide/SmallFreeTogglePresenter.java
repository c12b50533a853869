/*
 * Drives the small-free settings screen: it picks the open or closed layout from the pay-way
 * result and handles opening and closing the feature. Opening only marks a full view and posts an
 * event. Closing either opens password verification or fetches a device risk code and sends a
 * close switch request. The network callbacks run on the main thread. They toggle the view's
 * progress and, on success, save the new result into the shared PayData, clear the entrance flags
 * and either refresh prepay or return to the settings list. mPayWayResultData holds the state
 * being shown and is replaced after a successful close.
 */
package com.talrinor.payment.quanotor.payset.accountsecurityentranceguide;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.protocol.CPFreeCheckParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPSmallFreeSwitchParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;
import com.talrinor.payment.quanotor.payset.smallfreecheck.SmallFreeCheckPasswordFragment;
import com.talrinor.payment.quanotor.payset.smallfreecheck.SmallFreeCheckPasswordPresenter;
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * 小额免密
 */
public class SmallFreeTogglePresenter implements SmallFreeToggle.Presenter {
    /**
     * The view is tied to this presenter in the constructor through setPresenter.
     */
    @NonNull
    private final SmallFreeToggle.View mView;
    private PayData mPayData;
    private final int recordKey;
    /**
     * Current pay-way result being shown; after a successful close it is reloaded from mPayData.
     */
    private LocalPayWayResultData mPayWayResultData;

    /**
     * 构造器。
     *
     * @param view 视图
     */
    public SmallFreeTogglePresenter(int recordKey, PayData mPayData, LocalPayWayResultData payWayResultData,
                                    @NonNull SmallFreeToggle.View view) {
        this.recordKey = recordKey;
        this.mPayData = mPayData;
        this.mPayWayResultData = payWayResultData;
        this.mView = view;
        // Registering with the view lets onResume call start on this presenter.
        view.setPresenter(this);
    }

    private String getBottomDescriptionURL() {
        // Returns an empty string when there is no PayData or no bottom text, and the view then
        // keeps the text it already shows.
        if (mPayData == null || !mPayData.isPayBottomDescNonEmpty()) {
            return "";
        }
        //新样式开关新底部文案
        return mPayData.getPayConfig().getNewBottomDesc();
    }

    /**
     * 去设置小额免密的验密
     */
    private void goSettingSmallFreeVerifyPassword() {
        if (null != mPayData) {
            // Builds the verification page and its presenter, then shows the page with start; this
            // page stays underneath.
            SmallFreeCheckPasswordFragment smallFreeCheckPasswordFragment = new SmallFreeCheckPasswordFragment(recordKey,
                    mView.getBaseActivity());

            // Reads the pay-way result from PayData, not from mPayWayResultData, so the
            // verification page sees the shared copy.
            LocalPayWayResultData payWayResultData = mPayData.getPayWayResultData();
            if (null == payWayResultData) {
                BuryManager.getEllaRia().e("JPPNavigation_goSettingSmallFreeVerifyPassword_ERROR", "JPPNavigation goSettingSmallFreeVerifyPassword 267  payWayResultData=" + payWayResultData + " ");
                return;
            }
            // The presenter is passed the fragment and is not stored here, so this method keeps no
            // reference to the verification flow.
            SmallFreeCheckPasswordPresenter smallFreeCheckPasswordPresenter = new SmallFreeCheckPasswordPresenter(recordKey,
                    smallFreeCheckPasswordFragment, mPayData, payWayResultData, false,
                    "");
            smallFreeCheckPasswordFragment.start();
        } else {
            BuryManager.getEllaRia().e("SMALL_FREE_TOGGLE_PRESENTER_GO_SETTING_SMALL_FREE_VERIFY_PASSWORD_E", "SmallFreeTogglePresenter goSettingSmallFreeVerifyPassword 274 no PayData");
        }
    }

    private void smallFreeCloseOnSuccess(final LocalPayWayResultData data, String msg) {
        // Progress is dismissed before any branching, so a response that is ignored still clears
        // the spinner.
        mView.dismissProgress();
        if (null != mPayData.getCounterProcessor() && data != null) {
            // The server can still ask for the password after the close request, and in that case
            // the result is not saved.
            if ("JDP_CHECKPWD".equals(data.getNextStep())) {
                goSettingSmallFreeVerifyPassword();
            } else {
                // Saves the new result into the shared PayData, then reads it back so this
                // presenter shows the same data.
                mPayData.setPayWayResultDataPayConfig(data);
                mPayWayResultData = mPayData.getPayWayResultData();
                //刷新小额免密小图标
                mPayData.getControlViewUtil().setPayWayInfoFreeRemark(data.getRemark());

                // 关闭账户安全入口
                if (mPayData.getControlViewUtil().isComeAccountSecurityEntrance()) {
                    mPayData.getControlViewUtil().setComeAccountSecurityEntrance(false);
                } else if (mPayData.getControlViewUtil().isComePaySet()) {
                    mPayData.getControlViewUtil().setComePaySet(false);
                }

                BaseActivity baseActivity = mView.getBaseActivity();
                //收银台入口进来，刷新支付方式
                if (RecordStore.getRecord(recordKey).isCashier()) {
                    GetRefreshPreparePay getRefreshPreparePay = new GetRefreshPreparePay(recordKey, baseActivity, mPayData, 1);
                    getRefreshPreparePay.refreshPreparePay();
                } else {
                    //其他入口进来，跳设置列表
                    PaySetPaywayFragment sRunnable = PaySetPresenter.createFragment(recordKey,baseActivity, mPayData);
                    if (sRunnable != null) {
                        baseActivity.backToEntranceOrStartNew(sRunnable);
                    } else {
                        baseActivity.backToEntrance();
                    }
                }

                // The server message is shown only after navigation, and only when it is
                // non-empty.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(msg);
                }
            }
        }
    }

    private void smallFreeCloseOnVerifyFailure(String msg, LocalControlInfo controlInfo) {
        BuryManager.getEllaRia().e("AccountSecurityEntranceGuidePagePresenter_smallFreeCloseOnVerifyFailure_ERROR", "AccountSecurityEntranceGuidePagePresenter smallFreeCloseOnVerifyFailure 244  message=" + msg + " controlInfo=" + controlInfo + " ");
        // A control dialog appears only when the control info has at least one entry; otherwise
        // the message becomes a toast.
        if (controlInfo != null && !ListUtil.isEmpty(controlInfo.getControlList())) {
            ((CounterActivity) mView.getBaseActivity()).initDialogBury(controlInfo);
            final PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, mView.getBaseActivity());
            controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the error dialog sends the user to password verification instead
                    // of leaving the close unfinished.
                    goSettingSmallFreeVerifyPassword();
                }

                @Override
                public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                    controlDialog.defaultBtnClick(errorInfo.getBtnLink());
                }

                @Override
                public void onShow() {
                }
            });
            processErrorControl(msg, controlInfo, controlDialog);
        } else {
            ToastUtil.showText(msg);
        }
    }

    private void unifiedSwitch(String tdSignedData) {
        CPFreeCheckParam request = new CPFreeCheckParam();
        // Asks the server to close the small-free pay way, signed with the device risk code from
        // smallFreeChangeSet.
        request.setPayWayType("smallfree");
        request.setOpType("close");
        request.setTdSignedData(tdSignedData);
        //标记需要重新走prepay接口刷新数据
        mPayData.getControlViewUtil().setPreParePayFreshData(true);
        NetHelper.unifiedSwitch(recordKey, new CPSmallFreeSwitchParam(recordKey, request), new BusinessCallback<LocalPayWayResultData, ControlInfo>() {
            @Override
            @MainThread
            public void dismissLoading() {
                mView.dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String msg, @NonNull Throwable e) {
                // A network or parsing exception marks the query as failed on the shared PayData
                // and shows the message.
                if (mPayData != null) {
                    mPayData.setQueryStatus("JDP_QUERY_FAIL");
                }
                ToastUtil.showText(msg);
                BuryManager.getEllaRia().e("AccountSecurityEntranceGuidePagePresenter_onFailure_ERROR", "AccountSecurityEntranceGuidePagePresenter onFailure 215  msg=" + msg);
            }

            @Override
            @MainThread
            public void onFailure(int code, @Nullable String data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // Business failures go through the same handling as a failed verification, which
                // may end in password verification.
                smallFreeCloseOnVerifyFailure(msg, LocalControlInfo.from(ctrl));
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPayWayResultData data, @Nullable String msg, @Nullable ControlInfo ctrl) {
                // A success with no data is only logged, and the screen stays as it was.
                if (data == null) {
                    BuryManager.getEllaRia().e("SmallFreeTogglePresenter_onSuccess_ERROR", "SmallFreeTogglePresenter onSuccess 207  data=" + data + " msg=" + msg + " ctrl=" + ctrl + " ");
                    return;
                }
                smallFreeCloseOnSuccess(data, msg);
            }

            @Override
            @MainThread
            public void showLoading() {
                mView.showProgress();
            }


        });
    }

    /**
     * @see SmallFreeToggle.Presenter#closeSmallFree()
     */
    @Override
    public void closeSmallFree() {
        // Without a pay-way result the close request is dropped after logging, with nothing shown
        // to the user.
        if (mPayWayResultData == null) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mWayResultData is null");
            BuryManager.getEllaRia().e("SmallFreeTogglePresenter_closeSmallFree_mWayResultData_is_null", "SmallFreeTogglePresenter closeSmallFree() mWayResultData is null");
            return;
        }
        if (isCloseShouldCheckPassword()) {
            goSettingSmallFreeVerifyPassword();
        } else {
            smallFreeChangeSet();
        }
    }

    /**
     * @see SmallFreeToggle.Presenter#isCloseShouldCheckPassword()
     */
    @Override
    public boolean isCloseShouldCheckPassword() {
        if (mPayWayResultData != null) {
            return mPayWayResultData.isCloseShouldCheck();
        }
        // Missing data defaults to true, so an unknown state asks for the password.
        return true;
    }

    /**
     * @see com.talrinor.payment.quanotor.payset.accountsecurityentranceguide.SmallFreeToggle.Presenter#openSmallFree()
     */
    @Override
    public void openSmallFree() {
        this.mPayData.getControlViewUtil().setUseFullView(true);
        // Posts event 8 with this class name as sender; any following screen is started by whoever
        // handles that event.
        JPEventManager.post(new JPEvent(8, SmallFreeTogglePresenter.class.getName()));
    }

    //验密后的支付错误统一处理
    public void processErrorControl(String message, LocalControlInfo control, PayNewErrorDialog contrlDialog) {
        BuryManager.getEllaRia().e("AccountSecurityEntranceGuidePagePresenter_processErrorControl_ERROR", "AccountSecurityEntranceGuidePagePresenter processErrorControl 323  message=" + message + " control=" + control + " ");
        // Shows the control dialog when both it and the control info exist, otherwise falls back
        // to a toast.
        if (control != null && contrlDialog != null) {
            contrlDialog.showControlDialog(control);
        } else {
            ToastUtil.showText(message);
        }
    }

    public void smallFreeChangeSet() {
        //获取设备指纹风控信息
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new RiskCodeCallback() {
            @Override
            protected void onFinal(int code, String riskCode) {
                // A zero code means the risk code was obtained and the close request can go out;
                // any other code shows the view's retry dialog.
                if (code == 0) {
                    unifiedSwitch(riskCode);
                } else {
                    mView.showDialog();
                }
            }
        });

    }

    /**
     * @see SmallFreeToggle.Presenter#smallFreeIsOpen()
     */
    @Override
    public boolean smallFreeIsOpen() {
        if (mPayWayResultData != null) {
            return mPayWayResultData.isOpen();
        }
        // Without data the feature counts as off, so the closed layout would be chosen, but
        // updateViewData returns first in that case.
        return false;
    }

    /**
     * @see SmallFreeToggle.Presenter#start()
     */
    @Override
    public void start() {
        // Title bar, view lookups and then data, in that order, because the view's fields are only
        // found in initView.
        mView.initTitleBar();
        mView.initView();
        updateViewData();
    }

    /**
     * @see com.talrinor.payment.quanotor.payset.accountsecurityentranceguide.SmallFreeToggle.Presenter#updateViewData()
     */
    @Override
    public void updateViewData() {
        // Both the result and its pay-set info are needed, because the icon and text come from the
        // pay-set info.
        if (null == mPayWayResultData || null == mPayWayResultData.getPaySetInfo()) {
            BuryManager.getEllaRia().e("ACCOUNT_SECURITY_PAGE_ERROR", "AccountSecurityEntranceGuidePagePresenter updateViewData() data is exception");
            return;
        }

        String icon = mPayWayResultData.getPaySetInfo().getModeLogo();
        // Open state shows the current limit remark; closed state shows the protocol, which must
        // follow the closed layout so its button text wins.
        if (smallFreeIsOpen()) {
            //更新数字帐户文案
            mView.initOpenSmallFreeViewData(icon, mPayWayResultData.getPaySetInfo().getMainDesc());
            mView.initRemark(mPayWayResultData.getRemark());
        } else {
            mView.initCloseSmallFreeViewData(icon,
                    mPayWayResultData.getPaySetInfo().getMainDesc());
            mView.initProtocol(mPayWayResultData.getPaySetInfo().getRemark(),
                    mPayWayResultData.getPaySetInfo().getProtocolUrl());
        }

        // The brand hide comes from the record for this key, and the bottom text is still updated
        // afterwards.
        if (RecordStore.getRecord(recordKey).isHideBrand()) {
            mView.hideBottomLogo();
        }
        //更新底部文案
        mView.updateBottomLogo(getBottomDescriptionURL());
    }


}
