/*
 * Process-wide entry point for the offline-package feature. initialize stores the config and its
 * application, and only when the feature is enabled creates and starts an Engine. The provider,
 * resource and task getters then hand out that engine's components.
 */
package com.jd.sdk.h5.offline.lib;

import android.app.Application;

import com.jd.sdk.h5.offline.lib.engine.Engine;
import com.jd.sdk.h5.offline.lib.engine.ResourceManager;
import com.jd.sdk.h5.offline.lib.engine.TaskExecutor;
import com.jd.sdk.h5.offline.lib.manager.ProviderManager;

public final class Bentley {

    public static final String TAG = "Bentley";

    private static Bentley instance;

    private Application application;
    private BentleyConfig bentleyConfig;
    private Engine engine;

    /**
     * Set by initialize whether or not the engine is started, so it means initialize ran, not that
     * an engine exists.
     */
    public boolean hasInitialize;

    private Bentley() {
    }

    public synchronized static Bentley getInstance() {
        if (instance == null) {
            instance = new Bentley();
        }
        return instance;
    }

    public static void initialize(BentleyConfig bentleyConfig) {
        Bentley bentley = getInstance();
        bentley.hasInitialize = true;
        bentley.application = bentleyConfig.getApplication();
        bentley.bentleyConfig = bentleyConfig;
        // isEnable reads the config assigned just above, so these assignments must come first.
        if (bentley.isEnable()) {
            bentley.engine = new Engine();
            bentley.engine.start();
        }
    }

    public Application getApplication() {
        return application;
    }

    public BentleyConfig getBentleyConfig() {
        return bentleyConfig;
    }

    public ProviderManager getProviderManager() {
        return engine.getProviderManager();
    }

    public ResourceManager getResourceManager() {
        return engine.getResourceManager();
    }

    public TaskExecutor getTaskExecutor() {
        return engine.getTaskExecutor();
    }

    /**
     * With no config or no runtime config the feature counts as enabled; otherwise the runtime
     * online switch decides, asked afresh on each call.
     */
    public boolean isEnable() {
        if (bentleyConfig == null || bentleyConfig.getRuntimeConfig() == null) {
            return true;
        }
        return bentleyConfig.getRuntimeConfig().onLineSwitch();
    }
}
