/*
 * Exposes scanning as a singleton configured by chained setters. setContext, setListener,
 * setExecutor and setFetcher must all be called before init, which otherwise returns without doing
 * anything. init loads and refreshes ConfManager, configures and starts each EvaType's scanner
 * with its own policy, starts the LaunchSession on the executor, and only then marks the instance
 * initialized. The two scan listeners turn scanner results into timing callbacks. The data getters
 * switch from getResult to getCachedResult once init has finished.
 */
package com.jd.security.jdguard.eva;

import android.content.Context;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.eva.conf.ConfManager;
import com.jd.security.jdguard.eva.conf.ConfigBridge;
import com.jd.security.jdguard.eva.conf.LaunchSession;
import com.jd.security.jdguard.eva.scanner.BaseScanner;
import com.jd.security.jdguard.eva.scanner.ScannerConfig;
import com.jd.security.jdguard.eva.scanner.env.EnvReporter;
import com.jd.security.jdguard.eva.scanner.env.ScanResultListener;
import com.jd.security.jdguard.eva.scanner.sta.StaticScanner;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import api.ConfigFetcher;
import api.EvaConfigApi;
import api.EvaStore;
import api.ScanListener;
import api.TimingListener;

/**
 * Eva扫描器对外接口
 */
public class Eva {

    private static final int UNSET = -1;
    private Context context = null;

    private TimingListener listener = null;
    private ScheduledExecutorService executor = null;
    private ConfigFetcher fetcher = null;

    private EvaConfigApi config;
    /**
     * Device id handed to each scanner config; it is still null if setDid was not called before
     * init.
     */
    private String did = null;

    /**
     * Set at the end of init. getEnvData and getStaticData read it to choose between getResult and
     * getCachedResult.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Maps static-scan results to timing callbacks. A type above 2 reports onTiming and type 1
     * reports onTimingSuccess with true; other types, including 2, report nothing, and failures
     * are ignored.
     */
    private ScanListener staticListener = new ScanListener() {
        @Override
        public void onResult(int type, String result, long timing) {

            if (listener != null) {
                if (type > 2) {
                    listener.onTiming(EvaType.STATIC, timing);
                }
                if (type == 1) {
                    listener.onTimingSuccess(EvaType.STATIC, timing, true);
                }
            }
        }

        @Override
        public void onFailed(int errno, String message) {

        }
    };


    /**
     * Same mapping as staticListener, reported under EvaType.ENV.
     */
    private ScanListener envListener = new ScanListener() {

        @Override
        public void onResult(int type, String result, long timing) {

            if (listener != null) {
                if (type > 2) {
                    listener.onTiming(EvaType.ENV, timing);
                }
                if (type == 1) {
                    listener.onTimingSuccess(EvaType.ENV, timing, true);
                }
            }
        }

        @Override
        public void onFailed(int errno, String message) {

        }
    };

    /**
     * Always a LaunchSession, which init relies on when it casts store to start the session.
     */
    private EvaStore store = new LaunchSession();

    // 扫描类型
    public enum EvaType {
        STATIC("sta"),
        ENV("dyn");

        public String key;

        EvaType(String key) {
            this.key = key;
        }
    }

    /**
     * 单例模式
     *
     * @return Eva实例
     */
    public static Eva getInstance() {

        return Eva.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final Eva instance = new Eva();
    }

    /**
     * 初始化参数
     *
     * @param ctx 上下文
     * @return 构造器
     */
    public Eva setContext(Context ctx) {

        this.context = ctx;

        return this;
    }

    public Eva setDid(String did) {
        this.did = did;
        return this;
    }

    public String getEnvData() {
        if (!initialized.get()) {
            EnvReporter reporter = (EnvReporter) EnvReporter.getInstance();

            return reporter.getResult();
        }

        BaseScanner scanner = (BaseScanner) EnvReporter.getInstance();

        return scanner.getCachedResult();
    }

    public Eva setFetcher(ConfigFetcher fetcher) {
        this.fetcher = fetcher;

        return this;
    }

    public EvaStore getStore() {
        return this.store;
    }


    /**
     * 初始化扫描器
     */
    public void init() {
        // did is not checked here, so it is the only optional dependency.
        if (this.context == null ||
                this.listener == null ||
                this.executor == null ||
                this.fetcher== null) {

            return;
        }

        this.config = ConfigBridge.getInstance();    //生成配置
        ConfManager.getInstance()
                .setFetcher(this.fetcher)
                .load();    //加载配置

        ConfManager.getInstance().refresh();

        // Scanners start only after configuration is loaded and refreshed, because startScanner
        // reads each type's policy from ConfManager.
        EvaType[] types = EvaType.values();

        for (EvaType t : types) {
            this.startScanner(t);
        }

        LaunchSession session = (LaunchSession) this.store;

        // The session starts after both scanners, and initialized is set last, so the data getters
        // keep using getResult until everything is running.
        session.start(this.executor);

        initialized.set(true);
    }

    public String getStoredValue() {
        if (this.store != null) {
            return this.store.getLaunchId();
        }

        return null;
    }


    /**
     * Builds a ScannerConfig from the shared fields and adds this type's policy. It then attaches
     * the matching listener to the singleton scanner, and starts and runs it.
     */
    private void startScanner(EvaType type) {
        ScannerConfig.Builder builder = new ScannerConfig.Builder();

        builder.setContext(context)
                .setThreadPool(this.executor)
                .setProxy(this.config)
                .setEvaType(type)
                .setDid(this.did)
                .setLunchId(this.store)
                .build();

        BaseScanner scanner = null;

        switch(type) {
            case STATIC:
                builder.setPolicy(ConfManager.getInstance().getPolicy(EvaType.STATIC));

                scanner = StaticScanner.getInstance();

                scanner.setListener(staticListener);

                break;
            case ENV:
                builder.setPolicy(ConfManager.getInstance().getPolicy(EvaType.ENV));

                scanner = EnvReporter.getInstance();

                scanner.setListener(envListener);

                break;
            default:
                return;
        }

        // Built again here so that the config includes the policy set in the switch.
        scanner.setConfig(builder.build());

        scanner.start();

        scanner.run();
    }


    /**
     * 进度回调
     *
     * @param listener 进度监听器
     * @return 构造器
     */
    public Eva setListener(TimingListener listener) {

        this.listener = listener;

        return this;
    }


    /**
     * 线程池
     *
     * @param executor 线程池
     * @return 构造器
     */
    public Eva setExecutor(ScheduledExecutorService executor) {

        this.executor = executor;

        return this;
    }


    // 上报事件id
    public boolean reportEvent(String eventId) {
        if (AppContextProvider.isDisabled()) {
            return false;
        }

        // Sets the env scanner's listener to a ScanResultListener for eventId and runs it. Returns
        // false when the global switch is off or no scanner instance exists.
        BaseScanner scanner = EnvReporter.getInstance();

        if (scanner != null) {
            scanner.setListener(new ScanResultListener(eventId));

            scanner.run();

            return true;
        }

        return false;
    }

    public String getStaticData() {
        String data;

        if (!initialized.get()) {
            StaticScanner scanner = (StaticScanner) StaticScanner.getInstance();

            data = scanner.getResult();

            return data;
        }
        StaticScanner scanner = (StaticScanner) StaticScanner.getInstance();

        return scanner.getCachedResult();
    }
}
