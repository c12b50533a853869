/*
 * Runs FIDO verification through FidoManager's transport for recordKey and maps its callbacks onto
 * FidoCheckCallback. Both onSuccess and onServer deliver their data through onReceive. Failure, a
 * downgrade request, a shown error and cancel each try a fallback to password entry first. They
 * report to the callback only when no password info exists. The transport is told it is
 * interrupted once the activity is finishing.
 */
package com.talrinor.payment.quanotor.counter.ui.check.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.check.AbsCheck;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCallInfo;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheckCallback;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.fido.TransportCallback;

/**
 * SDK内部使用
 */
public class FidoCheck extends AbsCheck {

    @NonNull
    private final FidoCheckCallback callback;

    public FidoCheck(int recordKey, @Nullable final PasswordCallInfo passwordCallInfo,
                     @NonNull FidoCheckCallback callback) {
        super(recordKey, passwordCallInfo);
        this.callback = callback;
    }

    /**
     * True means there is no password info, so the caller reports the FIDO outcome. False means
     * the password screen opened, and its cancel or ciphertext is relayed here instead.
     */
    private boolean downgradeToPwdFail(@NonNull final BaseActivity baseActivity) {
        return !downgradeToPwd(baseActivity, new PasswordCheckCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onReceive(@NonNull String passwordBean, @NonNull IServiceCheckCallback callback) {
                // The outer callback is named explicitly because the parameter callback shadows
                // it. The service callback is passed through unchanged.
                FidoCheck.this.callback.onDowngrade(passwordBean, callback);
            }
        });
    }

    @Override
    public void check(@NonNull final BaseActivity baseActivity) {
        FidoManager
                .getInstance(baseActivity)
                .transport(recordKey, new TransportCallback() {
                    @Override
                    public void onShowLoading() {

                    }

                    @Override
                    public void onDismissLoading() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        callback.onReceive(data);
                    }

                    // Data from this path is handled the same as a local success.
                    @Override
                    public void onServer(String data) {
                        callback.onReceive(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The failure message is reported only when no fallback started. The log
                        // entry is written either way.
                        if (downgradeToPwdFail(baseActivity)) {
                            callback.onFailure(msg);
                        }
                        BuryManager.getEllaRia()
                                .e("FIDO_CHECK_CHECK_ON_FAILURE_E",
                                        "FidoCheck check onFailure 34 msg=" + msg + " ");
                    }

                    @Override
                    public void onDowngrade(String msg) {
                        // A downgrade request without password info becomes a failure with no
                        // message.
                        if (downgradeToPwdFail(baseActivity)) {
                            callback.onFailure(null);
                        }
                    }

                    @Override
                    public void onShowError(String msg) {
                        // The error text is toasted before any fallback, so the user sees it even
                        // when password entry follows.
                        ToastUtil.showText(msg);
                        if (downgradeToPwdFail(baseActivity)) {
                            callback.onFailure(null);
                        }
                        BuryManager.getEllaRia()
                                .e("FIDO_CHECK_CHECK_ON_SHOW_ERROR_E",
                                        "FidoCheck check onShowError 46 msg=" + msg + " ");
                    }

                    @Override
                    public void onCancel() {
                        if (downgradeToPwdFail(baseActivity)) {
                            callback.onCancel();
                        }
                    }

                    @Override
                    public boolean isInterrupted() {
                        // Reports interruption while the activity is finishing.
                        return baseActivity.isFinishing();
                    }
                });
    }
}
