package com.weltetia.wireless.libs.jdperformancesdk.strategy;

import performance.jd.jdreportperformance.entity.StategyEntity;

/**
 * 查询某个 typeId/chId 的上报策略; 尚未拉取过规则时先排期一次拉取
 */
public class CookieReporter {

    private static final CookieReporter INSTANCE = new CookieReporter();

    public static CookieReporter getInstance() {
        return INSTANCE;
    }

    public StategyEntity queryStrategy(String typeId, String chId) {
        StrategyManager manager = StrategyManager.getInstance();
        if (!manager.isInited()) {
            manager.initStrategy();
        }
        return manager.getStrategy(typeId, chId);
    }
}
