/*
 * Process-wide singleton that tracks whether an AR SDK is ready and starts its preparation through
 * EventHandler. initSdk collects weakly held listeners, starts one request at a time, and on the
 * result notifies every listener still alive and clears the list. The loading, sdkReady and
 * initFailed flags are shared by all callers. The class also sends error events to analytics and
 * checks whether cached resources match the stored URL and MD5 and their directories exist.
 */
package com.jd.lib.mediamaker.arvr;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import album.logging.AppRuntime;

import app.events.EventHandler;

import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;
import com.jd.lib.mediamaker.utils.PickerConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import tracking.TrackPrefs;

public class ArvrSdkManager {

    public static ArvrSdkManager instance = new ArvrSdkManager();
    public boolean modelReady = false;
    public volatile boolean sdkReady = false;
    public volatile boolean initFailed = false;
    /**
     * Weak references, so registering does not keep a listener alive. A listener that is collected
     * is skipped at notify time.
     */
    public final List<WeakReference<EventHandler.Listener>> callbacks = new ArrayList<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean loading = false;
    public String lastMd5;
    public String lastUrl;

    /**
     * Initializes EventHandler with the application on every call before returning the shared
     * instance.
     */
    public static ArvrSdkManager getInstance() {
        EventHandler.init(AppRuntime.getApplication4());
        return instance;
    }

    /**
     * Sends an analytics click event whose label joins description and code, e.g. "onDraw
     * failed:..._4009".
     */
    public void reportError(int errType, String errDesc) {
        Analytics.sendClick(AppRuntime.getApplication4(), "arvr_error", "ArVrSdkInitInstance", errDesc + "_" + errType, "ArVrSdkInitInstance" );
    }

    public boolean needsUpdate() {
        return false;
    }

    public void onStatusChanged(boolean ready) {
    }

    /**
     * Synchronized, so two callers cannot both start a request. When the picker is not in
     * multi-select mode it clears the flags and returns without registering or notifying the
     * callback. The callback is registered before the loading check, so a caller arriving
     * mid-request is notified by that request's result.
     */
    public synchronized void initSdk(final EventHandler.Listener callback) {
        if (!PickerConfig.getInstance().isMultiSelect()) {
            sdkReady = loading = false;
            return;
        }
        LogUtils2.logDefaultTagged("ArVrSdkInitInstance", Thread.currentThread().getName());
        if (callback != null) {
            callbacks.add(new WeakReference<>(callback));
        }

        if (loading) {
            return;
        }
        // The request runs only when initFailed is false. Otherwise every queued callback at once
        // receives onFail(-1).
        if (initFailed) {
            sdkReady = loading = false;
            if (callbacks != null) {
                for (WeakReference<EventHandler.Listener> wcb : callbacks) {
                    if (wcb != null) {
                        EventHandler.Listener cb = wcb.get();
                        if (cb != null) {
                            cb.onFail(-1);
                        }
                    }
                }
                callbacks.clear();
            }
            return;
        }

        // Set before the request starts so later calls only register their callbacks.
        loading = true;
        EventHandler event = EventHandler.getInstance();
        event.setEnabled( false );
        event.setDebug( false );
        event.onRequest(null, new EventHandler.Listener() {
            @Override
            public void onSuccess() {
                loading = false;
                sdkReady = true;
                if (callbacks != null) {
                    for (WeakReference<EventHandler.Listener> wcb : callbacks) {
                        if (wcb != null) {
                            EventHandler.Listener cb = wcb.get();
                            if (cb != null) {
                                cb.onSuccess();
                            }
                        }
                    }
                    callbacks.clear();
                }
            }

            @Override
            public void onFail(int code) {
                loading = false;
                sdkReady = false;
                if (callbacks != null) {
                    for (WeakReference<EventHandler.Listener> wcb : callbacks) {
                        if (wcb != null) {
                            EventHandler.Listener cb = wcb.get();
                            if (cb != null) {
                                cb.onFail(code);
                            }
                        }
                    }
                    callbacks.clear();
                }
            }
        }, new EventHandler.Marker() {
        } );
    }

    /**
     * Also treats the literal text "null" as blank, as stored preference values can contain it.
     */
    public static boolean isBlankOrNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * Side effect: refreshes lastUrl and lastMd5 from preferences. Returns true only when both are
     * non-blank, each equals its cached counterpart, and the model directories exist.
     */
    public boolean isCacheValid() {
        lastUrl = TrackPrefs.getString("last_jd_url_android", "");
        lastMd5 = TrackPrefs.getString("last_jd_md5_android", "");
        String cacheMd5 = TrackPrefs.getString("FACETRACKER_SOURCE_MD5_SP", "");
        String cacheUrl = TrackPrefs.getString("FACETRACKER_SOURCE_URL_SP", "");
        return !isBlankOrNull(lastUrl) && lastUrl.equals(cacheUrl)
                && !isBlankOrNull(lastMd5) && lastMd5.equals(cacheMd5)
                && isModelDirsReady();
    }

    /**
     * The token is used directly as a path prefix, with no separator added, for the "model",
     * "MakeupResource" and "so" directories. All three must exist.
     */
    public final boolean isModelDirsReady() {
        String modelDir = EventHandler.getInstance().getToken() + "model";
        String makeupDir = EventHandler.getInstance().getToken() + "MakeupResource";
        String soDir = EventHandler.getInstance().getToken() + "so";
        return MediaFileUtils.isPathExists(modelDir)
                && MediaFileUtils.isPathExists(makeupDir)
                && MediaFileUtils.isPathExists(soDir);
    }
}
