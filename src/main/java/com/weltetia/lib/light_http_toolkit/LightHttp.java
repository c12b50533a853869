/*
 * Holds the toolkit's process-wide static state: the active ToolkitConfig, the Application set
 * through ToolkitConfig.Builder, a logger, and one lazily built OkHttpClient that every
 * HttpRequest sends through. init stores the config, replaces the logger with one tagged and built
 * from the config's encrypt flag, and initializes BaseInfo from the stored Application if that has
 * not happened yet. An Application must therefore be set before init or newRequest runs.
 */
package com.weltetia.lib.light_http_toolkit;

import android.app.Application;
import android.content.Context;

import com.weltetia.lib.light_http_toolkit.http.RequestFactory;
import com.weltetia.lib.lightlog.LightLogger;
import com.weltetia.sdk.baseinfo.BaseInfo;

import okhttp3.OkHttpClient;

public class LightHttp {

    public static final String TAG = "LightHttp";

    private LightHttp() {
    }

    private static boolean initialized;
    private static LightLogger logger;
    private static ToolkitConfig config;
    static Application application;
    private static OkHttpClient client;


    /**
     * Also called by RequestFactory.newRequest for each new request, so BaseInfo gets set up even
     * when init was never called, as long as an Application is stored.
     */
    public static void initBaseInfo(LightLogger logger) {
        if (!BaseInfo.isInitialized()) {
            logger.i("init BaseInfo by LightHttpToolkit");
            BaseInfo.init(getContext());
        }
    }

    public static ToolkitConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * Before init, this lazily creates an untagged logger built with false; init replaces it with
     * a tagged one.
     */
    public static LightLogger getLogger() {
        if (logger == null) {
            logger = new LightLogger(false);
        }
        return logger;
    }

    /**
     * Built at most once under the class lock and shared by all requests; the client does not
     * retry connection failures, so the only resends are the ones HttpRequest.call makes.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (LightHttp.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(false)
                            .build();
                }
            }
        }
        return client;
    }

    /**
     * A null config is ignored; a second init only logs a warning and then overwrites the config
     * and logger.
     */
    public static void init(ToolkitConfig config) {
        if (config == null) {
            return;
        }
        if (initialized) {
            getLogger().warn("warning:LightHttpTool has been initialized.");
        }
        LightHttp.config = config;
        LightHttp.logger = new LightLogger(config.isEncrypt()).tag(TAG);
        LightHttp.initialized = true;
        initBaseInfo(logger);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static RequestFactory.Builder newRequestBuilder() {
        return new RequestFactory.Builder();
    }

}
