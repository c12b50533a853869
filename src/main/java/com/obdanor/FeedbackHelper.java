/*
 * Static helpers for help and feedback: six capability checks that each return true, an entry that
 * opens the feedback center through the router and records a tracking event, and a per-process
 * WebView data directory setup.
 */
package com.obdanor;

import android.os.Build;
import android.webkit.WebView;

import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.process.ProcessHelper;
import com.obdanor.protocol.handler.base.BridgeHost;

import tracking.DataTracker;

public class FeedbackHelper {
    public static final String BIZ_TAG = "thor";
    public static final String DOMAIN = "vendor.example";

    public static boolean isFeedbackEnabled() {
        return true;
    }

    public static boolean isHelpEnabled() {
        return true;
    }

    public static boolean isChatEnabled() {
        return true;
    }

    public static boolean isTraceEnabled() {
        return true;
    }

    public static boolean isCopyLinkSupported() {
        return true;
    }

    public static boolean isRatingSupported() {
        return true;
    }

    /**
     * 打开帮助反馈
     */
    public static void openHelpAndFeedback(BridgeHost mHost,String source) {
        // The route URL carries the cached current user's access token and the app version name as
        // query values.
        MutualRouter.resolve(mHost.getActivity(), "https://portal.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter&appToken=" + PinUserCache.getInstance().getCurrentUserInfo().getAccessToken() + "&appVersion=" + BaseInfoHelper.getAppVersionName(), true, true);
        DataTracker.trackEvent(mHost.getActivity(), "plugin_JS_HelpAndFeedback", source);
    }

    public static void setupWebViewDataDirectory() {
        // WebView.setDataDirectorySuffix exists only from API 28, so older versions keep the
        // default directory.
        if (Build.VERSION.SDK_INT >= 28) {
            // Android requires this call before any WebView is created in the process, and
            // separate processes may not share one directory, so the process name goes into the
            // suffix.
            WebView.setDataDirectorySuffix(ProcessHelper.getProcessName(JmAppProxy.mInstance.getApplication()) + "jdm");
        }
    }
}
