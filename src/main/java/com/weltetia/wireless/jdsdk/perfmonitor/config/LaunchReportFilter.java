/*
 * Classifies a launch name into a LaunchMonitor.ReportType using the inherited whitelist,
 * blacklist and allow-all state, then reads a per-name JSON entry. resolveReportType makes the
 * decision, and isRt8060 is a yes/no check built on it.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.config;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.sdk.perfmonitor.monitor.LaunchMonitor;

import org.json.JSONObject;

public class LaunchReportFilter extends ReportFilter {
    public LaunchReportFilter(Context context) {
        super(context);
    }

    public LaunchReportFilter.ReportTypeHolder dummy;

    /**
     * The allow-all shortcut runs before isReportable, so when allowAll is set, a name that is not
     * a whitelist value returns AUTO even if it is blacklisted. Otherwise a non-reportable name
     * returns null.
     */
    public LaunchMonitor.ReportType resolveReportType(String name) {

        // when everything is allowed, names outside the whitelist are reported automatically
        if (allowAll && (whitelist == null || !whitelist.containsValue(name))) {
            return LaunchMonitor.ReportType.AUTO;
        }

        boolean iswhite = isReportable(name);
        if (!iswhite) return null;

        try {
            boolean isrt8060 = false;
            JSONObject reportJson = reportJsonMap.get(name);
            if (reportJson != null) {
                // optString gives an empty string when "rtype" is missing, so STARTUP results.
                // Only the exact text "8060" selects RT8060.
                if (TextUtils.equals("8060", reportJson.optString("rtype"))) {
                    isrt8060 = true;
                }
            }
            return isrt8060 ? LaunchMonitor.ReportType.RT8060 : LaunchMonitor.ReportType.STARTUP;
        } catch (Exception ignore) {
            return LaunchMonitor.ReportType.STARTUP;
        }
    }

    /**
     * Returns false for null, AUTO and STARTUP alike.
     */
    public boolean isRt8060(String name) {
        LaunchMonitor.ReportType type = this.resolveReportType(name);
        return type == LaunchMonitor.ReportType.RT8060;
    }
}
