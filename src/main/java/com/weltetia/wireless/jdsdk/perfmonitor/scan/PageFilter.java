package com.weltetia.wireless.jdsdk.perfmonitor.scan;

import android.text.TextUtils;

import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfConfig;

/**
 * Decides which pages the monitor records: a page is tracked when it has a class name and the
 * remote "pagePath" switch (performanceReporter/extinfo) is on ("1", its default).
 */
public class PageFilter {

    public static boolean isTracked(String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        return "1".equals(PerfConfig.getPagePath());
    }
}
