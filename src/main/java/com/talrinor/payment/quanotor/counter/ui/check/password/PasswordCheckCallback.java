/*
 * Outcomes of a password check: cancel, or ciphertext of the entered password with a callback the
 * service uses to confirm acceptance.
 */
package com.talrinor.payment.quanotor.counter.ui.check.password;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;

public interface PasswordCheckCallback {
    /**
     * 用户中断了密码验证流程
     */
    void onCancel();

    /**
     * 向service发出验证通过的密码密文信息
     *
     * @param data     密码密文信息
     * @param callback 收到service的服务验证回调
     */
    void onReceive(@NonNull String data, @NonNull IServiceCheckCallback callback);
}
