package com.weltetia;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.launch.LaunchParam;
import com.weltetia.manto.launching.MantoLaunchProxyUI;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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

    /** The JS engine that runs mini programs. */
    public enum RUNTIME_TYPE {
        j2v8, webview
    }

    /** Told of each mini program that G preloads. */
    public interface c {
        void a(String appId, boolean isSuccess, String errorMsg);
    }

    private static b_2 initProvider;
    private static String hostAppId;
    /** Set from r(): the SDK runs against its debug gateway. */
    public static boolean isDebug;
    /** The SDK's requests go to the beta gateway. */
    public static boolean isBeta;
    private static RUNTIME_TYPE runtimeType = RUNTIME_TYPE.j2v8;
    private static final Map<String, String> launchAddParams = new HashMap<>();
    private static final Map<Class<?>, Class<?>> hostImpls = new HashMap<>();
    private static final Map<Class<?>, Object> hostInstances = new HashMap<>();
    private static final Map<String, AbstractMantoModule> privateModules = new LinkedHashMap<>();
    private static final Map<String, AbstractMantoModule> publicModules = new LinkedHashMap<>();
    private static String pin;

    private Manto() {
    }

    /** Initializes the SDK with the host's context provider and its mini-program app id. */
    public static void r(b_2 provider, String appId, boolean debug, boolean preload) {
        initProvider = provider;
        hostAppId = appId;
        isDebug = debug;
    }

    /** The host app's mini-program id, as r() was given it. */
    public static String hostAppId() {
        return hostAppId;
    }

    /** Registers the host's implementation of one of the SDK's host interfaces. */
    public static <T> void K(Class<T> api, Class<? extends T> impl) {
        hostImpls.put(api, impl);
        hostInstances.remove(api);
    }

    /** The host's implementation of a host interface, made once on first use; null if none. */
    public static <T> T h(Class<T> api) {
        Object instance = hostInstances.get(api);
        Class<?> impl = hostImpls.get(api);
        if (instance == null && impl != null) {
            try {
                instance = impl.getDeclaredConstructor().newInstance();
                hostInstances.put(api, instance);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return api.cast(instance);
    }

    /** Sets the JS engine that runs mini programs. */
    public static void V(RUNTIME_TYPE type) {
        runtimeType = type;
    }

    /** Values that every launch carries besides its own. */
    public static void S(Map<String, String> params) {
        launchAddParams.clear();
        if (params != null) {
            launchAddParams.putAll(params);
        }
    }

    /** Registers a JS API module for the host's own mini programs. */
    public static void c(AbstractMantoModule module) {
        privateModules.put(module.getModuleName(), module);
    }

    /** Registers a JS API module for every mini program. */
    public static void b(AbstractMantoModule module) {
        publicModules.put(module.getModuleName(), module);
    }

    /** The JS API module registered under a name, for the host's own (private) or any mini program. */
    public static AbstractMantoModule p(String name, boolean privateApp) {
        AbstractMantoModule module = privateApp ? privateModules.get(name) : null;
        return module != null ? module : publicModules.get(name);
    }

    /** Readies the preloader (G). */
    public static void I() {
    }

    /**
     * Preloads mini programs; each is told to the callback. Packages come from the SDK's package
     * server, which this stand-in does not have: each preload fails.
     */
    public static void G(String[] appIds, c callback) {
        if (appIds == null) {
            return;
        }
        for (String appId : appIds) {
            if (callback != null) {
                callback.a(appId, false, "no package server");
            }
        }
    }

    /**
     * A package's details (appId, type) as the SDK's package server gave them; this stand-in has
     * no package server, so it holds none.
     */
    public static PkgDetailEntity q(String appId, String type) {
        return null;
    }

    /** The signed-in pin that mini programs see. */
    public static void Z(String newPin) {
        pin = newPin;
    }

    /** Forgets the signed-in account (sign-out). */
    public static void f() {
        pin = null;
    }

    /** Leaves the mini program that the given screen shows. */
    public static void J(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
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
