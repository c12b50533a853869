/*
 * Static entry points for the host; initStrategy starts strategy setup through the shared
 * StrategyManager instance.
 */
package performance.jd.jdreportperformance.common.utils;

import com.weltetia.wireless.libs.jdperformancesdk.strategy.StrategyManager;

/**
 * 接入方可以直接是用这个类
 */
public class PerfHostManager {

    public static void setPerf_url(int key, String url) {

    }

    public static void initStrategy() {
        StrategyManager.getInstance().initStrategy();
    }
}
