/*
 * Sets up the SDK once. It stores the config, initializes ConfigManager with its context and
 * registers a ConfigUpdateListener. It then sends message 3 to the UpdateScheduler handler.
 */
package com.weltetia.lib.operation;

import android.app.Application;

import com.weltetia.lib.operation.a.ConfigUpdateListener;
import com.weltetia.lib.operation.c.ConfigManager;
import com.weltetia.lib.operation.d.UpdateScheduler;
import com.weltetia.lib.operation.e.LogConfig;

import java.util.List;

/**
 * SDK管理类
 */
public class JdOMSdk {

    private static boolean sInited;

    private static JdOMConfig sConfig;

    public static JdOMConfig getConfig() {
        // Before init this returns a new default instance on every call, so changes made to it are
        // not kept.
        return sConfig == null ? JdOMConfig.getDefault() : sConfig;
    }

    public static void init(JdOMConfig config) {
        if (sInited) {
            return;
        }
        sConfig = config;
        // The config's context must be an Application instance, or this cast throws
        // ClassCastException.
        ConfigManager.init((Application) sConfig.getContext());

        ConfigManager configManager = ConfigManager.getInstance();
        ConfigUpdateListener updateListener = new ConfigUpdateListener();
        List<ConfigManager.ConfigListener> listeners = configManager.listeners;
        // If the listener list is null, the update listener is silently not registered.
        if (listeners != null) {
            listeners.add(updateListener);
        }

        UpdateScheduler updateScheduler = UpdateScheduler.getInstance();
        LogConfig.log("start update config periodically.");
        // message 3 starts the periodic config update
        updateScheduler.handler.sendEmptyMessage(3);
        // The flag is set only after every step, so if an earlier step throws, a later init call
        // runs again.
        sInited = true;
    }
}
