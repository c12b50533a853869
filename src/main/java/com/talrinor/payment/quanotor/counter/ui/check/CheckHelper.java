/*
 * Static entry points that each build one check object and start it at once on the given activity,
 * keeping nothing between calls. Face and FIDO accept null password info. In that case a failure
 * or cancel goes straight to the callback instead of falling back to password entry. Password
 * checking needs the info, because it uses it to pick which screen to open.
 */
package com.talrinor.payment.quanotor.counter.ui.check;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.check.face.FaceCheck;
import com.talrinor.payment.quanotor.counter.ui.check.face.FaceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.fido.FidoCheck;
import com.talrinor.payment.quanotor.counter.ui.check.fido.FidoCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCallInfo;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheck;
import com.talrinor.payment.quanotor.counter.ui.check.password.PasswordCheckCallback;

/**
 * Core SDK支付验证的工具类
 */
public class CheckHelper {

    public static void checkFace(@NonNull final BaseActivity baseActivity, final int recordKey,
                                 @Nullable final String businessId, @Nullable final String encryptString,
                                 @Nullable final PasswordCallInfo passwordCallInfo,
                                 @NonNull final FaceCheckCallback callback) {
        //人脸验证
        new FaceCheck(recordKey, businessId, encryptString, passwordCallInfo, callback).check(baseActivity);
    }

    public static void checkFido(@NonNull final BaseActivity baseActivity, final int recordKey,
                                 @Nullable final PasswordCallInfo passwordCallInfo,
                                 @NonNull final FidoCheckCallback callback) {
        //fido验证
        new FidoCheck(recordKey, passwordCallInfo, callback).check(baseActivity);

    }

    public static void checkPassword(@NonNull final BaseActivity baseActivity, final int recordKey,
                                     @NonNull final PasswordCallInfo passwordCallInfo,
                                     @NonNull final PasswordCheckCallback callback) {
        //密码验证
        new PasswordCheck(recordKey, passwordCallInfo, callback).check(baseActivity);
    }
}
