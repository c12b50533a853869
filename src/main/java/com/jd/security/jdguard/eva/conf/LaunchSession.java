/*
 * Keeps a launch identifier for the app session. It starts with a locally generated uppercase UUID
 * and switches to a server-issued id once a launch request returns a usable one. The constructor
 * sends one request at once when isEnabled reports false; onRefresh sends further ones, and the
 * other overrides supply settings for the PeriodicTask base class. Each request carries app and
 * SDK details, the current id and a flag telling whether that id came from the server. The
 * inherited requesting flag lets only one caller start a request at a time.
 */
package com.jd.security.jdguard.eva.conf;

import android.text.TextUtils;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.Crypto;
import com.jd.security.jdguard.core.base.PeriodicTask;
import com.jd.security.jdguard.eva.net.NetRequests;
import com.jd.security.jdguard.utils.ByteUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import evaapi.EvaSession;

public class LaunchSession extends PeriodicTask implements EvaSession {

    private static final String KEY_CONFIG_ENABLE = "configEnable";
    private static final String KEY_CONFIG_DELAY = "configDelay";
    private static final String KEY_CONFIG_INTERVAL = "configInterval";
    private static final String KEY_LID_UPDATE_TS = "eva_conf_lid_update_l_ts";

    /**
     * Set only by updateLaunchId after a usable server id arrives. It decides which id getLaunchId
     * returns, what getIdType reports and which lid and lid_n values go into requests.
     */
    private final AtomicBoolean launchIdSet = new AtomicBoolean(false);
    private String launchId;
    private String anonymousId;

    public LaunchSession() {
        // The first argument works out to 24*60*60*1000 = 86,400,000 ms, one day.
        super(24 * 60 * 60 * 1000L, 300, AppContextProvider.getContext());

        // anonymousId has no initializer, so construction always fills it with a fresh UUID, which
        // serves as the id until the server supplies one.
        if (TextUtils.isEmpty(anonymousId)) {
            anonymousId = generateUuid();
        }

        // isEnabled is true only when forced or when configEnable parses to 0, so the immediate
        // request happens in every other case, including a missing or non-numeric value.
        if (!isEnabled()) {
            sendLaunchRequest();
        }
    }

    private void updateLaunchId(String launchId) {
        // Rejects empty text and the literal "null", which is what optString returns for a JSON
        // null value.
        if (!TextUtils.isEmpty(launchId) && !"null".equals(launchId)) {
            this.launchId = launchId;
            this.launchIdSet.set(true);
            // Records the current time as the last refresh through the base class.
            setLastRefresh(System.currentTimeMillis());
        }
    }

    private String generateUuid() {
        return UUID.randomUUID().toString().toUpperCase();
    }

    private void sendLaunchRequest() {
        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("sdk_v", "3.2.8.8.1");
            reqBody.put("app_v", BaseInfo.getAppVersionName());
            reqBody.put("app_build", BaseInfo.getAppVersionCode());
            reqBody.put("app_n", BaseInfo.getAppPackageName());
            // A missing or empty eid is sent as the placeholder "JEN".
            reqBody.put("eid", TextUtils.isEmpty(AppContextProvider.getEid()) ? "JEN" : AppContextProvider.getEid());
            if (launchIdSet.get()) {
                reqBody.put("lid_n", "1");
                reqBody.put("lid", launchId);
            } else {
                reqBody.put("lid_n", "0");
                reqBody.put("lid", anonymousId);
            }
            String delayText = AppContextProvider.getConfigValue(KEY_CONFIG_DELAY);
            // A non-numeric configDelay falls back to 0; "5" gives 5.
            int delay = ByteUtils.isNumeric(delayText) ? Integer.parseInt(delayText) : 0;
            // Only the caller that flips the flag from false to true sends; others skip this
            // round. Every callback clears the flag, and onStart clears it as soon as the request
            // starts.
            if (requesting.compareAndSet(false, true)) {
                NetRequests.sendNoRetry(reqBody, delay, new NetRequests.ResultListener() {

                    @Override
                    public void onStart() {
                        requesting.set(false);
                    }

                    @Override
                    public void onFailed(String error) {
                        requesting.set(false);
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        // Only a non-empty launchid other than "null" replaces the current id;
                        // otherwise the previous id stays.
                        updateLaunchId(result.optString("launchid"));
                        requesting.set(false);
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public String getLaunchId() {
        return (launchIdSet.get() ? launchId : anonymousId);
    }

    @Override
    public int getIdType() {
        // 1 means a server-issued id and 0 the local UUID, matching the lid_n value sent in
        // requests.
        return (launchIdSet.get() ? 1 : 0);
    }

    @Override
    protected boolean isEnabled() {

        if (AppContextProvider.isForceEnabled()) {
            return true;
        }

        String enable = AppContextProvider.getConfigValue(KEY_CONFIG_ENABLE);
        if (TextUtils.isEmpty(enable)) {
            return false;
        } else if (!ByteUtils.isNumeric(enable)) {
            return false;
        } else {
            // Only exactly 0 enables; "1" or "2" return false.
            int codeSwitch = Integer.parseInt(enable);
            return (codeSwitch == 0);
        }
    }

    @Override
    protected void onRefresh() {
        sendLaunchRequest();
    }

    @Override
    protected boolean isTimeToRefresh() {
        // If the config or its time config is null, this always reports that it is not time to
        // refresh.
        if (Crypto.getConfig() != null && Crypto.getConfig().getTimeConfig() != null) {
            return Crypto.getConfig().getTimeConfig().isXTime();
        } else {
            return false;
        }
    }

    @Override
    protected long getRefreshInterval(long defaultInterval) {
        String customInterval = AppContextProvider.getConfigValue(KEY_CONFIG_INTERVAL);
        if (TextUtils.isEmpty(customInterval)) {
            return defaultInterval;
        } else {
            if (ByteUtils.isNumeric(customInterval)) {
                // The configured value is in hours: "6" gives 6*60*60*1000 = 21,600,000 ms.
                // Non-numeric text falls back to the default.
                return Integer.parseInt(customInterval) * 60 * 60 * 1000L;
            } else {
                return defaultInterval;
            }
        }
    }

    @Override
    protected String getStorageKey() {
        return KEY_LID_UPDATE_TS;
    }

}
