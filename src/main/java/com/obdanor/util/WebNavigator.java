/*
 * Passes the activity, URL and source control id straight to WebLauncher.openMqDetail.
 */
package com.obdanor.util;

import android.app.Activity;

import com.obdanor.web.helper.WebLauncher;

public class WebNavigator {
    public static void openWeb(Activity activity, String url, long sourceControlId) {
        WebLauncher.openMqDetail(activity, url, sourceControlId);
    }
}
