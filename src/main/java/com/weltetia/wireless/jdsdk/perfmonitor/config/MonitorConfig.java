/*
 * Holds the monitor's tuning numbers with built-in defaults. loadFromJson can overwrite all of
 * them from one JSON object.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.config;

import org.json.JSONObject;

public class MonitorConfig {
    public int recursiveLevel;
    public int delay = 10000;
    public int reportDuration;
    public int reportAll = 0;
    public int maxLevel = 2;
    public int maxSizeMB = 5;
    public int limitHour = 48;
    public int checkSize = 2048;
    public int abnormalSize = 2048;
    public int growthSize = 200;
    public int detailLimitSize = 512;
    public String sampleTag = "0";
    public MonitorConfig(int recursiveLevel, int reportDuration) {
        this.recursiveLevel = recursiveLevel;
        this.reportDuration = reportDuration;
    }

    /**
     * A null object leaves every field unchanged. Otherwise every field is reassigned, so a key
     * missing from the JSON resets that field to the fallback and does not keep its earlier value.
     */
    public void loadFromJson(JSONObject obj) {
        if (obj == null) return;
        // These fallbacks (1 and 5) replace whatever the constructor set when the keys are absent.
        recursiveLevel = obj.optInt("recursiveLevel", 1);
        reportDuration = obj.optInt("reportDuration", 5);

        reportAll = obj.optInt("reportAll", 0);
        delay = obj.optInt("delay", 10000);
        maxLevel = obj.optInt("maxLevel", 2);
        maxSizeMB = obj.optInt("maxSizeMB", 5);
        limitHour = obj.optInt("limitHour", 48);
        checkSize = obj.optInt("checkSize", 2048);
        // The key here is "sample_tag", unlike the camel-case field name.
        sampleTag = obj.optString("sample_tag", "0");
        growthSize = obj.optInt("growthSize", 200);
        detailLimitSize = obj.optInt("detailLimitSize", 512);
        abnormalSize = obj.optInt("abnormalSize", 2048);
    }
}
