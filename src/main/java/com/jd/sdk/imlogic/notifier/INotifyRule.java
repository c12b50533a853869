/*
 * IMNotifierWrapper forwards a notification only when isRule returns true.
 */
package com.jd.sdk.imlogic.notifier;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface INotifyRule {

    /**
     * 是否是规则
     *
     * @param msg 消息通知拓展字段
     * @return 判断为true说明命中规则，反之未命中
     */
    boolean isRule(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg);
}
