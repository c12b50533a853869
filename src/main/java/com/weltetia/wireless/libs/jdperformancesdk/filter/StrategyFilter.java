package com.weltetia.wireless.libs.jdperformancesdk.filter;

import java.util.Map;

/**
 * 策略的上报过滤条件: 数据中 key 的值等于 value 时才上报
 */
public class StrategyFilter {

    public String key;

    public String value;

    public StrategyFilter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public boolean matches(Map<String, String> data) {
        return data != null && key != null && value != null && value.equals(data.get(key));
    }
}
