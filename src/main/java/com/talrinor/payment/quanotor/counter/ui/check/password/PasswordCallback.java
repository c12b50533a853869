package com.talrinor.payment.quanotor.counter.ui.check.password;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;

/**
 * Callbacks from a password screen to the check that opened it; the fragment is passed so the
 * receiver can close it.
 */
public interface PasswordCallback {
    /**
     * 用户中断了密码验证流程
     *
     * @param fragment 密码验证界面
     */
    void onCancel(@NonNull final CheckPasswordFragment fragment);

    /**
     * 向service发出验证通过的密码密文信息
     *
     * @param fragment 密码验证界面
     * @param data     密码密文
     * @param callback 收到service的服务验证回调
     */
    void onReceive(@NonNull final CheckPasswordFragment fragment, @NonNull final String data,
                   @NonNull final IServiceCheckCallback callback);
}
