/*
 * Interface whose three default methods all return null, so an implementing page overrides only
 * the ones it has data for.
 */
package com.jm.performance;

import com.jm.performance.analytics.TrackParam;

/**
 * 普通跟随记录模块，使用简单
 */

public interface PerformanceAware {
    default String getPageID() {
        return null;
    }

    /**
     * 给出每个界面的参数配置
     *
     * @return JSON String
     */
    @Deprecated
    default String getPageParam() {
        return null;
    }

    /**
     * 给出每个界面的参数配置,如{position:1}
     *
     * @return JSON String
     */
    default TrackParam[] getPageParamPairs() {
        return null;
    }
}
