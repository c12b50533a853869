package com.weltetia.app.mall.bundle.jdrhsdk.api;

/**
 * 接入方的动态配置: sdtoken 开关("0"/"1"), sdtoken 刷新间隔(秒)
 */
public abstract class JDRiskHandleConfigHelper {
    public abstract String sdtoken();

    public abstract String sdtokentime();
}
