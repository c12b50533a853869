/*
 * Holds the site id, app version and config version for the strategy config, builds the download
 * URL from the first two, and stores a downloaded JSON config on a pool thread. parseConfig works
 * asynchronously. When the request-id switch is on, it saves the modify time and the "v" value
 * through PreferenceHelper. It then copies each non-empty string pair of the "eids" object into
 * SharedPrefsHelper's editor and applies them in one batch. setContext must run before
 * parseConfig, because the modify time and "v" writes are skipped while the context is null.
 */
package com.weltetia.jdma.strategy;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.PreferenceHelper;
import com.weltetia.jdma.config.SharedPrefsHelper;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.config.ThreadPoolManager;

import java.util.Iterator;

import org.json.JSONObject;

@Keep
public class ConfigBean {

    /**
     * Preference key for the last server modify time; ConfigRunnable reads it back and sends it as
     * if-modified-since.
     */
    public static final String MODIFY_TIME = "modify_time";

    /**
     * Starts at "0.0" and goes back to it through resetDefaultStrategy; ConfigManager passes it to
     * each ConfigRunnable as the version.
     */
    private String configVersion = "0.0";

    private String siteId = "";
    private String appVersion = "";

    /**
     * Needed by parseConfig for the preference writes; ConfigManager.init sets it.
     */
    private Context mContext;


    public ConfigBean() {
    }


    public String getAppVersion() {
        return appVersion;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public String getSiteId() {
        return siteId;
    }


    /**
     * Same pattern ConfigManager.init builds: siteId "a1" and appVersion "9.0" give
     * ".../a1_9.0.json".
     */
    public String getUrl() {
        return "https://policy.example/download/policy_eids/" + siteId + "_" + appVersion + ".json";
    }

    /**
     * 解析配置
     *
     * @param modifyTime 配置修改时间
     * @param json 配置内容
     */
    public void parseConfig(String modifyTime, final String json) {
        // A null or empty config returns before any task is queued, so nothing is written.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // Parsing and writing happen off the caller's thread, and this method returns before they
        // finish.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (LogUtil.isDebug()) {
                        LogUtil.d("ConfigBean", "当前App配置时间：" + modifyTime);
                        LogUtil.d("ConfigBean", "当前App配置内容：" + json);
                    }

                    // With the switch off the whole config is dropped, the modify time included.
                    if (SwitchConfig.getInstance().isRequestIdEnable()) {
                        // A malformed body throws here to the outer catch, before the modify time
                        // is saved.
                        JSONObject jsonObject = new JSONObject(json);
                        if (!TextUtils.isEmpty(modifyTime) && mContext != null) {
                            PreferenceHelper.getInstance(mContext).putString(MODIFY_TIME, modifyTime);
                        }

                        // ConfigManager's fallback checks this stored value and requests the
                        // default config only while it is empty.
                        if (jsonObject.has("v") && mContext != null) {
                            PreferenceHelper.getInstance(mContext).putString("config_server_version_name", jsonObject.optString("v"));
                        }
                        long start = System.currentTimeMillis();
                        if (jsonObject.has("eids")) {
                            JSONObject dataObject = jsonObject.optJSONObject("eids");
                            if (dataObject != null) {
                                // One editor collects every entry so that all pairs are written
                                // with a single apply.
                                SharedPreferences.Editor editor = SharedPrefsHelper.getInstance(mContext).getEditor();
                                final Iterator<String> keys = dataObject.keys();
                                while (keys.hasNext()) {
                                    // The catch is per key, so a bad entry skips only that key and
                                    // the loop goes on.
                                    try {
                                        String key = keys.next();
                                        if (!TextUtils.isEmpty(key)) {
                                            String value = dataObject.optString(key);
                                            // Empty values are skipped, so such a key keeps any
                                            // earlier stored value; keys missing from the config
                                            // are never removed.
                                            if (!TextUtils.isEmpty(value) && editor != null) {
                                                editor.putString(key, value);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // apply writes asynchronously; e.g. eids {"a":"1","b":""} stores
                                // only a="1".
                                if (editor != null) {
                                    editor.apply();
                                }
                            }
                        }
                        // Debug-only logging of the store time and entry count.
                        if(LogUtil.isDebug()){
                            LogUtil.w("sp root during: "+(System.currentTimeMillis()-start));
                            LogUtil.w("sp root cout: "+SharedPrefsHelper.getInstance(mContext).getCount());
                            LogUtil.w("sp OrderFollow_RecommendMore: "+SharedPrefsHelper.getInstance(mContext).getString("OrderFollow_RecommendMore", ""));
                            LogUtil.w("sp Shopid_CloseProductCategoryPop24200: "+SharedPrefsHelper.getInstance(mContext).getString("Shopid_CloseProductCategoryPop24200", ""));
                        }
                    }
                } catch (Throwable e) {
                    // Catching Throwable ends the task quietly with a stack trace on any error.
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 置为最初始的状态
     */
    public void resetDefaultStrategy() {
        // Only the config version is reset; site id, app version and context stay as set.
        configVersion = "0.0";
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setConfigVersion(String configVersion) {
        this.configVersion = configVersion;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
