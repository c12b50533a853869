/*
 * Application subclass that starts the app in every process and branches the work by process kind
 * through ProcessManager.dispatch. attachBaseContext stores the singleton, installs MultiDex and
 * calls AppEnv.init in every process; only the main and web processes register an activity
 * lifecycle handler. onCreate then runs initSdks in every process: performance monitoring with the
 * account and device provider, the global RxJava error handler, logging, request headers and an
 * early system WebView setup. After that it starts the router and bundles in the main and web
 * processes, plus the screen-off receiver and app state handler in the main process only.
 * handleRxError decides whether an RxJava error crashes, is logged or is reported.
 */
package com.obdanor.app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.jd.push.AccountInfo;
import com.jd.push.AppEnv;
import com.jd.push.AppStateHandler;
import com.jd.push.BundleInitializer;
import com.jd.push.ComponentInitializer;
import com.jd.push.DebugConfig;
import com.jd.push.EmptyViewFactory;
import com.jd.push.LogConfig;
import com.jd.push.LogHelper;
import com.jd.push.MessageService;
import com.jd.push.PreferenceUtil;
import com.jd.push.RequestHeaderManager;
import com.jd.push.RxErrorHandlerHelper;
import com.jd.push.WebViewService;
import com.weltetia.amon.router.Router;
import com.jm.performance.PerformanceInfoProvider;
import com.jm.performance.PerformanceMonitor;
import com.meltatix.application.JmApp;
import com.meltatix.login.LoginModelManager;
import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.tcp.LinshiFailException;
import com.meltatix.protocol.tcp.TcpFailException;
import com.tencent.smtt.sdk.WebView;

import io.reactivex.exceptions.OnErrorNotImplementedException;

public class JmApplication extends JmApp {

    /**
     * Assigned in attachBaseContext, so getInstance returns null before that call.
     */
    private static com.obdanor.app.JmApplication instance;
    /**
     * Created only in the main and web processes; elsewhere it stays null and the foreground and
     * background notifications do nothing.
     */
    private ActivityLifecycleHandler activityLifecycleHandler;
    /**
     * Passed to PerformanceMonitor in initSdks, which queries it for account, device, version and
     * crash details.
     */
    private PerformanceInfoProvider performanceProvider = new PerformanceInfoProvider() {

        @Override
        public String getAccountId() {
            return AccountInfo.getAccountId();
        }

        @Override
        public String getAccountName() {
            return AccountInfo.getAccountName();
        }

        @Override
        public String getAppVersionName() {
            return EmptyViewFactory.getAppVersionName(JmApplication.this);
        }

        @Override
        public String getClientIp() {
            // The client IP is stored per current user, and the fixed default string comes back
            // when none is saved.
            return PreferenceUtil.getString(LoginModelManager.getInstance().getCurrentUser(), "CLIENT_IP_KEY", "00.00.00.00");
        }

        @Override
        public String getDeviceModel() {
            return EmptyViewFactory.getDeviceModel();
        }

        @Override
        public String getOsVersion() {
            return EmptyViewFactory.getOsVersion();
        }

        @Override
        public String getDeviceBrand() {
            return EmptyViewFactory.getDeviceBrand();
        }

        @Override
        public int getAppVersionCode() {
            return EmptyViewFactory.getAppVersionCode(JmApplication.this);
        }

        @Override
        public String getX5CrashInfo() {
            WebViewService service = Router.getService(WebViewService.class, "/JmWebview/WebviewService");
            // If the service is missing from the router or reports X5 disabled, the placeholder
            // "x5isnoused" is returned instead of crash details.
            if (service != null && service.x5IsEnable()) {
                return WebView.getCrashExtraMessage(JmApplication.this);
            } else {
                return "x5isnoused";
            }
        }
    };

    public static synchronized com.obdanor.app.JmApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before MultiDex.install and the dispatch, so code run from them can already use
        // getInstance.
        instance = this;
        // MultiDex must be installed before classes outside the primary dex are touched, so it
        // comes before the per-process dispatch.
        MultiDex.install(this);
        com.obdanor.process.ProcessManager.dispatch(new com.obdanor.process.ProcessCallback() {
            @Override
            public void onMainProcess() {
                activityLifecycleHandler = new com.obdanor.app.ActivityLifecycleHandler();
                registerActivityLifecycleCallbacks(activityLifecycleHandler);
                AppEnv.init();
            }

            @Override
            public void onWebProcess() {
                activityLifecycleHandler = new com.obdanor.app.ActivityLifecycleHandler();
                registerActivityLifecycleCallbacks(activityLifecycleHandler);
                AppEnv.init();
            }

            @Override
            public void onOtherProcess(String processName) {
                AppEnv.init();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, before the per-process branch below.
        initSdks();
        com.obdanor.process.ProcessManager.dispatch(new com.obdanor.process.ProcessCallback() {
            @Override
            public void onMainProcess() {
                PerformanceMonitor.recordEvent(JmApp.getAppContext(), "TS_AppLaunch", true);
                com.obdanor.app.JmApplication.this.initRouter();
                // appStateHandler and lifecycleDelegate are inherited from JmApp; only the main
                // process creates the state handler.
                appStateHandler = new AppStateHandler(com.obdanor.app.JmApplication.this);
                lifecycleDelegate.onCreate(com.obdanor.app.JmApplication.this);
                initBundles();
                registerScreenReceiver();

            }

            @Override
            public void onWebProcess() {
                com.obdanor.app.JmApplication.this.initRouter();
                initBundles();
                // The web process is reported under the package name plus ":web", for example
                // "pkg" becomes "pkg:web".
                String hostContainerProcess = getPackageName() + ":web";
                lifecycleDelegate.onChildProcessCreate(com.obdanor.app.JmApplication.this, hostContainerProcess);
            }

            @Override
            public void onOtherProcess(String processName) {
                lifecycleDelegate.onChildProcessCreate(com.obdanor.app.JmApplication.this, processName);
            }
        });

    }

    private void registerScreenReceiver() {
        try {
            ScreenReceiver receiver = new ScreenReceiver();
            // Only screen-off broadcasts are received; a failure to register is printed and
            // swallowed so startup goes on.
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            registerReceiver(receiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSdks() {
        PerformanceMonitor.getInstance().init(this, performanceProvider);
        initRxErrorHandler();
        initPushConfig();
        RequestHeaderManager.getInstance().registerTypes(0, 1, 2, 3);
        ComponentInitializer.init();
        RequestHeaderManager.getInstance().init(JmApp.getAppContext());

        Log.e("TAG", "application:jmapplication:  JMAPP");

        // 创建并立即销毁一个系统 WebView，提前完成其初始化
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // From Android P a WebView data directory cannot be shared between processes, and the
            // suffix must be set before the first WebView of the process is created, hence before
            // the throwaway WebView below. The main process, whose name equals the package, keeps
            // the default directory; a process named "pkg:web" gets the suffix "pkg:web".
            String processName = android.app.Application.getProcessName();
            if (processName != null && !getPackageName().equals(processName)) {
                android.webkit.WebView.setDataDirectorySuffix(processName);
            }
        }
        new android.webkit.WebView(getApplicationContext()).destroy();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        com.obdanor.process.ProcessManager.dispatch(new com.obdanor.process.ProcessCallback() {
            @Override
            public void onMainProcess() {
                lifecycleDelegate.onTerminate(com.obdanor.app.JmApplication.this);
            }

            @Override
            public void onOtherProcess(String processName) {
                // Inside the anonymous callback, this refers to the callback object, not the
                // Application.
                com.obdanor.process.ProcessHelper.onOtherProcess(this, processName);
            }

            @Override
            public void onWebProcess() {
                com.obdanor.process.ProcessHelper.onWebProcess(this);
            }
        });

    }

    /**
     * 初始化RxJava 2.x 的全局异常捕获
     */
    private void initRxErrorHandler() {
        // Every RxJava error that reaches the global handler goes to handleRxError.
        RxErrorHandlerHelper.setErrorHandler(throwable -> handleRxError(throwable));
    }

    public static void handleRxError(Throwable e) {
        // In a debug build on the test environment, an OnErrorNotImplementedException wrapping a
        // Tcp, Linshi or Http failure is only logged. Any other cause is rethrown as a
        // RuntimeException, so an IOException cause crashes with that exception's message. A null
        // cause is rethrown with a new NullPointerException as the cause.
        if (DebugConfig.isDebug() && AppEnv.isTestEnvironment()) {
            if (e instanceof OnErrorNotImplementedException) {
                Throwable throwable = ((OnErrorNotImplementedException) e).getCause();
                if (throwable instanceof TcpFailException || throwable instanceof LinshiFailException || throwable instanceof HttpFailException) {
                    LogHelper.log("GlobalRxJavaException", throwable.getMessage());
                } else {
                    String message = throwable == null ? null : throwable.getMessage();
                    Throwable tempThrowable = throwable == null ? new NullPointerException() : throwable;
                    throw new RuntimeException(message, tempThrowable);
                }
            } else {
                // Errors that are not wrappers crash in this mode unless they are
                // TcpFailException.
                if (!(e instanceof TcpFailException)) {
                    String message = e == null ? null : e.getMessage();
                    Throwable tempThrowable = e == null ? new NullPointerException() : e;
                    throw new RuntimeException(message, tempThrowable);
                }
            }
        } else {
            // Outside debug test runs nothing is rethrown: TcpFailException and
            // OnErrorNotImplementedException are dropped silently, and every other error is
            // reported and printed.
            if (!(e instanceof TcpFailException) && !(e instanceof OnErrorNotImplementedException)) {
                PerformanceMonitor.reportException(e);
                e.printStackTrace();
            }
        }
    }

    private void initBundles() {
        BundleInitializer.init();
    }

    @Override
    protected void initRouter() {
        Router.init(this, "jingmai", "www.app-host.example");
    }

    protected void initPushConfig() {
        // The log debug flag follows DebugConfig, output stays off disk, and thread names are not
        // shown.
        LogHelper.init(LogConfig.builder()
                .setDebug(DebugConfig.isDebug())
                .setSaveToFile(false)
                .setLevel(3)
                .setShowThread(false)
                .build());
    }

    public void onAppForeground() {
        if (activityLifecycleHandler != null) {
            // The shared instance is passed rather than a caller-supplied context.
            activityLifecycleHandler.notifyForeground(instance);
        }
    }

    public void onAppBackground() {
        if (activityLifecycleHandler != null) {
            activityLifecycleHandler.notifyBackground(instance);
        }
    }

    public void checkPush(Context context) {
        // The message service is found by its router path; when it is absent the push check is
        // skipped.
        MessageService service = Router.getService(MessageService.class, "/JmMessageModule/MessageService");
        if (service != null) {
            service.checkPush(context);
        }
    }

}
