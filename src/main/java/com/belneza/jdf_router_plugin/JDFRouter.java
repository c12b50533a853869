/*
 * Routes navigation requests in an Android app that hosts Flutter pages, through one shared
 * instance built from a RouterConfig. The instance tracks live activities through lifecycle
 * callbacks, starts the Flutter engine on demand, and reports route-table changes to the Dart side
 * through RouterChannel. All open, openForResult and openDefault overloads end in openInternal. It
 * defers the request while Flutter is not ready, then runs per-URL interceptors, global
 * interceptors and the single RouteInterceptor, and finally starts a Flutter container, a native
 * handler target, a registered native class or a fallback container. init must run before
 * getInstance, which returns null until then.
 */
package com.belneza.jdf_router_plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.belneza.jdf_container_plugin.components.router.api.JDFRouterHelper;
import com.belneza.jdf_router_plugin.config.DefaultRouterComponent;
import com.belneza.jdf_router_plugin.config.RouterConfig;
import com.belneza.jdf_router_plugin.viewcontroller.JDFlutterActivityManager;

import d.i.a.i_2;
import hybrid.container.core.components.router.api.GlobalRouteInterceptor;
import hybrid.container.core.components.router.api.InterceptorRule;
import hybrid.container.core.components.router.api.NativeRouteHandler;
import hybrid.container.core.components.router.api.RequestInterceptor;
import hybrid.container.core.components.router.api.RouteCallbacks;
import hybrid.container.core.components.router.api.RouteInterceptor;
import hybrid.container.core.components.router.api.RouteRequest;
import hybrid.container.core.components.router.api.RouterReadyListener;
import hybrid.container.core.registry.ComponentRegistry;
import hybrid.container.core.registry.InitCallback;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.StandardMessageCodec;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JDFRouter {
    /**
     * Set once by init and never cleared; isInitialized and getInstance read it.
     */
    private static volatile JDFRouter instance;

    /**
     * Chooses the fallback for routes found in no table: the native container activity when true,
     * a Flutter container otherwise.
     */
    private boolean nativeMode = false;

    /**
     * Passed into every Flutter container intent through getBackgroundMode.
     */
    private BackgroundMode backgroundMode = BackgroundMode.opaque;

    /**
     * Set by initFlutterEngine; together with a null check on d.i.a.f_2.q().r() it decides whether
     * ensureEngine and createFlutterRoute run initFlutterEngine again.
     */
    private boolean engineStarted = false;

    private Application application;

    private Context appContext;

    private RouteInterceptor routeInterceptor;

    private RouterConfig config;

    /**
     * Activities created and not yet destroyed, in creation order. findActivityByUrl searches this
     * list, and it holds strong references until each activity's onActivityDestroyed.
     */
    private List<Activity> activities = new ArrayList<>();

    /**
     * Static one-shot listener: notifyReady calls it once and clears it.
     */
    private static RouterReadyListener routeCallback;

    public enum BackgroundMode {
        opaque,
        transparent
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Runs only from the first successful init, so the lifecycle callbacks are registered once per
     * process.
     */
    private JDFRouter(RouterConfig config) {
        this.config = config;
        this.application = config.getApplication();
        this.appContext = application.getApplicationContext();

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only the created and destroyed callbacks change state; the others are empty.
                if (activity != null) {
                    activities.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity != null && activities.size() > 0) {
                    activities.remove(activity);
                }
            }
        });

    }

    public static void init(Context context) {
        init(context, null);
    }

    /**
     * On later calls only the listener is replaced and the context is ignored. The first call
     * casts the application context to Application and builds a default config with debug, logging
     * and cache off.
     */
    public static void init(Context context, RouterReadyListener callback) {
        if (isInitialized()) {
            routeCallback = callback;
            return;
        }

        context = context.getApplicationContext();

        RouterConfig config = new RouterConfig((Application)context)
                .setDebug(false)
                .setInitTimeout(300)
                .setLogEnable(false)
                .setCacheEnable(false)
                .setInitTimeout(300);

        init(config, callback);
    }

    public static void init(RouterConfig config) {
        init(config, null);
    }

    /**
     * A later call swaps the config and listener, but the Application, appContext and lifecycle
     * registration from the first config stay in place.
     */
    public static void init(RouterConfig config, RouterReadyListener callback) {
        if (isInitialized()) {
            instance.config = config;
            instance.routeCallback = callback;
            return;
        }

        // The registry is initialized only if it has no application yet, and the empty completion
        // callback means init does not wait for it.
        if (ComponentRegistry.getApplication() == null) {
            ComponentRegistry.init(config.getApplication(), new InitCallback() {
                @Override
                public void onComplete() {
                }
            });
        }

        // A "jdrouter" component registered earlier is kept; the default is added only when none
        // exists.
        if (ComponentRegistry.get("jdrouter") == null) {
            ComponentRegistry.register("jdrouter", new DefaultRouterComponent());
        }

        instance = new JDFRouter(config);
        routeCallback = callback;
    }

    /**
     * Activity contexts use startActivityForResult so requestCode reaches onActivityResult; other
     * contexts use startActivity and requestCode is dropped.
     */
    private void startRouteActivity(Context context, int requestCode, Intent intent) {
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * A null field falls through both checks and yields opaque.
     */
    private BackgroundMode getBackgroundMode() {
        if (backgroundMode == BackgroundMode.opaque) {
            return BackgroundMode.opaque;
        } else if (backgroundMode == BackgroundMode.transparent) {
            return BackgroundMode.transparent;
        }
        return BackgroundMode.opaque;
    }

    /**
     * The flag is set before setup begins. The callback passed into the config forwards context,
     * url, params and requestCode to open, so navigation requested from that side re-enters the
     * same routing; its extras map is unused. The lifecycle adapter's four methods are all empty.
     */
    private void initFlutterEngine() {
        engineStarted = true;

        d.i.a.m.d_2 callback = new d.i.a.m.d_2() {
            @Override
            public void a(Context context, String url, Map<String, Object> params, int requestCode, Map<String, Object> extras) {
                JDFRouter.this.open(context, url, params, requestCode);
            }
        };

        d.i.a.f_2.b_2 flutterLifecycleAdapter = new d.i.a.f_2.b_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void c() {

            }

            @Override
            public void d() {

            }
        };

        i_2 config = new d.i.a.f_2.c_2(getApplication(), callback)
                .n(true)
                .r(d.i.a.f_2.c_2.c)
                .p(FlutterView.RenderMode.texture)
                .o(flutterLifecycleAdapter)
                .j();

        d.i.a.f_2.q()
                .p(config);

        // The view factory is registered only when d.i.a.f_2.q().m(), the value getFlutterEngine
        // returns, is non-null.
        if (d.i.a.f_2.q().m() != null) {
            d.i.a.f_2.q().m().getPlatformViewRegistry()
                    .registerViewFactory("plugins.test/view", new NativeViewFactory(StandardMessageCodec.INSTANCE));
        }
    }

    public static JDFRouter getInstance() {
        return instance;
    }

    /**
     * Opens the config's initial route with empty params and request code 0.
     */
    public boolean openDefault(Context context) {
        String url = config.getInitialRoute();
        return this.open(context, url, new HashMap<>(), 0);
    }

    public boolean open(Context context, String url) {
        return this.open(context, url, new HashMap<>(), 0);
    }

    /**
     * Stores the map under "_flutter_result_", the key getFlutterResult reads back. It does
     * nothing if either argument is null.
     */
    public void setResult(Activity context, int resultCode, HashMap<String, Object> result) {
        if (context != null && result != null) {
            Intent intent = new Intent();
            intent.putExtra("_flutter_result_", result);
            context.setResult(resultCode, intent);
        }
    }

    public RouterConfig getConfig() {
        return config;
    }

    public boolean openForResult(Context context, String url, int requestCode) {
        return this.open(context, url, new HashMap<>(), requestCode);
    }

    public boolean openDefault(Context context, Map params) {
        String url = config.getInitialRoute();
        return this.open(context, url, params, 0);
    }

    public boolean open(Context context, String url, Map params) {
        return this.open(context, url, params, 0);
    }

    public boolean openForResult(Context context, Map params, int requestCode) {
        return this.open(context, config.getInitialRoute(), params, requestCode);
    }

    public void removeAllFlutterRoutes() {
        removeFlutterRoute(null);
    }

    /**
     * Only the path is sent: "/detail?id=3" becomes "/detail". removeAllFlutterRoutes relies on
     * sending a null route.
     */
    public void removeFlutterRoute(String url) {
        if (url != null) {
            String[] urlSplit = url.split("\\?");
            url = urlSplit[0];
        }
        final Map<String, Object> methodParams = new HashMap<>();
        methodParams.put("route", url);

        RouterChannel.invokeMethod("removeFlutterRoute", methodParams);
    }

    public boolean open(Context context, String url, Map params, int requestCode) {
        return openInternal(context, url, params, requestCode, null);
    }

    public JDFRouter setBackgroundMode(JDFRouter.BackgroundMode backgroundMode) {
        this.backgroundMode = backgroundMode;
        return this;
    }

    public JDFRouter setRouteInterceptor(RouteInterceptor routeInterceptor) {
        this.routeInterceptor = routeInterceptor;
        return this;
    }

    /**
     * Sends the names of all registered native routes to the Flutter side.
     */
    public JDFRouter setNativeRoutes() {
        // getInstance is the same object as this; the list comes from getRouteNames.
        List<String> routeData = getInstance().getRouteNames();
        final Map<String, Object> methodParams = new HashMap<>();
        methodParams.put("routeList", routeData);

        RouterChannel.invokeMethod("setNativeRoutes", methodParams);
        return this;
    }

    public JDFRouter disableNativeMode() {
        this.nativeMode = false;
        return this;
    }

    public JDFRouter enableNativeMode() {
        this.nativeMode = true;
        return this;
    }

    /**
     * Package-private. A listener set by a later init call fires on the next notifyReady.
     */
    void notifyReady() {
        if (routeCallback != null) {
            routeCallback.onReady();
            routeCallback = null;
        }
    }

    /**
     * Creates the class map if the config has none and writes it back. A second call with the same
     * URL replaces the class and notifies the Flutter side again, unlike addRouteHandler.
     */
    public JDFRouter addNativeRoute(String url, Class clazz) {
        Map<String, Class> routes = config.getNativeRouteClasses();
        if (routes == null) {
            routes = new HashMap<>();
        }
        routes.put(url, clazz);
        config.setNativeRouteClasses(routes);

        final Map<String, Object> methodParams = new HashMap<>();
        methodParams.put("route", url);

        RouterChannel.invokeMethod("addRouteOfNative", methodParams);
        return this;
    }

    /**
     * The first handler for a URL wins: a repeat URL is ignored and nothing is sent to the Flutter
     * side.
     */
    public void addRouteHandler(String url, NativeRouteHandler handler) {
        Map<String, NativeRouteHandler> routes = config.getNativeRouteHandlers();
        if (routes == null) {
            routes = new HashMap<>();
        }
        if (routes.containsKey(url)) {
        } else {
            routes.put(url, handler);
            config.setNativeRouteHandlers(routes);

            final Map<String, Object> methodParams = new HashMap<>();
            methodParams.put("route", url);

            RouterChannel.invokeMethod("addRouteOfNative", methodParams);
        }
    }

    /**
     * Appends without removing duplicates. openInternal opens any route path in this list in a
     * Flutter container.
     */
    JDFRouter addRouteNames(List<String> routeNames) {
        List<String> routeNameList = config.getFlutterRouteNames();
        if (routeNameList == null) {
            routeNameList = new ArrayList<>();
        }
        routeNameList.addAll(routeNames);
        config.setFlutterRouteNames(routeNameList);
        return this;
    }

    /**
     * Does nothing when no config is set.
     */
    public void addInterceptors(String url, RequestInterceptor... interceptors) {
        if (config != null) {
            config.addRouteInterceptors(url, interceptors);
        }
    }

    /**
     * Looks up a custom handler string by the exact URL. It returns true only when one exists, out
     * is non-null and out.handle accepts it.
     */
    public boolean interceptCustomHandler(RouteRequest routeRequest, RouteCallbacks.Handler out) {
        if (config != null) {
            String intercepted = config.getCustomHandlers().get(routeRequest.url);
            if (intercepted != null && out != null
                    && out.handle(routeRequest.url, routeRequest.params, intercepted, null)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Always returns true. With no engine yet it initializes one when not started or when
     * d.i.a.f_2.q().r() is null, then calls d.i.a.f_2.q().l() in either case.
     */
    public boolean ensureEngine() {
        if (getFlutterEngine() != null) {
            return true;
        }

        if (!engineStarted || null == d.i.a.f_2.q().r()) {
            initFlutterEngine();
        }

        d.i.a.f_2.q()
                .l();
        return true;
    }

    public FlutterEngine getFlutterEngine() {
        return d.i.a.f_2.q().m();
    }

    /**
     * Returns the first tracked activity, in creation order, whose intent extra "url" equals url;
     * a missing extra compares as "url". Native routes opened by openInternal store the full URL
     * with its query, so the lookup must pass that same full string. url must be non-null once a
     * bundle is found.
     */
    public Object findActivityByUrl(String url) {
        if (activities.size() > 0) {
            for (int i=0; i < activities.size(); i++) {
                Bundle bundle = activities.get(i).getIntent().getExtras();
                // activities started without extras carry no route url
                if (bundle == null) {
                    continue;
                }
                String render = bundle.getString("url", "url");
                if (url.equals(activities.get(i).getIntent().getExtras().getString("url", "url"))) {
                    activities.get(i).toString();
                    return activities.get(i);
                }
            }
        }
        return null;
    }

    public Application getApplication() {
        return application;
    }

    public Context getAppContext() {
        return appContext;
    }

    public RouteInterceptor getRouteInterceptor() {
        return routeInterceptor;
    }

    public Object createFlutterRoute() {
        return createFlutterRoute(null, null);
    }

    public Object createFlutterRoute(String url) {
        return createFlutterRoute(url, null);
    }

    /**
     * Starts the engine if needed, like ensureEngine but without the final l() call, then builds a
     * FlutterRouteController. url and params are set only when non-null.
     */
    public Object createFlutterRoute(String url, Map params) {
        if (!engineStarted || null == d.i.a.f_2.q().r()) {
            initFlutterEngine();
        }

        com.belneza.jdf_router_plugin.viewcontroller.FlutterRouteController.Builder builder = new com.belneza.jdf_router_plugin.viewcontroller.FlutterRouteController.Builder();
        if (url != null) {
            builder.setUrl(url);
        }
        if (params != null) {
            builder.setParams(params);
        }

        return builder.build();
    }

    /**
     * Handler keys come first, then class keys, each in the maps' iteration order. A URL present
     * in both maps appears twice.
     */
    public List<String> getRouteNames() {

        List<String> list = new ArrayList<>();
        Set<String> blackSet = null;
        Map<String, NativeRouteHandler> nativeHandlerInfo = getInstance().getConfig().getNativeRouteHandlers();
        if (nativeHandlerInfo != null && nativeHandlerInfo.size() > 0) {
            blackSet = nativeHandlerInfo.keySet();
        }
        if (blackSet != null && blackSet.size() > 0) {
            Iterator iterator = blackSet.iterator();
            while (iterator != null && iterator.hasNext()) {
                list.add((String) iterator.next());
            }
        }

        Set<String> nativeRouteSet = null;
        Map<String, Class> nativeRouteInfo = getInstance().getConfig().getNativeRouteClasses();
        if (nativeRouteInfo != null && nativeRouteInfo.size() > 0) {
            nativeRouteSet = nativeRouteInfo.keySet();
        }

        if (nativeRouteSet != null && nativeRouteSet.size() > 0) {
            Iterator nativeIterator = nativeRouteSet.iterator();
            while (nativeIterator != null && nativeIterator.hasNext()) {
                list.add((String) nativeIterator.next());
            }
        }
        return list;
    }

    /**
     * Returns null when the intent is null or the extra is not a Map.
     */
    public Map<String, Object> getFlutterResult(Intent intent) {
        if (intent != null) {
            Object data = intent.getSerializableExtra("_flutter_result_");
            if (data instanceof Map) {
                return (HashMap<String, Object>) data;
            }
        }
        return null;
    }

    /**
     * Returns false when the request is deferred or falls through to the fallback branch or
     * throws. It returns true when an interceptor takes it or a Flutter or native route table
     * matches. initFuture is only handed to DeferredOpen.
     */
    public boolean openInternal(Context context,  String url, Map params, int requestCode, Consumer<Boolean> initFuture) {
        boolean initializing = false;
        // Flutter is not ready yet: start the engine and repeat this request once it is.
        if (!FlutterReadyState.getInstance().isReady()) {
            ensureEngine();
            // TriggerIntercept runs on an io thread and its result reaches DeferredOpen on the
            // main thread, which holds the original arguments.
            TriggerIntercept trigger = new TriggerIntercept(this);
            Observable.fromCallable(trigger).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DeferredOpen(this, context, url, params, requestCode, initFuture));
            initializing = true;
        }
        if (initializing) {
            return false;
        }

        // getInstance is this same object, so this config is the one used below.
        RouterConfig instanceConfig = getInstance().getConfig();

        // Per-URL rules are keyed by the full URL, query included, so "detail?id=3" does not match
        // a rule for "detail".
        InterceptorRule routeRule = instanceConfig.getRouteInterceptors().get(url);
        boolean isIntercepted = false;
        if (routeRule != null) {
            RequestInterceptor[] interceptors = routeRule.interceptors;
            if (interceptors != null && interceptors.length > 0) {
                // Each interceptor gets a fresh RouteRequest, and the first one returning true
                // stops the loop.
                for (RequestInterceptor interceptor : interceptors) {
                    RouteRequest request = new RouteRequest();
                    request.context = context;
                    request.url = url;
                    request.params = params;
                    request.requestCode = requestCode;

                    if (interceptor.intercept(request)) {
                        isIntercepted = true;
                        break;
                    }
                }
            }
        }

        // Global interceptors run only if no per-URL one took the request. Null entries and those
        // with an empty name are skipped without calling intercept.
        if (!isIntercepted) {
            List<GlobalRouteInterceptor> interceptors = instanceConfig.getGlobalInterceptors();
            if (interceptors != null && interceptors.size() > 0) {
                int index = 0;
                while (index < interceptors.size()) {
                    GlobalRouteInterceptor interceptor = interceptors.get(index);
                    if (interceptor != null) {
                        String name = interceptor.getName();

                        if (!TextUtils.isEmpty(name) && interceptor.intercept(context, url, params, requestCode)) {
                            isIntercepted = true;
                            String msg = ("---> Intercepted by " + name);
                            break;
                        }
                    }

                    index++;
                }
            }
        }

        // An intercepted request counts as handled.
        if (isIntercepted) {
            return true;
        }

        // The single RouteInterceptor runs last, after both interceptor lists.
        if (getRouteInterceptor() != null) {
            if (getRouteInterceptor().intercept(context, url, params, requestCode)) {
                return true;
            }
        }

        // A null or empty URL opens the initial route.
        if (TextUtils.isEmpty(url)) {
            url = config.getInitialRoute();
        }

        // Matching uses only the path ("detail?id=3" gives "detail"), but native intents below
        // still carry the full url.
        String routePath = url.split("\\?")[0];
        boolean flag = true;

        try {
            // Priority order: initial, main or entry route, or a registered Flutter name, first;
            // then native handlers, then native classes, then the fallback. The Flutter container
            // gets only the path, with params passed separately.
            if (routePath.equals(config.getInitialRoute())
                    || routePath.equals(config.getMainRoute())
                    || routePath.equals(config.getEntryRoute())
                    || (config.getFlutterRouteNames() != null && config.getFlutterRouteNames().contains(routePath))) {
                startRouteActivity(context, requestCode,
                        JDFlutterActivityManager.builder()
                                .setContainerUrl(routePath)
                                .setParams(params)
                                .setBackgroundMode(getBackgroundMode())
                                .buildIntent(context));
            } else if (config.getNativeRouteHandlers() != null && config.getNativeRouteHandlers().containsKey(routePath)) { // 安卓原生页面
                NativeRouteHandler routeHandler = config.getNativeRouteHandlers().get(routePath);

                // The handler can reshape params before choosing the target activity, and the
                // reshaped map is what gets sent.
                Map objects = routeHandler.transformParams(routePath, params);
                Class activityClass = routeHandler.getTargetActivity(routePath, objects);

                // If the handler returns no class, nothing is started but the result stays true.
                if (activityClass != null) {
                    JDFRouterHelper.SerializableMap serializableMap = new JDFRouterHelper.SerializableMap();
                    // Null transformed params leave the SerializableMap without a map set.
                    if (objects != null) {
                        serializableMap.setMap(objects);
                    }
                    startRouteActivity(context, requestCode, new Intent(context, activityClass).putExtra("url", url).putExtra("params", serializableMap));
                }
            } else if (config.getNativeRouteClasses() != null && config.getNativeRouteClasses().containsKey(routePath)) {
                Class activityClass = config.getNativeRouteClasses().get(routePath);
                JDFRouterHelper.SerializableMap serializableMap = new JDFRouterHelper.SerializableMap();
                serializableMap.setMap(params);
                startRouteActivity(context, requestCode, new Intent(context, activityClass).putExtra(
                        "url", url).putExtra("params", serializableMap));
            } else {
                // 纯native混编模式
                if (nativeMode) {
                    Class activityClass = config.getNativeContainerActivity();
                    JDFRouterHelper.SerializableMap serializableMap = new JDFRouterHelper.SerializableMap();
                    serializableMap.setMap(params);
                    startRouteActivity(context, requestCode, new Intent(context, activityClass).putExtra(
                            "url", url).putExtra("params", serializableMap));
                } else {
                    // flutter混编模式
                    if (config.getEntryRoute() != null) {
                        startRouteActivity(context, requestCode,
                                JDFlutterActivityManager.builder()
                                        .setContainerUrl(config.getEntryRoute())
                                        .setParams(params)
                                        .setBackgroundMode(getBackgroundMode())
                                        .buildIntent(context));
                    } else {
                        startRouteActivity(context, requestCode,
                                JDFlutterActivityManager.builder()
                                        .setParams(params)
                                        .setBackgroundMode(getBackgroundMode())
                                        .buildIntent(context));
                    }
                }

                // The fallback starts an activity but still reports false, so true means a known
                // route table matched.
                flag = false;
            }
        } catch (Throwable throwable) {
            // Any failure, including a null route table lookup or a failed start, is logged and
            // reported as false.
            Log.e("JDFRouter", "Failed to open route " + url, throwable);
            flag = false;
        }

        return flag;
    }
}
