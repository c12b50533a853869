package com.weltetia.lib.operation.c;

import android.app.Application;

import com.weltetia.lib.operation.e.LogConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配置管理: 保存应用, 把新下发的配置交给各监听者
 */
public class ConfigManager {

    private static volatile ConfigManager sInstance;

    private final Application application;

    public final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    private ConfigManager(Application application) {
        this.application = application;
    }

    public static synchronized void init(Application application) {
        if (sInstance == null) {
            sInstance = new ConfigManager(application);
        }
    }

    public static ConfigManager getInstance() {
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 新配置到达: 逐个通知监听者, 一个监听者出错不影响其他监听者
     */
    public void onConfigUpdated(String config) {
        LogConfig.log("config updated: " + config);
        for (ConfigListener listener : listeners) {
            try {
                listener.onConfigUpdate(config);
            } catch (Throwable t) {
                LogConfig.log("listener failed: " + t);
            }
        }
    }

    public interface ConfigListener {
        void onConfigUpdate(String config);
    }
}
