/*
 * Holds the process-wide core object of the SDK and runs its one-time startup. initialize calls
 * setup at most once under the class lock; setup stores the Application, then prepares logging, a
 * Handler, density, services, SmilyParser, log upload, a connectivity receiver, AppConfig,
 * heartbeat reporting and the HTTP client. The static Handler helpers do nothing until setup has
 * run, and getPin reaches the user account through the engine kept by DDCoreToolkit.
 */
package jd.dd;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import java.util.concurrent.TimeUnit;

import jd.dd.dependency.IAutoStartService;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.dependency.IJmErrorReporter;
import jd.dd.dependency.IJmRiskProvider;
import jd.dd.dependency.INotifier;
import jd.dd.log.UploadLogManager;
import jd.dd.mta.MtaService;
import jd.dd.network.file.FileUtils;
import jd.dd.network.http.okhttp.Http;
import jd.dd.network.http.okhttp.PersistentCookieJar;
import jd.dd.network.http.okhttp.SetCookieCache;
import jd.dd.network.http.okhttp.SharedPrefsCookiePersistor;
import jd.dd.platform.ConnectivityStateListener;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.HeartBeatStatics;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StringUtils;

import app.context.AppContext;

public class DDApp {

    private static final String TAG = DDApp.class.getSimpleName();

    /**
     * volatile, so the unlocked first check in getInstance sees a fully built object.
     */
    private volatile static DDApp instance;
    private static volatile boolean isInit;

    private static volatile Application mApplication;

    private Handler mHandler;

    private ConnectivityStateListener mConnectivityStateListener = new ConnectivityStateListener();

    private DDApp() {}

    public static Application getApplication() {
        // The application that setup was given; before setup, the host's.
        return mApplication != null ? mApplication : AppContext.getApplication();
    }

    /**
     * Uses double-checked locking on DDApp.class, the same lock initialize holds, so only one
     * instance is made; an instance obtained here before initialize has no Handler and has not
     * been set up.
     */
    public static DDApp getInstance() {
        if (instance == null) {
            synchronized (DDApp.class) {
                if (instance == null) {
                    instance = new DDApp();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when the engine or its account listener is missing or when any
     * exception is thrown; a non-empty pin is lower-cased, so "AbC" becomes "abc".
     */
    public static String getPin() {
        String pin = "";
        try {
            if (DDCoreToolkit.getCoreEngine() != null && DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
                pin = DDCoreToolkit.getCoreEngine().getUserAccountListener().getUserPin();
                if (!TextUtils.isEmpty(pin)) {
                    pin = pin.toLowerCase();
                }
            }
        } catch (Exception e) {

        }
        return pin;

    }

    /**
     * Uses a 15 s connect timeout and a 10 s read timeout, and a PersistentCookieJar built from a
     * cookie cache and a persistor bound to the application.
     */
    private void initHttpUtils() {
        Http.init(getApplication())
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplication())))
                .build();
    }

    /**
     * 功能描述：只允许初始化一次
     */
    synchronized public static DDApp initialize(Application application, INotifier notifier, String lang, IAutoStartService autoStartService, IJMConfigProvider configProvider, IJmRiskProvider riskProvider, IJmErrorReporter errorReporter) {
        // isInit becomes true only after setup returns, so if setup throws, the next call runs
        // setup again on the same instance; once it is set, the arguments of later calls are
        // ignored.
        if (!isInit) {
            if (instance == null) {
                instance = new DDApp();
            }
            instance.setup(application, notifier, lang, autoStartService, configProvider, riskProvider, errorReporter);
            isInit = true;
        }

        // Runs on every call, not only the first.
        MtaService.sendSdkInitPoint();

        LogUtils.log("=DD=", "DDApp initialize() : 应用启动");
        return instance;
    }

    private void printLogToFile() {
        LogUtils.setNeedPrintToFile(LogUtils.LOG, FileUtils.getSDCardFileDir().getAbsolutePath(), false);
    }

    public static void removeRunnable(Runnable runnable) {

        if (instance != null && instance.mHandler != null) {
            instance.mHandler.removeCallbacks(runnable);
        }

    }

    public static void runDelay(Runnable runnable, long milliSecond) {

        if (instance != null && instance.mHandler != null) {
            // Does nothing before setup, like removeRunnable; otherwise the runnable runs on the
            // looper of the thread that ran setup, after at least the given delay.
            instance.mHandler.postDelayed(runnable, milliSecond);
        }
    }


    public static void setLang(String lang) {
        // Null or empty input is ignored, so the current language cannot be cleared here.
        if (!TextUtils.isEmpty(lang)) {
            AppConfig.getInst().mLang = lang;
        }
    }

    private void setup(Application application, INotifier notifier, String lang, IAutoStartService autoStartService, IJMConfigProvider configProvider, IJmRiskProvider riskProvider, IJmErrorReporter errorReporter) {
        LogUtils.i(TAG, "===============>>> DD CORE SETUP <<<===============");

        // Assigned first so that every getApplication call below returns this application rather
        // than the host fallback.
        mApplication = application;

        printLogToFile();

        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none, so setup must run on a thread with a Looper.
        mHandler = new Handler();

        DensityUtil.initDensity(getApplication().getResources());

        ServiceManager.create(getApplication());

        SmilyParser.init(mApplication);

        // 日志上报服务
        UploadLogManager.getInstance().init(mApplication);

        mConnectivityStateListener.registerReceiver(mApplication);

        AppConfig.getInst().initApp(notifier,lang, autoStartService, configProvider, riskProvider, errorReporter);

        // 心跳上报
        HeartBeatStatics.getInstance().init(mApplication);

        initHttpUtils();
        LogUtils.i(DDApp.class.getSimpleName(), "DDApp->setup() end");
    }

    public static String stringWithDefault(String string, @StringRes int resStringId) {
        // Null or empty input falls back to the resource string; any other text, even spaces only,
        // is returned unchanged.
        if (TextUtils.isEmpty(string)) {
            return StringUtils.string(resStringId);
        } else {
            return string;
        }
    }

    /**
     * The listener exists from construction but is registered with the application only in setup.
     */
    public ConnectivityStateListener getConnectivityStateListener() {
        return mConnectivityStateListener;
    }
}
