/*
 * Runs a raise-limit-then-pay flow on the pay counter, starting from an error reply that
 * recommends a way to verify the user. The constructor builds its own pay info marked as
 * raise-and-pay and reads the recommended way and face token info from the error info.
 * RaiseBankLimit picks face, fingerprint or password checking by that way. Face and fingerprint
 * success store their results in fields and go on through raiseBankLimitPay, while failures,
 * cancels or missing data fall back to the password page through toCheckPwd. toPay copies the
 * stored results into the pay info, sends it with NetHelper.pay, and hands the result to the host
 * activity, which is cast to CounterActivity.
 */
package com.talrinor.payment.quanotor.util;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.MethodMonitor;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordModel;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordPresenter;
import com.talrinor.payment.quanotor.face.FaceManager;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.TransportCallback;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.FaceTokenInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;

//提额流程
public class RaiseBankLimitPay {
    private static final String TAG = "RaiseBankLimitPay";

    /**
     * Chooses the branch in RaiseBankLimit and the pay-way type set in toPay; it stays null when
     * the constructor gets no error info.
     */
    private String commendPayWay;//提额风控推荐支付方式
    private FaceTokenInfo faceTokenInfo;//人脸相关参数
    /**
     * Set only by a successful face check and read only by toPay.
     */
    private String mFaceToken;
    /**
     * Set by the fingerprint onServer, onSuccess and onDowngrade callbacks; a non-empty value
     * makes fingerDownGradePwd mark the password page as a fingerprint downgrade.
     */
    private String mFidoTdSignedData;//指纹风控数据

    /**
     * Passed to every manager, page, dialog and network call here, so they all work on the same
     * pay record.
     */
    private final int recordKey;
    //付款信息
    private final CPPayInfo mPayInfo;
    private final PayData mPayData;
    @NonNull
    private final BaseActivity baseActivity;
    @NonNull
    private final BaseFragment baseFragment;

    /**
     * Left null when payInfo is null; raiseBankLimitPay then only logs and stops.
     */
    private LocalPayConfig.CPPayChannel payChannel;

    public RaiseBankLimitPay(final int recordKey,
                             @NonNull final BaseActivity activity,
                             @NonNull final BaseFragment fragment,
                             final PayData payData,
                             final CPPayInfo payInfo,
                             final LocalControlInfo.ErrorInfo errorInfo) {
        this.recordKey = recordKey;
        this.baseActivity = activity;
        this.baseFragment = fragment;
        this.mPayData = payData;
        // mPayInfo is a new CPPayInfo built from payInfo, so the raise-and-pay mark and every
        // later setter in toPay act on this object; payInfo is passed in even when it is null.
        this.mPayInfo = new CPPayInfo(payInfo);
        this.mPayInfo.markRaiseAndPay();

        if (payInfo != null) {
            payChannel = payInfo.getPayChannel();
        }

        if (errorInfo != null) {
            commendPayWay = errorInfo.getCommendPayWay();
            faceTokenInfo = errorInfo.getFaceTokenInfo();
        }
    }

    //指纹放弃支付弹框
    private void abandonPayDialog() {
        // The dialog is built inside runOnUiThread, so this method can be reached from the
        // fingerprint cancel callback on any thread.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (baseActivity.isFinishing()) {
                    // 对话框展示之前，页面已经finish，无法继续展示对话框
                    BuryManager.getEllaRia().w(
                            "RAISEBANKLIMITPAY_ERROR",
                            TAG + " abandonPayDialog run isFinishing()");
                    return;
                }
                final CPDialog cancelDialog = new CPDialog(baseActivity);
                cancelDialog.setMsg(baseActivity.getResources().getString(R.string.jdpay_fingerprint_pay_cancel_dig_msg));
                // Not cancelable, so the flow goes on only through one of the two buttons.
                cancelDialog.setCancelable(false);
                cancelDialog.setOkButton(baseActivity.getResources().getString(R.string.jdpay_fingerprint_pay_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                // The OK button dismisses and falls back to the password page,
                                // with the fingerprint-downgrade flag set if signed data was kept.
                                cancelDialog.dismiss();
                                fingerDownGradePwd();
                                BuryManager.getEllaRia().onClick("RAISE_BANK_LIMIT_FINGERPRINT_PAGE_EXIT");
                            }
                        });
                cancelDialog.setCancelButton(baseActivity.getResources().getString(R.string.jdpay_fingerprint_pay_cancel_dig),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                cancelDialog.dismiss();
                                // The cancel button ends the whole payment; the cast requires the
                                // host activity to be a CounterActivity, or it throws
                                // ClassCastException.
                                CounterActivity counterActivity = (CounterActivity) baseActivity;
                                counterActivity.payCancel();
                                BuryManager.getEllaRia().onClick("RAISE_BANK_LIMIT_FINGERPRINT_PAGE_INPUTPWD");
                            }
                        });
                BuryManager.getEllaRia().i("RAISEBANKLIMITPAY_INFO", TAG + " abandonPayDialog() dialog show 退出 or 输入付款密码");
                cancelDialog.show();
            }
        });
    }

    //面容降级
    private void faceDownGradePwd() {
        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FACE_DOWNGRADE");
        toCheckPwd(false);
    }

    //指纹降级
    private void fingerDownGradePwd() {
        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FINGER_DOWNGRADE");
        // Passes true only when the fingerprint flow left signed data, for example after
        // onDowngrade delivered a non-empty challenge.
        toCheckPwd(!TextUtils.isEmpty(mFidoTdSignedData));
    }

    //当前为密码页时返回
    private void pwdFragmentBack() {
        // Goes back only when the current page is the password page; from any other fragment
        // nothing happens.
        if (baseFragment instanceof PayCheckPasswordFragment) {
            baseFragment.back();//返回上一页面
        }
    }

    //提额并支付
    private void raiseBankLimitPay() {
        if (payChannel == null) {
            BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " raiseBankLimitPay() payChannel == null");
            return;
        }

        // When the channel needs signed data, the risk code is fetched first and toPay runs from
        // its callback; otherwise the pay starts at once with an empty string.
        if (payChannel.isNeedTdSigned()) {
            getJDTDSecurityStringByType();
        } else {
            toPay("");
        }
    }

    //人脸校验
    private void toCheckFace() {
        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FACE");
        // Without token info the face check cannot start, so it falls straight to the password
        // page.
        if (faceTokenInfo == null) {
            BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFace() faceTokenInfo == null");
            faceDownGradePwd();
            return;
        }
        String businessId = faceTokenInfo.getBusinessId();
        String token = faceTokenInfo.getToken();

        // The monitor records the outcome of this one identity call; each callback below reports
        // success, error or failure to it.
        MethodMonitor monitor = MethodMonitor.obtain("METHOD_RAISE_BANK_LILIT_FACE_PAY");
        FaceManager.getInstance().identity(baseActivity, businessId, token, new FaceManager.FaceCallback() {
            @Override
            public void onException(Throwable exception) {
                BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFace() onException() exception=" + exception.getLocalizedMessage());
                monitor.onError(exception);
                faceDownGradePwd();
            }

            @Override
            public void onFailure(final int errorCode, final String errorMsg, final String originMsg, final String token) {
                BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FACE_FAILURE");
                BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFace() onFailure() errCode=" + errorCode + " errMsg=" + errorMsg + " originMsg=" + originMsg + " ");
                monitor.onFailure(errorCode, errorMsg);
                faceDownGradePwd();
            }

            @Override
            public void onSuccess(final String token) {
                monitor.onSuccess();
                BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FACE_SUCCESS");
                BuryManager.getEllaRia().i("RAISEBANKLIMITPAY_INFO", TAG + " toCheckFace() onSuccess() ");
                // Kept in a field because toPay reads it later, after the optional risk-code step.
                mFaceToken = token;
                raiseBankLimitPay();
            }

            @Override
            public void onCancel() {
                // Cancel and no-permission are both reported as failure code -1 and fall back to
                // the password page like any other failure.
                monitor.onFailure(-1, "用户取消");
                faceDownGradePwd();
            }

            @Override
            public void onNoPermission() {
                monitor.onFailure(-1, "没有权限");
                faceDownGradePwd();
            }
        });
    }

    //指纹支付校验
    private void toCheckFinger() {
        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FINGER");
        final FidoManager fidoManager = FidoManager.getInstance(this.baseActivity);
        // A null manager means no fingerprint check is possible, so the flow goes straight to the
        // password page.
        if (fidoManager == null) {
            BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFinger() fidoManager == null");
            fingerDownGradePwd();
            return;
        }
        final Runnable command = new Runnable() {
            @Override
            public void run() {
                // transport runs from inside runOnUiThread; its callbacks then either continue the
                // pay, fall back, or show the abandon dialog.
                fidoManager.transport(recordKey, new TransportCallback() {

                    @Override
                    public void onServer(String challenge) {
                        BuryManager.getEllaRia().i("RAISEBANKLIMITPAY_INFO", TAG + " toCheckFinger() onServer() ");
                        mFidoTdSignedData = challenge;
                        raiseBankLimitPay();
                    }

                    @Override
                    public void onSuccess(String challenge) {
                        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FINGER_SUCCESS");
                        BuryManager.getEllaRia().i("RAISEBANKLIMITPAY_INFO", TAG + " toCheckFinger() onSuccess() ");
                        mFidoTdSignedData = challenge;
                        raiseBankLimitPay();
                    }

                    @Override
                    public void onFailure(String error) {
                        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FINGER_FAILURE");
                        BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFinger() onFailure() msg = " + error + " ");
                        fingerDownGradePwd();
                    }

                    @Override
                    public void onDowngrade(String challenge) {
                        BuryManager.getEllaRia().w("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFinger() onDowngrade() ");
                        // The challenge is stored before the downgrade, so a non-empty one makes
                        // the password page open as a fingerprint downgrade.
                        mFidoTdSignedData = challenge;
                        fingerDownGradePwd();
                    }

                    @Override
                    public void onCancel() {
                        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_FINGER_CANCEL");
                        abandonPayDialog();
                    }

                    @Override
                    public void onShowError(String msg) {
                        // Only shows the message; the flow does not move on from this callback.
                        BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toCheckFinger() onShowError() msg = " + msg + " ");
                        ToastUtil.showText(msg);
                    }

                    @Override
                    public void onShowLoading() {
                        baseActivity.showProcess();
                    }

                    @Override
                    public void onDismissLoading() {
                        baseActivity.dismissProcess();
                    }

                    @Override
                    public boolean isInterrupted() {
                        // Interruption status comes from the counter activity, which again
                        // requires the host to be a CounterActivity.
                        CounterActivity counterActivity = (CounterActivity) baseActivity;
                        return counterActivity.getFidoInterruptStatus();
                    }
                });
            }
        };
        baseActivity.runOnUiThread(command);
    }

    //密码校验
    private void toCheckPwd(boolean downGrade) {
        BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_CHECK_PWD");
        // Clears any earlier password tip before a new password page is built.
        mPayData.clearPwdCommonTip();
        PayCheckPasswordFragment checkPassFragment = new PayCheckPasswordFragment(recordKey, baseActivity);
        PayCheckPasswordModel model = new PayCheckPasswordModel();
        // If the model cannot be set up from the pay data and pay info, no page opens and the flow
        // stops with only a log.
        if (!model.init(mPayData, mPayInfo)) {
            BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toPayCheck() model.init() is false");
            return;
        }
        new PayCheckPasswordPresenter(recordKey, checkPassFragment, model, mPayData);
        // Tells the model whether this password check replaces fingerprint; faceDownGradePwd
        // always passes false.
        model.setFingerDowngrade(downGrade);
        checkPassFragment.start();
    }

    //支付
    private void toPay(String tdSignedData) {
        if (mPayInfo == null) {
            BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toPay() mPayInfo == null");
            return;
        }
        // Set before the pay way is chosen; it is an empty string when the channel needs no signed
        // data.
        mPayInfo.setTdSignedData(tdSignedData);
        // For example, with "jdFacePay" and face token info present, the face token, business id
        // and request id are all set; with no token info none of them are set and the pay-way type
        // is not touched. Any way other than face or fingerprint sets the pay-way type to null.
        if ("jdFacePay".equals(commendPayWay)) {
            if (faceTokenInfo != null) {
                mPayInfo.setPayWayType("jdFacePay");
                mPayInfo.setFaceToken(mFaceToken);
                mPayInfo.setFaceBusinessId(faceTokenInfo.getBusinessId());
                mPayInfo.setFaceRequestId(faceTokenInfo.getRequestId());
            }
        } else if ("fingerprint".equals(commendPayWay)) {
            mPayInfo.setPayWayType("fingerprint");
            // Can be null when the fingerprint flow never returned a challenge.
            mPayInfo.setFidoSignedData(mFidoTdSignedData);
        } else {
            mPayInfo.setPayWayType(null);
        }
        NetHelper.pay(recordKey, baseActivity, mPayInfo, new BusinessCallback<LocalPayResponse, ControlInfo>() {
            @Override
            public void showLoading() {
                baseActivity.showProcess();
            }

            @Override
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                // A network exception marks the pay as failed and closes the counter with the
                // local code local_001 and the exception message.
                BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toPay() onException() message=" + message + " errorCode=local_001 ");
                mPayData.setPayStatus("JDP_PAY_FAIL");
                CounterActivity counterActivity = (CounterActivity) baseActivity;
                counterActivity.exit(
                        mPayData.getPayStatus(),
                        "local_001",
                        message);
            }

            @Override
            public void onSuccess(@Nullable LocalPayResponse data, @Nullable String code, @Nullable ControlInfo control) {
                // A null body only logs; neither finishPay nor exit is called.
                if (data == null) {
                    BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toPay() onSuccess() data is null");
                    return;
                }
                BuryManager.getEllaRia().onEvent("RAISE_BANK_LIMIT_PAY_SUCCESS", true);
                CounterActivity counterActivity = (CounterActivity) baseActivity;
                counterActivity.finishPay(data);
            }

            @Override
            public void onFailure(final int resultCode, @Nullable final String errorCode,
                                  @Nullable final String message, @Nullable final ControlInfo control) {
                BuryManager.getEllaRia().e("RAISEBANKLIMITPAY_ERROR", TAG + " toPay() onFailure() message=" + message + " errorCode=" + errorCode + " control=" + control + " ");
                // With no control list there is nothing to offer the user, so the pay fails and
                // the counter exits with the server's error code and message.
                if (control == null || ListUtil.isEmpty(control.getControlList())) {
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                    CounterActivity counterActivity = (CounterActivity) baseActivity;
                    counterActivity.exit(
                            mPayData.getPayStatus(),
                            errorCode,
                            message);
                    return;
                }

                // Otherwise the control info is converted and shown in an error dialog through the
                // counter activity's processErrorControl.
                final LocalControlInfo controlInfo = LocalControlInfo.from(control);
                CounterActivity counterActivity = (CounterActivity) baseActivity;
                counterActivity.initDialogBury(controlInfo);
                PayNewErrorDialog controlDialog = new PayNewErrorDialog(recordKey, baseActivity);
                controlDialog.setControlListner(new PayNewErrorDialog.ControlListener() {
                    @Override
                    public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                        // The main button hands the chosen error info to the control info,
                        // together with this flow's fragment, pay data and pay info.
                        controlInfo.onButtonClick(recordKey, baseFragment, errorInfo, mPayData, mPayInfo);
                    }

                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                counterActivity.processErrorControl(message, controlInfo, controlDialog);
            }
        });
    }

    //按推荐方式校验后提额支付
    public void RaiseBankLimit() {
        BuryManager.getEllaRia().i("RAISEBANKLIMITPAY_INFO", TAG + " RaiseBankLimit() commendPayWay: " + commendPayWay);
        // A null commendPayWay, which the constructor leaves when errorInfo is null, falls to
        // the default password check.
        switch (commendPayWay == null ? "" : commendPayWay) {
            case "jdFacePay":
                // Each branch starts its check first and then leaves the password page, if that is
                // the current page; face and fingerprint checks finish later through their
                // callbacks.
                toCheckFace();
                pwdFragmentBack();
                break;
            case "fingerprint":
                toCheckFinger();
                pwdFragmentBack();
                break;
            // pcPwd, mobilePwd and any unknown way all go to the plain password check without the
            // downgrade flag.
            case "pcPwd":
            case "mobilePwd":
            default:
                toCheckPwd(false);
                pwdFragmentBack();
                break;
        }
    }

    //获取数据盾
    public void getJDTDSecurityStringByType() {
        // The risk code is requested for the type "TDSDK_TYPE_NOTHING_PAYWAY".
        RiskCodeManager.getInstance(baseActivity)
                .getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
                    @Override
                    protected void onFinal(int code, String riskCode) {
                        // Pays with whatever risk code arrives; the result code is not checked, so
                        // the pay goes ahead on every outcome.
                        toPay(riskCode);
                    }
                });
    }
}
