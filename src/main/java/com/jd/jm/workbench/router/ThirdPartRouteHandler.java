package com.jd.jm.workbench.router;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.jm.workbench.constants.WorkbenchPrefKeys;
import com.jd.jm.workbench.other.ArMakeupLauncher;

import app.lifecycle.MessageRouteHandler;

/**
 * Takes the workbench's third-party pages that the router has no route for (the AR make-up home
 * and its preview, WorkbenchPrefKeys' thirdPart paths) and opens them through ArMakeupLauncher.
 */
public class ThirdPartRouteHandler implements MessageRouteHandler {

    @Override
    public boolean match(Context context, Uri protocolUrl) {
        String path = protocolUrl == null ? null : protocolUrl.getPath();
        if (WorkbenchPrefKeys.AR_PAGE_PATH.equals(path)) {
            ArMakeupLauncher.startArHome(context);
            return true;
        }
        if (WorkbenchPrefKeys.AR_PREVIEW_PAGE_PATH.equals(path)) {
            String arUrl = protocolUrl.getQueryParameter("param");
            if (TextUtils.isEmpty(arUrl)) {
                ArMakeupLauncher.startArHome(context);
            } else {
                ArMakeupLauncher.startArMakeup(context, arUrl);
            }
            return true;
        }
        return false;
    }
}
