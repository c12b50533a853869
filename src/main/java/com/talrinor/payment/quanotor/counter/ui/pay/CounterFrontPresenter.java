/*
 * Runs the front verification step of the pay counter. verifyFront asks the server which
 * verification to use, then either hands off to the view's password entry or drives FIDO
 * fingerprint signing. A signed fingerprint is sent with risk data for server verification. On
 * success the record either goes on to a one-key order and payment or finishes as verify-only.
 * Every outcome reaches the screen through mView, and recordKey ties each network, risk, FIDO and
 * order call to the same session record, while PayData carries the back-allowed flag and the pay
 * status set along the way.
 */
package com.talrinor.payment.quanotor.counter.ui.pay;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.JDPayAuraHelper;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.counter.ui.data.FrontVerifyParam;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.TransportCallback;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.CPPayResponse;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.FrontVerifyStatusData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.payloading.interf.FrontVerifyPayListener;
import com.talrinor.payment.quanotor.widget.drawable.anim.ShowCallback;

public class CounterFrontPresenter {
    private static final String TAG = "CounterFrontPresenter";

    /**
     * Key of the session record; it is passed to every network, risk, FIDO and order call and is
     * used to look up RecordStore flags.
     */
    private final int recordKey;
    private final CounterContract.View mView;

    public CounterFrontPresenter(int recordKey, CounterContract.View view) {
        this.recordKey = recordKey;
        this.mView = view;
    }

    /**
     * 免密支付，在指纹验证后
     */
    private void continueOneKeyFidoPay(LocalPayResponse.FrontVerifyResultInfo frontVerifyResultInfo, String settleToken, String payParam, final PayData mPayData, final BaseFragment mSplashFragment) {
        // Runs after a successful fingerprint verification in one-key mode: the order is placed
        // first, then paid with the settle token. A placement failure leaves the SDK through
        // exitSdk with the error. A timeout instead marks PayData as failed but back-allowed,
        // shows a toast and ends through payStatusFinish.
        mView.placeOneKeyOrder(frontVerifyResultInfo, payParam, new JDPayAuraHelper.OrderCallback(recordKey) {
            @Override
            protected void onFailure(JDPayAuraHelper.FrontError code) {
                mView.exitSdk(code);
            }

            @Override
            protected void onSuccess(JDPayAuraHelper.FrontOrderInfo order) {
                mView.frontVerifyPay(order, settleToken, new FrontVerifyPayListener(){

                    @Override
                    public void failure(boolean canNotBack) {
                        // Only a failure that cannot be backed out of ends the flow; otherwise
                        // this listener does nothing.
                        if (canNotBack) {
                            BuryManager.getEllaRia().onMethodFail("QUICK_PAY_VERIFY_FIDO_PAY_FAILURE", "-1", "");
                            mPayData.setPayStatusFail();
                            // The status is set to fail before payStatusFinish is called, and no
                            // result info or error text is passed.
                            mView.payStatusFinish(null, null);
                        }
                    }

                    @Override
                    public void finish(final LocalPayResponse data) {
                        BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_VERIFY_FIDO_PAY_SUCCESS", true);
                        // With a splash present, finishPay waits until the success animation has
                        // shown, and the fragment must be a OneKeySplashFragment because it is
                        // cast. A null display data gives an empty channel description.
                        if (null != mSplashFragment) {
                            ((OneKeySplashFragment) mSplashFragment).showSuccess(data.getDisplayData() != null ? data.getDisplayData().getPayChannelDes() : "", new ShowCallback() {

                                @Override
                                public void onShow() {
                                    mView.finishPay(data);
                                }
                            });
                        } else {
                            mView.finishPay(data);
                        }
                    }
                });
            }

            @Override
            protected void onTimeout() {
                BuryManager.getEllaRia().onMethodFail("QUICK_PAY_ORDER_TIMEOUT", "-1", "付款失败，请稍后重试");
                ToastUtil.showText("付款失败，请稍后重试");
                mPayData.setCanBack(true);
                mPayData.setPayStatus("JDP_PAY_FAIL");
                mView.payStatusFinish(null, null);
            }
        });
    }

    /**
     * 获取风控数据后提交指纹签名进行前置验证
     */
    private void frontVerifyFidoNet(String paymentType, final String requireUUID, final String fidoSignedData, final PayData mPayData, final boolean prepareFingerCanUse, final BaseFragment mSplashFragment) {
        // Risk data is fetched first so that the verify request can carry it; the server call is
        // made whatever errorCode is.
        RiskCodeManager.getInstance(mView.getBaseActivity()).getRiskCode(recordKey, null, new RiskCodeCallback() {
            @Override
            protected void onFinal(int errorCode, String riskData) {
                frontVerifyFidoNetWithRiskData(paymentType, requireUUID, fidoSignedData, riskData, mPayData, prepareFingerCanUse, mSplashFragment);
            }
        });
    }

    private void frontVerifyFidoNetWithRiskData(String paymentType, String requireUUID, String fidoSignedData, String riskData, final PayData mPayData, final boolean prepareFingerCanUse, final BaseFragment mSplashFragment) {
        final String paymentType2 = paymentType;
        final String requireUUID2 = requireUUID;
        // Verifies the signed fingerprint on the server. A passing result branches on the record's
        // one-key flag. A failing result can fall back to password only when the recommended way
        // is mobilePwd; any other way is just logged. Server failures and exceptions both go to
        // showFrontFingerVerifyErrorMsg, and exceptions pass no control info.
        NetHelper.frontVerifyFido(recordKey, paymentType2, requireUUID2, fidoSignedData, riskData, prepareFingerCanUse, new BusinessCallback<FrontVerifyResultData, ControlInfo>() {
            @Override
            @MainThread
            public void onSuccess(@Nullable FrontVerifyResultData data, @Nullable String me, @Nullable ControlInfo ci) {

                // Null data is logged and the flow stops here without any view call.
                if (null == data) {
                    BuryManager.getEllaRia().e("CounterActivity_frontVerifyFidoNet_ERROR", "data == null");
                    return;
                }
                if (data.isVerifyResult()) {
                    // The result info is built from an empty CPPayResponse object and filled only
                    // with the verify type and the TD verify data.
                    LocalPayResponse.FrontVerifyResultInfo frontVerifyResultInfo = LocalPayResponse.FrontVerifyResultInfo.from(new CPPayResponse.FrontVerifyResultInfo());

                    frontVerifyResultInfo.setVerifyType(data.getVerifyType());
                    frontVerifyResultInfo.setTdVerifyData(data.getTdVerifyData());
                    BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_VERIFY_FIDO_SUCCESS");
                    /*to one key pay*/
                    if (RecordStore.getRecord(recordKey).isVerifyOneKeyPay()) {
                        // The settle token and the pay parameter from the verify response feed the
                        // order and payment steps.
                        continueOneKeyFidoPay(frontVerifyResultInfo, data.getSettleToken(), data.getPayParamTimeOut(), mPayData, mSplashFragment);
                    } else {/*to only Verify*/
                        BuryManager.getEllaRia().onMethodSuccess("QUICK_PAY_ONLY_VERIFY_FIDO_SUCCESS", true);
                        mPayData.setPayStatus("JDP_VERIFY_SUCCESS");
                        mView.verifyStatusFinish(frontVerifyResultInfo);
                    }
                } else {
                    if ("mobilePwd".equals(data.getCommendVerifyWay())) {
                        // The original paymentType and requireUUID go to password entry, so the
                        // password verifies the same request.
                        mView.frontVerifyPassword(paymentType2, requireUUID2, data.isSafeKeyboard(), data.getVerifyDesc(), data.getModifyPwdUrl());
                    } else {
                        BuryManager.getEllaRia().e("CounterActivity_frontVerifyFidoNet_ERROR", "不支持的验证类型：" + data.getCommendVerifyWay());
                    }
                }
            }

            @Override
            @MainThread
            public void onFailure(int errorCode, @Nullable String ec, @Nullable String em, @Nullable ControlInfo ci) {
                // Control info from the response is converted to its local form for the error
                // display.
                mView.showFrontFingerVerifyErrorMsg(em, LocalControlInfo.from(ci));
            }

            @Override
            public void onException(@NonNull String em, @NonNull Throwable t) {
                mView.showFrontFingerVerifyErrorMsg(em, null);
            }

            // This request neither shows a loader nor changes canBack, unlike the status request
            // in verifyFront.
            @Override
            @MainThread
            public void showLoading() {
            }

            @Override
            @MainThread
            public void dismissLoading() {
            }
        });

    }

    /**
     * 前置指纹验证：获得指纹签名后调用前置验证
     */
    private void frontVerifyFingerprint(final String paymentType, final String requireUUID, final FrontVerifyStatusData data, final PayData mPayData, final boolean prepareFingerCanUse, final BaseFragment mSplashFragment) {
        // A fresh FidoManager is saved on the view and read back; when none is available, the flow
        // downgrades to password entry. Otherwise the transport runs in a Runnable posted through
        // activityRunOnUiThread. Both onServer and onSuccess send the signed data into server
        // verification backed by risk data. Failure and downgrade fall back to password, cancel
        // asks whether to abandon, and onShowError only shows a toast.
        mView.savePayInfoInvoke(false);
        mView.saveFidoManager(FidoManager.getInstance(mView.getBaseActivity()));
        // This checks the value held by the view rather than the local result, so whatever
        // saveFidoManager stored is what gets used.
        if (null == mView.getFidoManager()) {
            BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR", "CounterFrontPresenter frontVerifyFingerprint() mFidoManager == null ");
            // 无法使用FIDO认证，降级到密码校验
            mView.downgradeToFrontVerifyPassword(paymentType, requireUUID, data);
            return;
        }
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The page event is logged each time the fingerprint transport starts.
                BuryManager.getEllaRia().onPage("QUICK_PAY_VERIFY_FIDO");
                mView.getFidoManager().transport(recordKey, new TransportCallback() {

                    @Override
                    public boolean isInterrupted() {
                        // Transport polls this to stop when the view reports the FIDO flow as
                        // interrupted.
                        return mView.getFidoInterruptStatus();
                    }

                    @Override
                    public void onServer(String signedData) {
                        frontVerifyFidoNet(paymentType, requireUUID, signedData, mPayData, prepareFingerCanUse, mSplashFragment);
                    }

                    @Override
                    public void onShowLoading() {
                    }

                    @Override
                    public void onSuccess(String signedData) {
                        frontVerifyFidoNet(paymentType, requireUUID, signedData, mPayData, prepareFingerCanUse, mSplashFragment);
                    }

                    /**
                     * 取消指纹校验后弹出放弃确认框
                     */
                    @Override
                    public void onCancel() {
                        BuryManager.getEllaRia().i("COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR", "CounterActivity frontVerifyFingerprint(final FidoManager fidoManager) onCancel()");
                        // The status data goes along with paymentType and requireUUID, the same
                        // inputs the downgrade path receives.
                        mView.abandonFrontVerifyDialog(paymentType, requireUUID, data);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR", "CounterFrontPresenter frontVerifyFingerprint(final FidoManager fidoManager) onFailure() downgradeToPassword msg " + errorMsg);
                        mView.downgradeToFrontVerifyPassword(paymentType, requireUUID, data);
                    }

                    @Override
                    public void onDowngrade(String errorMsg) {
                        BuryManager.getEllaRia().w("COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR", "CounterFrontPresenter frontVerifyFingerprint(final FidoManager fidoManager) onDowngrade() downgradeToPassword");
                        mView.downgradeToFrontVerifyPassword(paymentType, requireUUID, data);
                    }

                    @Override
                    public void onShowError(String errorMsg) {
                        BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_FINGERPRINT_ERROR", "CounterFrontPresenter frontVerifyFingerprint(final FidoManager fidoManager) onShowError() errorMsg is " + errorMsg + " ");
                        // Only the message is shown; no status change or exit follows from here.
                        ToastUtil.showText(errorMsg);
                    }

                    @Override
                    public void onDismissLoading() {
                    }
                });
            }
        };
        // Posting runs the transport on the UI thread whatever thread called this method.
        mView.activityRunOnUiThread(runnable);
    }

    /**
     * 查询前置验证方式，按推荐方式走指纹或密码校验
     *
     * @param businessFrontData businessFrontData
     * @param mPayData          mPayData
     */
    public void verifyFront(final String businessFrontData, final PayData mPayData, final boolean prepareFingerCanUse, final BaseFragment mSplashFragment) {
        // The front verify param is required; without it the activity is closed with no status
        // set.
        if (null == mPayData
                || null == mPayData.getCounterProcessor()
                || null == mPayData.getCounterProcessor().getmFrontVerifyParam()) {
            BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_ERROR", "CounterFrontPresenter verifyFront() mPayData == null || mPayData.counterProcessor == null || mPayData.counterProcessor.getmFrontVerifyParam() == null ");
            mView.getBaseActivity().finish();
            return;
        }

        BuryManager.getEllaRia().i("COUNTER_PAY_VERIFY_FRONT", TAG);

        // Read once and captured by the callbacks below, so every branch uses the same payment
        // type, UUID and verify-only flag.
        final FrontVerifyParam frontVerifyParam = mPayData.getCounterProcessor().getmFrontVerifyParam();
        // Asks the server which verification it recommends for this payment type and UUID.
        // Fingerprint is taken only when the recommended way is exactly fingerprint; any other
        // value, including null, goes to password entry.
        NetHelper.getTdVerifyStatus(recordKey, frontVerifyParam.getPaymentType(), frontVerifyParam.getRequireUUID(), businessFrontData, prepareFingerCanUse, new BusinessCallback<FrontVerifyStatusData, Void>() {

            @Override
            @MainThread
            public void showLoading() {
                // Back is blocked while the status request is in flight and is allowed again on
                // dismiss.
                mPayData.setCanBack(false);
            }

            @Override
            @MainThread
            public void dismissLoading() {
                mPayData.setCanBack(true);
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable FrontVerifyStatusData data, @Nullable String msg, @Nullable Void v) {
                if (null == mPayData) {
                    BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_ERROR", "CounterFrontPresenter verifyFront() onSuccess() mPayData is null ");
                    return;
                }
                // Null data counts as a pay failure: the status is set to fail and the pay
                // finishes with no result.
                if (null == data) {
                    mPayData.setPayStatusFail();
                    BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_ERROR", "CounterFrontPresenter verifyFront() onSuccess() data is null ");
                    mView.payStatusFinish(null, null);
                    return;
                }

                //invoke success bury
                if (RecordStore.getRecord(recordKey).isFrontVerify()) {
                    BuryManager.getEllaRia().onEvent("JDPAY_FRONT_VERIFY_INVOKE_SUCCESS", "CounterFrontPresenter verifyFront onSuccess 115 commendVerifyWay=" + data.getCommendVerifyWay(), true);
                }
                /*首选指纹*/
                if ("fingerprint".equals(data.getCommendVerifyWay())) {/*指纹*/
                    frontVerifyFingerprint(frontVerifyParam.getPaymentType(), frontVerifyParam.getRequireUUID(), data, mPayData, prepareFingerCanUse, mSplashFragment);
                } else {/*密码*/
                    mView.frontVerifyPassword(frontVerifyParam.getPaymentType(), frontVerifyParam.getRequireUUID(), data.isSafeKeyboard(), data.getVerifyDesc(), data.getModifyPwdUrl());
                }
            }

            @Override
            @MainThread
            public void onFailure(int errorCode, @Nullable String ec, @Nullable String em, @Nullable Void v) {
                BuryManager.getEllaRia().e("COUNTER_ACTIVITY_VERIFY_FRONT_ERROR", "CounterFrontPresenter verifyFront() onFailure() errorCode is " + ec + " errorMsg is " + em + " ");
                // The failure status depends on the param: JDP_VERIFY_FAILURE for verify-only and
                // JDP_PAY_FAIL otherwise. exit then passes that status with the server code and
                // message.
                if (frontVerifyParam.isVerifyOnly()) {
                    mPayData.setPayStatus("JDP_VERIFY_FAILURE");
                } else {
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                }
                mView.exit(mPayData.getPayStatus(), ec, em);
            }

            @Override
            public void onException(@NonNull String em, @NonNull Throwable t) {
                BuryManager.getEllaRia().e("COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_EXCEPTION_EX", "CounterFrontPresenter verifyFront onException 152 msg=" + em + " ");
                if (frontVerifyParam.isVerifyOnly()) {
                    mPayData.setPayStatus("JDP_VERIFY_FAILURE");
                } else {
                    mPayData.setPayStatus("JDP_PAY_FAIL");
                }
                // Exceptions use the same status choice but report the local code local_001 with
                // the exception message.
                mView.exit(mPayData.getPayStatus(), "local_001", em);
            }

            @Override
            public void onRefuse() {
                BuryManager.getEllaRia().e("COUNTER_FRONT_PRESENTER_VERIFY_FRONT_ON_REFUSE_E", "CounterFrontPresenter verifyFront onRefuse 83 无网");
                // A refused request closes the activity directly, with no status set and no exit
                // callback.
                mView.getBaseActivity().finish();
            }
        });

    }
}
