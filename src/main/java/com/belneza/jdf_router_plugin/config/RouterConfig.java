package com.belneza.jdf_router_plugin.config;

import android.app.Activity;
import android.app.Application;

import com.belneza.jdf_router_plugin.viewcontroller.JDFlutterActivity;

import hybrid.container.core.components.router.api.GlobalRouteInterceptor;
import hybrid.container.core.components.router.api.InterceptorRule;
import hybrid.container.core.components.router.api.NativeRouteHandler;
import hybrid.container.core.components.router.api.RequestInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The router's settings: the application, the Flutter routes (initial, main, entry and the names
 * the Flutter side has), the native routes by class or handler, the interceptors, the container
 * activity and the splash.
 */
public class RouterConfig {
    private final Application application;
    private boolean debug;
    private boolean logEnable;
    private boolean cacheEnable;
    private int initTimeout;
    private String defaultUrl;
    private String initialRoute = "/";
    private String mainRoute;
    private String entryRoute;
    private Class<? extends Activity> activityClass = JDFlutterActivity.class;
    private Class nativeContainerActivity = JDFlutterActivity.class;
    private boolean splashEnabled;
    private long splashDuration = 500;
    private Map<String, Class> nativeRouteClasses = new HashMap<>();
    private Map<String, NativeRouteHandler> nativeRouteHandlers = new HashMap<>();
    private List<String> flutterRouteNames = new ArrayList<>();
    private final Map<String, InterceptorRule> routeInterceptors = new HashMap<>();
    private final List<GlobalRouteInterceptor> globalInterceptors = new ArrayList<>();
    private final Map<String, String> customHandlers = new HashMap<>();

    public RouterConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public RouterConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RouterConfig setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
        return this;
    }

    public RouterConfig setCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
        return this;
    }

    /** How long (ms) an open waits for the Flutter side to be ready. */
    public RouterConfig setInitTimeout(int initTimeout) {
        this.initTimeout = initTimeout;
        return this;
    }

    public int getInitTimeout() {
        return initTimeout;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getInitialRoute() {
        return initialRoute;
    }

    public String getMainRoute() {
        return mainRoute;
    }

    public String getEntryRoute() {
        return entryRoute;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public Class getNativeContainerActivity() {
        return nativeContainerActivity;
    }

    public boolean isSplashEnabled() {
        return splashEnabled;
    }

    public long getSplashDuration() {
        return splashDuration;
    }

    public Map<String, Class> getNativeRouteClasses() {
        return nativeRouteClasses;
    }

    public void setNativeRouteClasses(Map<String, Class> nativeRouteClasses) {
        this.nativeRouteClasses = nativeRouteClasses;
    }

    public Map<String, NativeRouteHandler> getNativeRouteHandlers() {
        return nativeRouteHandlers;
    }

    public void setNativeRouteHandlers(Map<String, NativeRouteHandler> nativeRouteHandlers) {
        this.nativeRouteHandlers = nativeRouteHandlers;
    }

    public List<String> getFlutterRouteNames() {
        return flutterRouteNames;
    }

    public void setFlutterRouteNames(List<String> flutterRouteNames) {
        this.flutterRouteNames = flutterRouteNames;
    }

    public void addRouteInterceptors(String url, RequestInterceptor... interceptors) {
        routeInterceptors.put(url, new InterceptorRule(interceptors));
    }

    public Map<String, InterceptorRule> getRouteInterceptors() {
        return routeInterceptors;
    }

    public List<GlobalRouteInterceptor> getGlobalInterceptors() {
        return globalInterceptors;
    }

    public Map<String, String> getCustomHandlers() {
        return customHandlers;
    }
}
