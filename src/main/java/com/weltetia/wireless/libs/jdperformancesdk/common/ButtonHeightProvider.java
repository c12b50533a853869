package com.weltetia.wireless.libs.jdperformancesdk.common;

import android.content.Context;

/**
 * 宿主应用的包名, 取自 {@link ContextHolder} 中的上下文; 尚无上下文时为空
 */
public class ButtonHeightProvider {

    public static String getPackageName() {
        Context context = ContextHolder.getContext();
        return context != null ? context.getPackageName() : "";
    }
}
