/*
 * Runs the password check that switches the smallfree setting on or off, and routes the user
 * afterwards. start() reads the check type from the pay-way result and shows either the mobile
 * password input or the PC password input. Submitting a password first requests a risk code, then
 * sends the switch request with the signed data and whichever password was entered. On success the
 * result is written into the shared PayData, and the user is sent back to the account security
 * entrance or the pay-set page, or the payment is finished. A failure shows a toast or a control
 * dialog, and dismissing that dialog clears the typed password.
 */
package com.talrinor.payment.quanotor.payset.smallfreecheck;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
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
import com.talrinor.payment.quanotor.util.GetRefreshPreparePay;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

/**
 * SmallFree Password check presenter
 */

public class SmallFreeCheckPasswordPresenter implements SmallFreeCheckPasswordContract.Presenter {

    /**
     * Passed unchanged to RecordStore, RiskCodeManager, NetHelper, the dialogs and the pay-set
     * fragment, so every step works on the same record.
     */
    private final int recordKey;

    @NonNull
    private final SmallFreeCheckPasswordContract.View mView;

    /**
     * Shared payment state; a successful switch writes its result and routing flags here.
     */
    private PayData mPayData;

    /**
     * Source of the check type used by isMobilePassword and isPCPassword; it is replaced from
     * mPayData after a successful switch.
     */
    private LocalPayWayResultData mWayResultData;

    /**
     * Chooses opType "open" or "close" in unifiedSwitch; openSmallFreeId is sent only when this is
     * true.
     */
    private final boolean isOpen;

    private final String openSmallFreeId;

    /**
     * Registers itself with the view, so the view must be able to accept setPresenter while this
     * constructor is still running.
     */
    public SmallFreeCheckPasswordPresenter(final int recordKey, @NonNull final SmallFreeCheckPasswordContract.View mView,
            @NonNull PayData mPayData,
            @NonNull LocalPayWayResultData mWayResultData, final boolean isOpen, final String openSmallFreeId) {
        this.recordKey = recordKey;
        this.mView = mView;
        this.mPayData = mPayData;
        this.mWayResultData = mWayResultData;
        this.isOpen = isOpen;
        this.openSmallFreeId = openSmallFreeId;
        mView.setPresenter(this);
    }

    /**
     * Checks the routing flags in order: account security entrance, then pay-set, then pay guide.
     * If none is set, only the progress and toast are handled.
     */
    private void checkSmallFreePasswordSuccess(LocalPayWayResultData data, String message) {
        if (mView == null) {
            return;
        }
        mView.dismissProgress();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(message);
        }
        // The result is copied into PayData only when a counter processor exists; otherwise
        // mWayResultData keeps its old check type.
        if (mPayData.getCounterProcessor() != null) {
            mPayData.setPayWayResultDataPayConfig(data);
            mWayResultData = mPayData.getPayWayResultData();
            mPayData.getControlViewUtil().setPayWayInfoFreeRemark(data.getRemark());
        }
        if (mPayData.getControlViewUtil().isComeAccountSecurityEntrance()) {
            goBack();
        } else if (mPayData.getControlViewUtil().isComePaySet()) {
            // Clears the pay-set flag before routing, so a later success is not routed through the
            // pay-set branch again.
            mPayData.getControlViewUtil().setComePaySet(false);
            // Cashier records refresh the prepare-pay data in place, passing 1; other records
            // return to the pay-set page.
            if (RecordStore.getRecord(recordKey).isCashier()) {
                new GetRefreshPreparePay(recordKey, mView.getBaseActivity(), mPayData, 1).refreshPreparePay();
            } else {
                goBack();
            }
        } else if (mPayData.getControlViewUtil().isComePayGuide()) {
            // The success tip appears only when the returned data reports the setting as open; the
            // payment then completes either way.
            if (data.isOpen()) {
                ToastUtil.showPictureText(R.string.jpsdk_small_free_open_success_tips, R.drawable.jpsdk_success_icon);
            }
            ((CounterActivity) mView.getBaseActivity()).paySuccess();
        }
    }

    /**
     * Picks the reset URL by check type. If the matching URL is empty, nothing is recorded or
     * opened. A check type that is neither "pwd" nor "pcPwd" also does nothing.
     */
    private void forgetPassword() {
        if (isMobilePassword()) {
            if (isNonEmptyModifyPwdUrl()) {
                BuryManager.getEllaRia()
                        .onClick("SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_MOBILE_PASSWORD_C",
                                SmallFreeCheckPasswordPresenter.class);
                String modifyPwdUrl = mPayData.getPayWayResultData().getModifyPwdUrl();
                ((CounterActivity) mView.getBaseActivity()).openUrl(modifyPwdUrl, false);
            }
        } else if (isPCPassword()) {
            if (isNonEmptyModifyPcPwdUrl()) {
                BuryManager.getEllaRia()
                        .onClick("SMALL_FREE_CHECK_PASSWORD_PRESENTER_FORGET_PC_PASSWORD_C",
                                SmallFreeCheckPasswordPresenter.class);
                String modifyPcPwdUrl = mPayData.getPayWayResultData().getModifyPcPwdUrl();
                ((CounterActivity) mView.getBaseActivity()).openUrl(modifyPcPwdUrl, false);
            }
        }
    }

    /**
     * Returns an empty string when there is no PayData or its bottom description is empty. start()
     * passes the result straight to updateBottomLogo.
     */
    private String getBottomDescriptionURL() {
        if (mPayData != null && mPayData.isPayBottomDescNonEmpty()) {
            return mPayData.getPayConfig().getNewBottomDesc();
        }
        return "";
    }

    /**
     * Rebuilds the pay-set fragment from the current PayData, so the page shows the updated
     * setting. If createFragment returns null, the user only goes back to the entrance.
     */
    private void goBack() {
        final BaseActivity activity = mView.getBaseActivity();
        final PaySetPaywayFragment fragment = PaySetPresenter.createFragment(recordKey, activity, mPayData);
        if (fragment != null) {
            activity.backToEntranceOrStartNew(fragment);
        } else {
            activity.backToEntrance();
        }
    }

    private boolean isNonEmptyModifyPcPwdUrl() {
        if (mPayData != null && mPayData.getPayWayResultData() != null
                && !TextUtils.isEmpty(mPayData.getPayWayResultData().getModifyPcPwdUrl())) {
            return true;
        }
        return false;
    }

    private boolean isNonEmptyModifyPwdUrl() {
        if (mPayData != null && mPayData.getPayWayResultData() != null && !TextUtils
                .isEmpty(mPayData.getPayWayResultData().getModifyPwdUrl())) {
            return true;
        }

        return false;
    }

    /**
     * The failure is logged first. A null control info or an empty control list falls back to a
     * plain toast of the message.
     */
    private void smallFreeOnVerifyFailure(String message, LocalControlInfo info) {
        BuryManager.getEllaRia().e("SmallFreeCheckPasswordPresenter_smallFreeOnVerifyFailure_ERROR",
                "SmallFreeCheckPasswordPresenter smallFreeOnVerifyFailure 271  message=" + message + " controlInfo="
                        + info + " ");
        if (info == null || ListUtil.isEmpty(info.getControlList())) {
            ToastUtil.showText(message);
            return;
        }

        ((CounterActivity) mView.getBaseActivity()).initDialogBury(info);
        final PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, mView.getBaseActivity());
        // Dismissing the dialog clears the password so the user types it again. The main button's
        // link is handled by the dialog's default click handling, and onShow does nothing.
        controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
            @Override
            public void onDismiss() {
                SmallFreeCheckPasswordPresenter.this.clearPwd();
            }

            @Override
            public void onMainClick(final LocalControlInfo.ErrorInfo button) {
                controlDialog.defaultBtnClick(button.getBtnLink());
            }

            @Override
            public void onShow() {
            }
        });
        // Here info is non-null and the dialog was just built, so processErrorControl shows the
        // control dialog rather than a toast.
        processErrorControl(message, info, controlDialog);
    }

    /**
     * Exactly one of mobilePwd and pcPwd is non-null, depending on which check path called
     * smallFreeChangeSet.
     */
    private void unifiedSwitch(String tdSignedData, String mobilePwd,
            String pcPwd) {
        final CPFreeCheckParam param = new CPFreeCheckParam();
        param.setPayWayType("smallfree");
        if (isOpen) {
            param.setOpType("open");
            param.setOpenSmallFreeId(openSmallFreeId);
        } else {
            param.setOpType("close");
        }
        param.setMobilePwd(mobilePwd);
        param.setPcPwd(pcPwd);
        param.setTdSignedData(tdSignedData);
        // The prepare-pay refresh flag is set before the request is sent, so it stays set whether
        // the request succeeds or fails.
        mPayData.getControlViewUtil().setPreParePayFreshData(true);
        NetHelper
                .unifiedSwitch(recordKey, new CPSmallFreeSwitchParam(recordKey, param),
                        new BusinessCallback<LocalPayWayResultData, ControlInfo>() {

                            @Override
                            @MainThread
                            public void dismissLoading() {
                                SmallFreeCheckPasswordPresenter.this.mView.dismissProgress();
                            }

                            @Override
                            @MainThread
                            public void onException(@NonNull final String msg,
                                    @NonNull final Throwable throwable) {
                                // An exception marks the pay status as failed and shows a toast.
                                // Unlike onFailure, it does not clear the password.
                                SmallFreeCheckPasswordPresenter.this.mPayData.setPayStatus("JDP_PAY_FAIL");
                                ToastUtil.showText(msg);
                                BuryManager.getEllaRia().e("SmallFreeCheckPasswordPresenter_onFailure_ERROR",
                                        "SmallFreeCheckPasswordPresenter onFailure 246  msg=" + msg + " ");
                            }

                            @Override
                            @MainThread
                            public void showLoading() {
                                SmallFreeCheckPasswordPresenter.this.mView.showProgress();
                            }

                            @Override
                            @MainThread
                            public void onFailure(final int errorCode,
                                    @Nullable final String msg,
                                    @Nullable final String message,
                                    @Nullable final ControlInfo content) {
                                // Uses the third string argument (message), not msg, and converts
                                // the raw ControlInfo before handling it.
                                SmallFreeCheckPasswordPresenter.this.smallFreeOnVerifyFailure(message,
                                        LocalControlInfo.from(content));
                            }

                            @Override
                            @MainThread
                            public void onSuccess(@Nullable final LocalPayWayResultData data,
                                    @Nullable final String message,
                                    @Nullable final ControlInfo content) {
                                // A success with no data is only logged; no routing happens.
                                if (data == null) {
                                    BuryManager.getEllaRia().e("SmallFreeCheckPasswordPresenter_onFailure_ERROR",
                                            "no PayWayResultData");
                                } else {
                                    SmallFreeCheckPasswordPresenter.this.checkSmallFreePasswordSuccess(data, message);
                                }
                            }
                        }
                );
    }

    @Override
    public void checkMobilePassword(String mobilePwd) {
        // The mobile path sends null as the PC password. Unlike the PC path, it records no click.
        smallFreeChangeSet(mobilePwd, null);
    }

    @Override
    public void checkPcPassword(String pcPwd) {
        BuryManager.getEllaRia()
                .onClick("SMALL_FREE_CHECK_PASSWORD_PRESENTER_CHECK_PC_PASSWORD_C",
                        SmallFreeCheckPasswordPresenter.class);
        smallFreeChangeSet(null, pcPwd);
    }

    @Override
    public void clearPwd() {
        mView.clearPwd();
    }

    @Override
    public void forgetMobilePwd() {
        forgetPassword();
    }

    @Override
    public boolean isMobilePassword() {
        // Only the exact value "pwd" counts as a mobile password. A null check type gives false
        // without throwing, because equals is called on the literal.
        if ("pwd".equals(mWayResultData.getCheckType())) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isPCPassword() {
        // Only the exact value "pcPwd" counts as a PC password.
        if ("pcPwd".equals(mWayResultData.getCheckType())) {
            return true;
        }
        return false;
    }

    /**
     * Falls back to a toast when either the control info or the dialog is null; otherwise the
     * dialog shows the controls.
     */
    public void processErrorControl(String message,
            LocalControlInfo control, PayNewErrorDialog dialog) {
        BuryManager.getEllaRia().e("SmallFreeCheckPasswordPresenter_processErrorControl_ERROR",
                "SmallFreeCheckPasswordPresenter processErrorControl 351  message=" + message + " control=" + control
                        + " ");
        if (control == null || dialog == null) {
            ToastUtil.showText(message);
        } else {
            dialog.showControlDialog(control);
        }
    }

    /**
     * Shown when the risk code request fails. Its only button cancels the payment through
     * CounterActivity. Exceptions here, such as the activity not being a CounterActivity, are
     * caught and logged instead of propagating.
     */
    public void showDialog() {
        try {
            final CPDialog dialog = new CPDialog(mView.getBaseActivity());
            dialog.setMsg(((CounterActivity) mView.getBaseActivity())
                    .getResources()
                    .getString(R.string.jdpay_risk_managerment_err));
            dialog.setCancelButton(((CounterActivity) mView.getBaseActivity())
                    .getResources()
                    .getString(R.string.jdpay_risk_managerment_ok), new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    BuryManager.getEllaRia()
                            .onClick("SMALL_FREE_CHECK_PASSWORD_PRESENTER_RISK_CODE_ERR_TIP_DIALOG_CANCEL_CLICK_C",
                                    SmallFreeCheckPasswordPresenter.class);
                    ((CounterActivity) SmallFreeCheckPasswordPresenter.this.mView.getBaseActivity()).payCancel();
                }
            });
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            BuryManager.getEllaRia().onException("SmallFreeCheckPasswordPresenter_showDialog_EXCEPTION",
                    "SmallFreeCheckPasswordPresenter showDialog 167 ", e);
        }
    }

    /**
     * The risk code must be fetched before the switch request, because its signed data is sent
     * with the request. Any nonzero resultCode stops the flow and shows the risk error dialog.
     */
    public void smallFreeChangeSet(final String mobilePwd, final String pcPwd) {
        RiskCodeManager.getInstance(mView.getBaseActivity())
                .getRiskCode(recordKey, "TDSDK_TYPE_PAYVERIFY_QUERY", new
                        RiskCodeCallback() {
                            @Override
                            protected void onFinal(int resultCode, String signedData) {
                                if (resultCode == 0) {
                                    SmallFreeCheckPasswordPresenter.this.unifiedSwitch(signedData, mobilePwd, pcPwd);
                                } else {
                                    SmallFreeCheckPasswordPresenter.this.showDialog();
                                }
                            }
                        });
    }

    /**
     * Title bar and view come first; then the password input and bottom logo are filled in from
     * the current data.
     */
    @Override
    public void start() {
        mView.showSmallFreeCheckPasswordTitleBar();
        mView.showSmallFreeCheckPasswordView();
        updatePassword();
        mView.updateBottomLogo(getBottomDescriptionURL());
    }

    /**
     * If the check type matches neither value, no password input is shown.
     */
    public void updatePassword() {
        if (isMobilePassword()) {
            mView.showMobilePassword();
        } else if (isPCPassword()) {
            mView.showPCPassword();
        }
    }
}
