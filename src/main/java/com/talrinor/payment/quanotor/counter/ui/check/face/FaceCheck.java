/*
 * Runs face verification through FaceManager and turns its outcomes into FaceCheckCallback calls.
 * check first requires both businessId and token, then starts identity. On success the returned
 * data is forwarded. On cancel, failure, exception or missing permission, a fallback to password
 * entry is tried first. When that fallback starts, the later result arrives as onCancel or
 * onDowngrade from the password screen, so the caller sees either the face outcome or the password
 * one, not both.
 */
package com.talrinor.payment.quanotor.counter.ui.check.face;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.check.AbsCheck;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCallInfo;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheckCallback;
import com.talrinor.payment.quanotor.face.FaceManager;

/**
 * SDK内部使用，调用人脸验证的接口
 */
public class FaceCheck extends AbsCheck {

    // 业务标识
    private final String businessId;

    // 人脸验证令牌
    private final String token;

    //人脸验证回调
    @NonNull
    private final FaceCheckCallback callback;

    public FaceCheck(final int recordKey, @Nullable final String businessId, @Nullable final String token,
                     @Nullable final PasswordCallInfo passwordCallInfo, @NonNull final FaceCheckCallback callback) {
        super(recordKey, passwordCallInfo);
        this.businessId = businessId;
        this.token = token;
        this.callback = callback;
    }

    /**
     * Returns true when no password info exists, so the caller must report the face outcome
     * itself. Otherwise the password screen has opened, and its cancel or entered ciphertext is
     * relayed to this check's callback.
     */
    private boolean downgradeToPwdFail(@NonNull final BaseActivity baseActivity) {
        return !downgradeToPwd(baseActivity, new PasswordCheckCallback() {
            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onReceive(@NonNull String passwordBean, @NonNull IServiceCheckCallback callback) {
                // The qualified name is needed because the parameter callback here is the service
                // callback. It is passed through so the password screen can learn of success.
                FaceCheck.this.callback.onDowngrade(passwordBean, callback);
            }
        });
    }

    @Override
    public void check(@NonNull final BaseActivity baseActivity) {
        // Missing inputs fail fast with null tips and never fall back to password entry.
        if (businessId == null) {
            BuryManager.getEllaRia().e("FACE_CHECK_CHECK_E", "FaceCheck check 30 businessId is null");
            callback.onFailure(null);
            return;
        }
        if (token == null) {
            BuryManager.getEllaRia().e("FACE_CHECK_CHECK_E", "FaceCheck check 36 token is null");
            callback.onFailure(null);
            return;
        }
        FaceManager.getInstance().identity(baseActivity, businessId, token, new FaceManager.FaceCallback() {
            @Override
            public void onSuccess(String data) {
                FaceCheck.this.callback.onReceive(data);
            }

            @Override
            public void onCancel() {
                // Cancel is reported only if no password fallback could start.
                if (downgradeToPwdFail(baseActivity)) {
                    FaceCheck.this.callback.onCancel();
                }
            }

            @Override
            public void onFailure(int statusCode, String tips, String errorCode, String data) {
                if (downgradeToPwdFail(baseActivity)) {
                    FaceCheck.this.callback.onFailure(tips);
                }
                // The log entry is written whether or not the fallback started.
                BuryManager.getEllaRia()
                        .e("FACE_CHECK_CHECK_ON_FAILURE_E",
                                "FaceCheck check onFailure 46 errCode=" + statusCode + " errMsg=" + tips
                                        + " originMsg=" + errorCode + " token=" + data + " ");
            }

            @Override
            public void onException(Throwable tr) {
                if (downgradeToPwdFail(baseActivity)) {
                    FaceCheck.this.callback.onFailure(null);
                }
                BuryManager.getEllaRia().onException("FACE_CHECK_CHECK_ON_EXCEPTION_EX",
                        "FaceCheck check onException 62 tr=" + tr + " ", tr);
            }

            @Override
            public void onNoPermission() {
                if (downgradeToPwdFail(baseActivity)) {
                    // With no fallback, the tips text comes from a string resource of the
                    // activity.
                    FaceCheck.this.callback.onFailure(baseActivity.getResources().getString(2131822818));
                }
                BuryManager.getEllaRia().w("FACE_CHECK_CHECK_ON_NO_PERMISSION_W",
                        "FaceCheck check onNoPermission 35 ");
            }
        });
    }
}
