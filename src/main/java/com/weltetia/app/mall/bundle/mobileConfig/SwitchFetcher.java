/*
 * Watches gateway response headers for a switch-config entry and, when it announces a newer config
 * version for this app, schedules a config fetch after a random delay. transDataFromGateWay stores
 * the headers and posts a parse task to a dedicated background handler thread. That task reads the
 * basicConfig string, checks it against the app id and the stored version, sets the fetching flag
 * and posts the delayed fetch. The shared fetching flag blocks new header intake and a second
 * schedule until onFetchEnd clears it.
 */
package com.weltetia.app.mall.bundle.mobileConfig;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltetia.app.mall.bundle.mobileConfig.net.JDConfigFailReason;
import com.weltetia.app.mall.bundle.mobileConfig.net.JDConfigFailType;

import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SwitchFetcher {
    /**
     * Eager singleton, so its constructor starts the handler thread once for the process.
     */
    private static final SwitchFetcher instance = new SwitchFetcher();
    private final AtomicBoolean mIsFetching = new AtomicBoolean(false);
    private final Handler handler;
    private Map<String, String> mGateWayMap = null;

    private SwitchFetcher() {
        HandlerThread thread = new HandlerThread("switch_fetcher_thread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SwitchFetcher getFetcher() {
        return instance;
    }

    public long getDataVersion() {
        return ConfigManager.getInstance().getVersion();
    }

    /**
     * Scans keys case-insensitively for the switch-config header and returns the basicConfig field
     * of its JSON value. It returns "" when the headers, that header or the field are missing;
     * malformed JSON throws to the caller.
     */
    private synchronized String getRealSwitchConfig() throws JSONException {
        if (null == mGateWayMap || mGateWayMap.keySet().size() == 0) {
            return "";
        }

        Set<String> keySet = mGateWayMap.keySet();
        for (String key : keySet) {
            if (!TextUtils.isEmpty(key) && "x-switch-config".equalsIgnoreCase(key)) {
                String value = mGateWayMap.get(key);
                if (value != null) {
                    JSONObject object = new JSONObject(value);
                    String switchConfig = object.optString("basicConfig");
                    if (!TextUtils.isEmpty(switchConfig)) {
                        return switchConfig;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Ignores empty headers, calls while a fetch is pending, and degraded mode; otherwise the
     * latest headers replace the previous map before the parse task is queued.
     */
    public synchronized void transDataFromGateWay(Map<String, String> rspHeader) {
        if (null == rspHeader || rspHeader.size() == 0) {
            return;
        }
        if (isFetching()) {
            return;
        }
        if (ConfigManager.getInstance().isDegraded()) {
            ConfigLogger.warn("In Degrade, return!!");
            return;
        }
        // The map is read later on the handler thread, so a newer call overwrites headers that
        // were not yet parsed.
        mGateWayMap = rspHeader;
        handler.post(runnable);
    }

    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (null == mGateWayMap) {
                    return;
                }

                String rspData = getRealSwitchConfig();
                String format = "SwitchFetcher 获取网关数据真实：";
                ConfigLogger.log(format + rspData);
                if (TextUtils.isEmpty(rspData)) {
                    return;
                }

                // Layout: lock_version_randomSeconds_appId[_rest]
                String[] split = rspData.split("_", 5);
                if (split.length < 4) {
                    return;
                }

                String mGateWayLock = split[0];
                String mGateWayVersion = split[1];
                String mGateWayRandomTime = split[2];
                String mGateWayAppId = split[3];
                // A lock of "0" turns the switch off.
                if ("0".equals(mGateWayLock)) {
                    return;
                }

                if (TextUtils.isEmpty(mGateWayRandomTime) || TextUtils.isEmpty(mGateWayAppId)
                        || !mGateWayAppId.equals(JDMobileConfig.getInstance().getAppId())) {
                    return;
                }

                // Only a version strictly larger than the locally stored one triggers a fetch; a
                // non-numeric version throws into the catch below.
                if (TextUtils.isEmpty(mGateWayVersion) || (Long.parseLong(mGateWayVersion) <= getDataVersion())) {
                    ConfigLogger.log("SwitchFetcher mGateWayVersion is null or mGateWayVersion is not bigger than native");
                    return;
                }

                int endTime = Integer.parseInt(mGateWayRandomTime);
                // For a window of 30 the delay is a whole number of seconds from 0 to 29; a zero
                // or negative window fetches at once.
                int randomTime = (endTime > 0) ? (new Random().nextInt(endTime)) : 0;

                // Rechecked here because a fetch may have started since the headers were accepted.
                if (isFetching()) {
                    return;
                }
                onFetchStart();

                // Drops queued parse tasks and any earlier scheduled fetch, so only this delayed
                // fetch runs.
                handler.removeCallbacks(this);
                handler.removeCallbacks(fetchTask);
                ConfigLogger.log("SwitchFetcher randomTime：" + randomTime);
                handler.postDelayed(fetchTask, randomTime * 1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
                handler.removeCallbacks(this);
                onFetchEnd(false);
                ConfigManager.getInstance()
                    .reportFailure(new JDConfigFailReason(JDConfigFailType.UNKNOWN, ex, "SwitchFetcher runnable"));
            }
        }

        // Held on the parse task so the same handler can both post and cancel it.
        public final Runnable fetchTask = new Runnable() {
            @Override
            public void run() {
                ConfigManager.getInstance().fetch(true);
            }
        };
    };

    public boolean isFetching() {
        return mIsFetching.get();
    }

    public void onFetchStart() {
        mIsFetching.set(true);
    }

    public void onFetchEnd(boolean isModify) {
        mIsFetching.set(false);
    }
}
