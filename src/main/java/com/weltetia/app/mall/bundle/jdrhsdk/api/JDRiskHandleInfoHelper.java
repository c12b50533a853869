package com.weltetia.app.mall.bundle.jdrhsdk.api;

import jd.fenlevo_sdk.common.FenleVoHelper;

/**
 * 接入方提供给风控处理sdk的设备与用户信息
 */
public interface JDRiskHandleInfoHelper {
    String getEid();

    String getUuid();

    String getUnionwsws();

    FenleVoHelper getFenleVoHelper();

    boolean isAgreePrivacy();

    boolean isAppForeground();
}
