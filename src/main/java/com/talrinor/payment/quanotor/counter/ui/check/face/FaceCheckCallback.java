/*
 * Outcomes a face check reports: cancel, failure with optional tips, face ciphertext on success,
 * or entered password ciphertext after falling back to password entry. The last comes with a
 * callback through which the service confirms the password.
 */
package com.talrinor.payment.quanotor.counter.ui.check.face;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;

public interface FaceCheckCallback {
    /**
     * 用户中断了人脸验证流程
     */
    void onCancel();

    /**
     * 人脸验证遇到错误
     */
    void onFailure(@Nullable String tips);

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
