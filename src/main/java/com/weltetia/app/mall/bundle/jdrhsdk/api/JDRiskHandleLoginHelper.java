package com.weltetia.app.mall.bundle.jdrhsdk.api;

import android.content.Context;

/**
 * 风控要求重新登录或退出登录时由接入方处理
 */
public interface JDRiskHandleLoginHelper {
    void jumpToLogin(Context context, String param);

    void exitLogin(Context context);
}
