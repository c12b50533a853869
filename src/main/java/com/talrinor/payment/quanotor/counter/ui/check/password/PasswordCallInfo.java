/*
 * Immutable settings for the password screen. The two flags choose which of four screen variants
 * PasswordCheck opens. The two URLs go to that screen for its background image and forgot-password
 * link.
 */
package com.talrinor.payment.quanotor.counter.ui.check.password;

import androidx.annotation.Nullable;

/**
 * 需要当接口调用需要密码验证时
 * 传递给SDK的支付服务调用信息
 */
public class PasswordCallInfo {

    /**
     * 是否启用安全键盘。
     */
    private final boolean isSafeKeyboard;

    /**
     * 是否支持长密码。
     */
    private final boolean isLongPassword;

    /**
     * 密码界面的背景图地址。
     */
    @Nullable
    private final String backgroundUrl;

    /**
     * 忘记密码的获取地址。
     * <p>
     * 为空时“忘记密码”链接不可见。
     */
    @Nullable
    private final String modifyPwdUrl;

    /**
     * The forgot-password URL comes before the background URL in this argument list, so callers
     * must keep that order.
     */
    public PasswordCallInfo(final boolean isSafeKeyboard, final boolean isLongPassword,
                            @Nullable final String modifyPwdUrl, @Nullable final String backgroundUrl) {
        this.isSafeKeyboard = isSafeKeyboard;
        this.isLongPassword = isLongPassword;
        this.modifyPwdUrl = modifyPwdUrl;
        this.backgroundUrl = backgroundUrl;
    }

    @Nullable
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    @Nullable
    public String getModifyPwdUrl() {
        return modifyPwdUrl;
    }

    public boolean isLongPassword() {
        return isLongPassword;
    }

    public boolean isSafeKeyboard() {
        return isSafeKeyboard;
    }
}
