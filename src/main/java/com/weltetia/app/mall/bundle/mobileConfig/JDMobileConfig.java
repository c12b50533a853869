package com.weltetia.app.mall.bundle.mobileConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the config SDK's entry (not in the tree and not served). 移动配置: 三层 模块/配置名/键 -> 值.
 * 启动时先读本地, 再向配置服务拉取 (init 与 forceCheckUpdate: GET HOST/mobileConfig?appId=..&userId=..&uuid=..
 * &appVersionName=.., HOST 为设置 jm.api.host, 未设置时不拉取); 收到的配置保存在本地并通知监听者
 */
public class JDMobileConfig implements com.weltetia.sdk.perfmonitor.utils.IMobileConfig {

    private static final String PREFS = "jd_mobile_config";
    private static final String KEY_CONFIG = "config";

    private static final JDMobileConfig INSTANCE = new JDMobileConfig();

    private final CopyOnWriteArrayList<JDMoblieConfigListener> listeners = new CopyOnWriteArrayList<>();

    private volatile Map<String, Map<String, Map<String, String>>> configs = new HashMap<>();

    private volatile Builder builder;

    public static JDMobileConfig getInstance() {
        return INSTANCE;
    }

    /** 每次启动应用时调用 (测试中一个进程内可有多次启动): 取其设置, 读本地, 再拉取 */
    public synchronized void init(Builder builder) {
        if (builder == null) {
            return;
        }
        this.builder = builder;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            parse(prefs.getString(KEY_CONFIG, ""));
        }
        fetch();
    }

    public String getAppId() {
        return builder == null ? "" : builder.appId;
    }

    public void registerListener(JDMoblieConfigListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(JDMoblieConfigListener listener) {
        listeners.remove(listener);
    }

    public void updateUserId(String userId) {
        if (builder != null) {
            builder.userId = userId == null ? "" : userId;
        }
    }

    public void updateUuid(String uuid) {
        if (builder != null) {
            builder.uuid = uuid == null ? "" : uuid;
        }
    }

    /**
     * 立即向配置服务拉取
     */
    public void forceCheckUpdate() {
        fetch();
    }

    private void fetch() {
        final Builder b = builder;
        final String host = System.getProperty("jm.api.host");
        if (b == null || TextUtils.isEmpty(host)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(host + "mobileConfig?appId=" + URLEncoder.encode(b.appId, "UTF-8")
                            + "&userId=" + URLEncoder.encode(b.userId, "UTF-8") + "&uuid=" + URLEncoder.encode(b.uuid, "UTF-8")
                            + "&appVersionName=" + URLEncoder.encode(b.appVersionName, "UTF-8")).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(15000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    try (InputStream in = conn.getInputStream()) {
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            text.write(buf, 0, n);
                        }
                    }
                    onConfigReceived(text.toString("UTF-8"));
                } catch (Exception ignored) {
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }, "mobile_config_fetch").start();
    }

    /**
     * 新下发的配置 {"模块":{"配置名":{"键":"值"}}}: 能解析时替换, 保存并通知监听者
     */
    public boolean onConfigReceived(String json) {
        if (!parse(json)) {
            return false;
        }
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_CONFIG, json).apply();
        }
        notifyListeners();
        return true;
    }

    public String getConfig(String module, String configName, String key, String defaultVal) {
        Map<String, String> values = getConfigs(module, configName);
        String value = values == null ? null : values.get(key);
        return value == null ? defaultVal : value;
    }

    public Map<String, String> getConfigs(String module, String configName) {
        Map<String, Map<String, String>> moduleConfigs = configs.get(module);
        return moduleConfigs == null ? null : moduleConfigs.get(configName);
    }

    public Map<String, Map<String, Map<String, String>>> getAllConfig() {
        return configs;
    }

    private void notifyListeners() {
        for (JDMoblieConfigListener listener : listeners) {
            listener.onConfigUpdate();
        }
    }

    private boolean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(json);
            Map<String, Map<String, Map<String, String>>> parsed = new HashMap<>();
            for (Iterator<String> m = root.keys(); m.hasNext(); ) {
                String module = m.next();
                JSONObject moduleJson = root.getJSONObject(module);
                Map<String, Map<String, String>> moduleMap = new HashMap<>();
                for (Iterator<String> c = moduleJson.keys(); c.hasNext(); ) {
                    String name = c.next();
                    JSONObject values = moduleJson.getJSONObject(name);
                    Map<String, String> valueMap = new HashMap<>();
                    for (Iterator<String> k = values.keys(); k.hasNext(); ) {
                        String key = k.next();
                        valueMap.put(key, values.optString(key));
                    }
                    moduleMap.put(name, valueMap);
                }
                parsed.put(module, moduleMap);
            }
            configs = parsed;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private SharedPreferences prefs() {
        Builder b = builder;
        return b == null || b.context == null ? null : b.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static class Builder {
        final Context context;
        String appId = "";
        String appVersionCode = "";
        String appVersionName = "";
        String userId = "";
        String uuid = "";
        int intervalTime;

        public Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
        }

        public Builder setAppId(String appId) {
            this.appId = appId == null ? "" : appId;
            return this;
        }

        public Builder setAppVersionCode(int versionCode) {
            this.appVersionCode = String.valueOf(versionCode);
            return this;
        }

        public Builder setAppVersionCode(String versionCode) {
            this.appVersionCode = versionCode == null ? "" : versionCode;
            return this;
        }

        public Builder setAppVersionName(String versionName) {
            this.appVersionName = versionName == null ? "" : versionName;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
            return this;
        }

        /** 拉取间隔(分钟) */
        public Builder setIntervalTime(int minutes) {
            this.intervalTime = minutes;
            return this;
        }
    }
}
