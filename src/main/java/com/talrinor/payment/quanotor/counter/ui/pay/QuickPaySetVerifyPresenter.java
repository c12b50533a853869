package com.talrinor.payment.quanotor.counter.ui.pay;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseSplashFragment;
import com.talrinor.payment.quanotor.counter.info.QuickPaySetExternalInfo;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.FrontVerifyPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.QuickPaySetVerifyMode;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.QuickPaySetVerifyPasswordPresenter;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.TransportCallback;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryQuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickPaySetVerifyResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;

/**
 * The one-key pay setting's check before it opens (entry quick pay set verify): it asks the server
 * how to check (oneKeyPayGetAuthType, told whether this device's fingerprint can be used), checks
 * the fingerprint where the server names it and the device has it, else the password (its page,
 * QuickPaySetVerifyPasswordPresenter), and opens one-key pay (oneKeyPayOpen). The flow ends with a
 * verify result, never a payment.
 */
public class QuickPaySetVerifyPresenter {

    private static final String TAG = "QuickPaySetVerifyPresenter";
    private static final String WAY_FINGERPRINT = "fingerprint";

    private final int recordKey;
    @NonNull
    private final CounterActivity mActivity;
    @NonNull
    private final PayData mPayData;
    @Nullable
    private final BaseSplashFragment mSplashFragment;
    @Nullable
    private final FidoManager mFidoManager;
    private final boolean mFingerCanUse;

    public QuickPaySetVerifyPresenter(int recordKey, @NonNull CounterActivity activity, @NonNull PayData payData,
                                      @Nullable BaseSplashFragment splashFragment, @Nullable FidoManager fidoManager,
                                      boolean prepareFingerCanUse, boolean isFidoInterrupted) {
        this.recordKey = recordKey;
        this.mActivity = activity;
        this.mPayData = payData;
        this.mSplashFragment = splashFragment;
        this.mFidoManager = fidoManager;
        this.mFingerCanUse = prepareFingerCanUse && !isFidoInterrupted && fidoManager != null;
    }

    @NonNull
    private String getQuickPaySetInfo() {
        QuickPaySetExternalInfo info = mPayData.getCounterProcessor() == null ? null : mPayData.getCounterProcessor().getmQuickPaySetExternalInfo();
        return info == null || info.getQuickPaySetInfo() == null ? "" : info.getQuickPaySetInfo();
    }

    private float getScreenHeight() {
        QuickPaySetExternalInfo info = mPayData.getCounterProcessor() == null ? null : mPayData.getCounterProcessor().getmQuickPaySetExternalInfo();
        return info == null ? 0 : info.getScreenHeight();
    }

    public void queryQuickPaySetVerify() {
        final String quickPaySetInfo = getQuickPaySetInfo();
        NetHelper.oneKeyPayGetAuthType(recordKey, quickPaySetInfo, mFingerCanUse, new BusinessCallback<QueryQuickPaySetVerifyResultData, Void>() {
            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void onSuccess(@Nullable QueryQuickPaySetVerifyResultData data, @Nullable String message, @Nullable Void control) {
                if (mActivity.isFinishing()) {
                    return;
                }
                if (data == null) {
                    verifyFailure(message);
                    return;
                }
                RecordStore.getRecord(recordKey).setShortSecureKeyboardCanUse(data.isSafeKeyboard());
                QuickPaySetVerifyMode model = new QuickPaySetVerifyMode(quickPaySetInfo, false);
                model.setCommendVerifyWay(data.getCommendVerifyWay());
                model.setVerifyDesc(data.getVerifyDesc());
                model.setModifyPwdUrl(data.getModifyPwdUrl());
                model.setScreenHeight(getScreenHeight());
                if (WAY_FINGERPRINT.equals(data.getCommendVerifyWay()) && mFingerCanUse) {
                    verifyFingerprint(model);
                } else {
                    verifyPassword(model);
                }
            }

            @Override
            public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable Void control) {
                BuryManager.getEllaRia().e(TAG, "queryQuickPaySetVerify() onFailure " + errorCode + " " + message);
                verifyFailure(message);
            }

            @Override
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().onException(TAG, "queryQuickPaySetVerify() onException", throwable);
                verifyFailure(message);
            }
        });
    }

    private void verifyPassword(@NonNull QuickPaySetVerifyMode model) {
        if (mSplashFragment != null) {
            mSplashFragment.back();
        }
        FrontVerifyPasswordFragment fragment = new FrontVerifyPasswordFragment(recordKey, mActivity, mPayData);
        new QuickPaySetVerifyPasswordPresenter(recordKey, fragment, mPayData, model);
        fragment.start();
    }

    private void verifyFingerprint(@NonNull final QuickPaySetVerifyMode model) {
        mFidoManager.transport(recordKey, new TransportCallback() {
            @Override
            public void onShowLoading() {
            }

            @Override
            public void onDismissLoading() {
            }

            @Override
            public void onSuccess(String challenge) {
                openOneKeyPay(model, challenge);
            }

            @Override
            public void onServer(String challenge) {
                openOneKeyPay(model, challenge);
            }

            @Override
            public void onDowngrade(String challenge) {
                QuickPaySetVerifyMode downgraded = new QuickPaySetVerifyMode(model.getmQuickPaySetInfo(), true);
                downgraded.setCommendVerifyWay(model.getCommendVerifyWay());
                downgraded.setVerifyDesc(model.getVerifyDesc());
                downgraded.setModifyPwdUrl(model.getModifyPwdUrl());
                downgraded.setScreenHeight(model.getScreenHeight());
                verifyPassword(downgraded);
            }

            @Override
            public void onCancel() {
                mActivity.payVerifyCancel();
            }

            @Override
            public void onFailure(String error) {
                onDowngrade(error);
            }

            @Override
            public void onShowError(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showText(msg);
                }
            }

            @Override
            public boolean isInterrupted() {
                return mActivity.getFidoInterruptStatus();
            }
        });
    }

    private void openOneKeyPay(@NonNull QuickPaySetVerifyMode model, @Nullable String fidoSignedData) {
        NetHelper.oneKeyPayOpen(recordKey, null, WAY_FINGERPRINT, fidoSignedData, null, model.getmQuickPaySetInfo(),
                new BusinessCallback<QuickPaySetVerifyResultData, ControlInfo>() {
                    @Override
                    public void showLoading() {
                        mActivity.showProcess();
                    }

                    @Override
                    public void dismissLoading() {
                        mActivity.dismissProcess();
                    }

                    @Override
                    public void onSuccess(@Nullable QuickPaySetVerifyResultData data, @Nullable String message, @Nullable ControlInfo control) {
                        mPayData.setPayStatus("JDP_VERIFY_SUCCESS");
                        mActivity.verifyStatusFinish(null);
                    }

                    @Override
                    public void onFailure(int resultCode, @Nullable String errorCode, @Nullable String message, @Nullable ControlInfo control) {
                        verifyFailure(message);
                    }

                    @Override
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        verifyFailure(message);
                    }
                });
    }

    private void verifyFailure(@Nullable String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showText(message);
        }
        mPayData.setPayStatus("JDP_VERIFY_FAILURE");
        mActivity.verifyStatusFinish(null);
    }
}
