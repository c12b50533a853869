/*
 * Outcomes a FIDO check reports: cancel, failure with an optional message, FIDO ciphertext on
 * success, or password ciphertext after falling back to password entry. The last comes with a
 * callback for the service's confirmation.
 */
package com.talrinor.payment.quanotor.counter.ui.check.fido;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;

public interface FidoCheckCallback {
    /**
     * 用户中断了Fido验证流程
     */
    void onCancel();

    /**
     * Fido验证遇到错误
     */
    void onFailure(@Nullable String msg);

    /**
     * 向service发出验证通过的密文
     *
     * @param data 密文
     */
    void onReceive(@Nullable String data);

    /**
     * 降级密码验证，向service发出验证通过的密码密文信息
     *
     * @param passwordBean 密码密文信息
     * @param callback     收到service的服务验证回调
     */
    void onDowngrade(@NonNull String passwordBean, @NonNull IServiceCheckCallback callback);
}
