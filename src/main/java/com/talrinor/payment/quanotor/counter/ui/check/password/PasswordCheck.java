/*
 * Opens a password-entry screen and relays its outcome to a PasswordCheckCallback. check builds
 * one PasswordCallback, then picks among four screens by the long-password and safe-keyboard
 * flags. Each screen receives the forgot-password and background URLs. On cancel the screen's back
 * is called before the caller hears of it. Entered ciphertext and the service callback are
 * forwarded without closing the screen.
 */
package com.talrinor.payment.quanotor.counter.ui.check.password;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.check.AbsCheck;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;

/**
 * SDK内部使用
 */
public class PasswordCheck extends AbsCheck {

    /**
     * Kept here as non-null, narrowing the nullable copy held by AbsCheck.
     */
    @NonNull
    private final PasswordCallInfo passwordCallInfo;
    @NonNull
    private final PasswordCheckCallback callback;

    public PasswordCheck(final int recordKey, @NonNull final PasswordCallInfo passwordCallInfo,
                         @NonNull final PasswordCheckCallback callback) {
        super(recordKey, passwordCallInfo);
        this.passwordCallInfo = passwordCallInfo;
        this.callback = callback;
    }

    /**
     * All four openers pass the same recordKey and URLs; only the screen class differs.
     */
    private void openSafeLongPwdFragment(@NonNull final BaseActivity baseActivity, @NonNull final PasswordCallback callback) {
        SafeLongPasswordFragment.startNew(recordKey, baseActivity, passwordCallInfo.getModifyPwdUrl(),
                passwordCallInfo.getBackgroundUrl(), callback);
    }

    private void openSafePasswordFragment(@NonNull final BaseActivity baseActivity, @NonNull final PasswordCallback callback) {
        SafePasswordFragment.startNew(recordKey, baseActivity, passwordCallInfo.getModifyPwdUrl(),
                passwordCallInfo.getBackgroundUrl(), callback);
    }

    private void openSelfLongPwdFragment(@NonNull final BaseActivity baseActivity, @NonNull final PasswordCallback callback) {
        SelfLongPasswordFragment.startNew(recordKey, baseActivity, passwordCallInfo.getModifyPwdUrl(),
                passwordCallInfo.getBackgroundUrl(), callback);
    }

    private void openSelfPasswordFragment(@NonNull final BaseActivity baseActivity, @NonNull final PasswordCallback callback) {
        SelfPasswordFragment.startNew(recordKey, baseActivity, passwordCallInfo.getModifyPwdUrl(),
                passwordCallInfo.getBackgroundUrl(), callback);
    }

    @Override
    public void check(@NonNull final BaseActivity baseActivity) {
        // Created for each check call and shared by whichever screen opens.
        final PasswordCallback callback = new PasswordCallback() {
            @Override
            public void onCancel(@NonNull final CheckPasswordFragment fragment) {
                // Back is called on the screen before the caller learns of the cancel.
                fragment.back();
                PasswordCheck.this.callback.onCancel();
            }

            @Override
            public void onReceive(@NonNull final CheckPasswordFragment fragment, @NonNull final String data,
                                  @NonNull final IServiceCheckCallback callback) {
                // The screen stays open. The service must call onSuccess on the passed callback
                // for the screen to mark itself no-history.
                PasswordCheck.this.callback.onReceive(data, callback);
            }
        };
        // Example: isLongPassword true and isSafeKeyboard false opens SelfLongPasswordFragment.
        // Both false opens SelfPasswordFragment.
        if (passwordCallInfo.isLongPassword()) {
            if (passwordCallInfo.isSafeKeyboard()) {
                openSafeLongPwdFragment(baseActivity, callback);
            } else {
                openSelfLongPwdFragment(baseActivity, callback);
            }
        } else {
            if (passwordCallInfo.isSafeKeyboard()) {
                openSafePasswordFragment(baseActivity, callback);
            } else {
                openSelfPasswordFragment(baseActivity, callback);
            }
        }
    }
}
