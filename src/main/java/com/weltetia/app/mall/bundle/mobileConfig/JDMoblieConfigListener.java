package com.weltetia.app.mall.bundle.mobileConfig;

/**
 * 配置更新后回调
 */
public interface JDMoblieConfigListener {
    void onConfigUpdate();
}
