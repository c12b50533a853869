package com.weltetia.wireless.libs.jdperformancesdk.util;

import com.weltetia.wireless.libs.jdperformancesdk.common.UrlConfig;
import com.weltetia.wireless.libs.jdperformancesdk.fixedpool.ReportController;
import com.weltetia.wireless.libs.jdperformancesdk.strategy.StrategyManager;

import org.json.JSONObject;

/**
 * 从规则地址拉取上报规则并交给 {@link StrategyManager}
 */
public class RuleFetcher {

    public static boolean fetchRule() {
        try {
            JSONObject body = ReportController.commonInfo();
            String result = ReportController.post(UrlConfig.getRuleUrl(), body.toString());
            return result != null && StrategyManager.getInstance().update(result);
        } catch (Exception e) {
            return false;
        }
    }
}
