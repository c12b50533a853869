/*
 * Process-wide singleton that downloads the strategy config and hands it to one ConfigBean. init
 * stores the context, site id, version and listener, copies them into the bean, then requests the
 * per-version URL on a pool thread with fallback allowed. requestConfig runs a ConfigRunnable. If
 * the download has a non-empty "eids" entry, the JSON goes to ConfigBean.parseConfig and the
 * listener hears onConfigUpdated. On failure it may retry once with the site's default config,
 * which relies on the context and site id that init stored.
 */
package com.weltetia.jdma.strategy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltetia.jdma.config.AppEnvironment;
import com.weltetia.jdma.config.OsUtil;
import com.weltetia.jdma.config.PreferenceHelper;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.config.ThreadPoolManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

@Keep
public class ConfigManager {

    private Context mContext;

    /**
     * volatile so the double-checked getInstance never hands out a partly built object.
     */
    private static volatile ConfigManager instance;

    private ConfigManager() {
    }

    /**
     * Double-checked lazy creation; the field is volatile.
     */
    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    private String siteId = "";
    private String appVersion = "";
    //是否初始化
    private AtomicBoolean isInitialized = new AtomicBoolean(true);

    /**
     * One bean is reused across requests; its config version goes into every ConfigRunnable.
     */
    private ConfigBean mConfigBean = new ConfigBean();

    /**
     * 初始化
     */
    public void init(final Context context, final String siteId, final String appVersion, final ConfigUpdateListener callback) {
        this.mContext = context;
        this.siteId = siteId;
        this.appVersion = appVersion;
        // Each init replaces the listener; null is allowed because every use checks it.
        this.mConfigUpdateCallback = callback;

        if (mConfigBean != null) {
            mConfigBean.setContext(context);
            mConfigBean.setSiteId(siteId);
            mConfigBean.setAppVersion(appVersion);
        }


        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Built from the parameters rather than ConfigBean.getUrl, in the same format.
                String eidConfigUrl = "https://policy.example/download/policy_eids/" + siteId + "_" + appVersion + ".json";
                // true lets one failed download fall back to the default config.
                requestConfig(context, eidConfigUrl, true);
            }
        });
    }

    /**
     * 请求配置
     *
     * @param allowFallback 失败时是否改为请求一次default配置
     */
    public void requestConfig(final Context context, final String eidConfigUrl, final boolean allowFallback) {
        if (context == null) {
            return;
        }
        // Requests go out only from the main process, so other processes never fetch or store
        // config.
        if (!OsUtil.isMainProcess(context)) {
            return;
        }
        // onRequestStart fires before the first-call and disabled checks, so a start may be
        // reported with no request following.
        if (mConfigUpdateCallback != null) {
            mConfigUpdateCallback.onRequestStart();
        }
        // getAndSet returns true only on the first call, so the isNewXTime check can stop only
        // that call; later calls skip it.
        if (isInitialized.getAndSet(false)) {
            if (SwitchConfig.getInstance().isNewXTime()) {
                return;
            }
        }
        if (AppEnvironment.disabled) {
            return;
        }
        // The config version is read now, when the task is queued, not when it runs.
        ThreadPoolManager.getInstance().execute(new ConfigRunnable(context, eidConfigUrl, siteId, mConfigBean.getConfigVersion(), appVersion) {

            @Override
            public void configFail() {
                // The retry passes false, so at most one default request follows a failure.
                if (allowFallback && SwitchConfig.getInstance().isRequestIdEnable()) {
                    try {
                        // Skipped once a server version name is stored, meaning a config was
                        // parsed earlier.
                        if (ConfigManager.this.mContext != null && TextUtils.isEmpty(PreferenceHelper.getInstance(ConfigManager.this.mContext).getString("config_server_version_name", ""))) {
                            // The app version is left out: site "a1" gives ".../a1_default.json".
                            String eidConfigUrl = "https://policy.example/download/policy_eids/" + ConfigManager.this.siteId + "_default.json";
                            ConfigManager.getInstance().requestConfig(context, eidConfigUrl, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void configSuccess(String modifyTime, String json) {
                try {
                    // An empty body changes nothing and does not notify the listener.
                    if (TextUtils.isEmpty(json)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    // optString gives the entry's JSON text, so even an empty object passes as
                    // "{}"; a missing or empty entry skips both parse and notification.
                    if (jsonObject.has("eids") && !TextUtils.isEmpty(jsonObject.optString("eids"))) {
                        // parseConfig is asynchronous, so onConfigUpdated is called before the
                        // values are stored.
                        mConfigBean.parseConfig(modifyTime, json);
                        if (mConfigUpdateCallback != null) {
                            mConfigUpdateCallback.onConfigUpdated();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private ConfigUpdateListener mConfigUpdateCallback;


    /**
     * 置为最初始的状态
     */
    public void resetDefaultStrategy() {
        mConfigBean.resetDefaultStrategy();
    }

    /**
     * Changes only the manager's copy; the bean keeps its old app version, and the new value
     * reaches the next request.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public interface ConfigUpdateListener {

        void onRequestStart();

        /**
         * 配置更新回调
         */
        void onConfigUpdated();

    }

}
