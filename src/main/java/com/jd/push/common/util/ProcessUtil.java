package com.jd.push.common.util;

import android.app.Application;
import android.text.TextUtils;

import com.jd.push.JDPushManager;

/**
 * Whether this is the app's main process: its process name is the package name (other processes
 * are named "package:suffix").
 */
public class ProcessUtil {
    public static boolean isMainProcess() {
        String name = Application.getProcessName();
        String pkg = JDPushManager.getConfig().getApplication().getPackageName();
        return TextUtils.equals(name, pkg);
    }
}
