package com.weltetia.lib.operation.a;

import com.weltetia.lib.operation.JdOMSdk;
import com.weltetia.lib.operation.c.ConfigManager;
import com.weltetia.lib.operation.strategy.StrategyHandler;

/**
 * 把下发的配置交给当前配置的 {@link StrategyHandler} 解析并持久化
 */
public class ConfigUpdateListener implements ConfigManager.ConfigListener {

    @Override
    public void onConfigUpdate(String config) {
        StrategyHandler handler = JdOMSdk.getConfig().getStrategyHandler();
        if (handler != null && config != null) {
            handler.handleStrategy(config);
        }
    }
}
