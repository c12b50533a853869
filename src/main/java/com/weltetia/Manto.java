package com.weltetia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.launching.MantoLaunchProxyUI;

import org.json.JSONObject;

import java.util.List;

/**
 * Entry of the mini-program SDK: the app initializes it once with its context provider (r) and
 * launches mini programs through it (A).
 */
public class Manto {

    /** Gives the SDK the application context and the host's init values. */
    public interface b_2 {
        Context getContext();

        String getValue(String key);
    }

    private static b_2 initProvider;
    private static String hostAppId;

    private Manto() {
    }

    /** Initializes the SDK with the host's context provider and its mini-program app id. */
    public static void r(b_2 provider, String appId, boolean debug, boolean preload) {
        initProvider = provider;
        hostAppId = appId;
    }

    /** Launches a mini program: the launch proxy prepares it and opens it in MantoUI. */
    public static void A(LaunchParam param) {
        if (param == null || TextUtils.isEmpty(param.appId) || initProvider == null
                || initProvider.getContext() == null) {
            return;
        }
        Context context = initProvider.getContext();
        Intent intent = new Intent(context, MantoLaunchProxyUI.class);
        intent.putExtra(MantoLaunchProxyUI.EXTRA_APP_ID, param.appId);
        intent.putExtra(MantoLaunchProxyUI.EXTRA_DEBUG_TYPE, param.debugType);
        intent.putExtra(MantoLaunchProxyUI.EXTRA_LAUNCH_PATH, param.launchPath);
        intent.putExtra(MantoLaunchProxyUI.EXTRA_EXTRAS_JSON, param.extrasJson);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The context that the host gave at init, or null before it. */
    public static Context g() {
        return initProvider == null ? null : initProvider.getContext();
    }

    /** Opens a preview package ({"appId", "pkgUrl"}: debug type 13) from the given context. */
    public static void x(JSONObject pkg, Context context) {
        if (pkg == null || context == null) {
            return;
        }
        LaunchParam param = new LaunchParam();
        param.appId = pkg.optString("appId");
        param.debugType = "13";
        param.pkgUrl = pkg.optString("pkgUrl", null);
        A(param);
    }

    /** Ends every running mini program: the host's ":manto" process, where the SDK runs them. */
    public static void C() {
        Context context = g();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName != null && info.processName.endsWith(":manto")) {
                Process.killProcess(info.pid);
            }
        }
    }
}
