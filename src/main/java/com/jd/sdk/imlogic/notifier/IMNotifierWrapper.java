/*
 * Decorates another INotifier, forwarding notify only when the optional INotifyRule returns true;
 * otherwise it returns false without calling the wrapped notifier. With no rule set, every call is
 * forwarded.
 */
package com.jd.sdk.imlogic.notifier;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 加强版本的Notifier，增加校验规则,如果校验不通过则不进行通知
 * <p>
 */
public class IMNotifierWrapper implements INotifier {

    /**
     * 要装饰的对象
     */
    private final INotifier mINotifier;

    /**
     * Stays null until setINotifyRule is called, and null makes isRule pass every message.
     */
    private INotifyRule mINotifyRule;

    public IMNotifierWrapper(@NonNull INotifier notifier) {
        this.mINotifier = notifier;
    }

    private boolean isRule(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg) {
        if (mINotifyRule == null) {
            return true;
        }
        return mINotifyRule.isRule(keySenderPin, keySenderClientType, msg);
    }

    @Override
    public Context getContext() {
        return mINotifier.getContext();
    }

    @Override
    public boolean notify(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg) {
        // A true result from the rule lets the message through, and the wrapped notifier's own
        // return value is passed back.
        if (isRule(keySenderPin, keySenderClientType, msg)) {
            return mINotifier.notify(keySenderPin, keySenderClientType, msg);
        }
        return false;
    }
    /**
     * 设置通知规则
     *
     * @param INotifyRule 通知规则
     */
    public void setINotifyRule(INotifyRule INotifyRule) {
        this.mINotifyRule = INotifyRule;
    }

}
