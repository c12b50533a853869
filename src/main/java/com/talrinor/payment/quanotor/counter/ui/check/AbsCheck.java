/*
 * Base for verification steps that each start a check from a BaseActivity. Subclasses share
 * recordKey and the optional password info. They use downgradeToPwd to fall back to password entry
 * after their own method fails.
 */
package com.talrinor.payment.quanotor.counter.ui.check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCallInfo;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheck;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheckCallback;

public abstract class AbsCheck {
    protected final int recordKey;
    @Nullable
    protected final PasswordCallInfo passwordCallInfo;

    public AbsCheck(int recordKey, @Nullable PasswordCallInfo passwordCallInfo) {
        this.recordKey = recordKey;
        this.passwordCallInfo = passwordCallInfo;
    }

    /**
     * 降级输入密码
     */
    protected final boolean downgradeToPwd(@NonNull BaseActivity baseActivity,
            @NonNull PasswordCheckCallback passwordCheckCallback) {
        // Without password info there is nothing to fall back to. Returning false tells the caller
        // to report the original cancel or failure itself.
        if (passwordCallInfo == null) {
            return false;
        }
        final PasswordCheck pwdCheck = new PasswordCheck(recordKey, passwordCallInfo, passwordCheckCallback);
        pwdCheck.check(baseActivity);
        return true;
    }

    public abstract void check(@NonNull BaseActivity baseActivity);
}
