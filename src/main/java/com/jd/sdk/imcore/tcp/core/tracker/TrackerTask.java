/*
 * Repeats a tracker check on the main looper. start posts the runnable. The runnable checks that
 * the pin, app ID and config are present, asks TrackerHelper whether the cached data has expired,
 * and hands an expired case to a background thread for the blocking request. It then reposts
 * itself after mInterval. A run that finds a value missing, or that throws, does not repost, so
 * the cycle stops until start is called again. stop cancels requests carrying this task's tag and
 * removes queued runs.
 */
package com.jd.sdk.imcore.tcp.core.tracker;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.utils.ManifestUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

public class TrackerTask {

    private static final String TAG = "Tracker";
    private final String mMyPin;
    private final String mMyAppId;
    /**
     * The boxed hash code tags this task's HTTP requests so that stop can cancel them.
     */
    private final Object mTag;
    private ConfigCenter mConfigCenter;

    private long mInterval;
    /**
     * Bound to the main looper, so every run executes on the UI thread while the network call is
     * sent elsewhere.
     */
    private final Handler mTrackerHandler;

    TrackerTask(String myPin, String myAppId) {
        mMyPin = myPin;
        mMyAppId = myAppId;
        mTag = hashCode();
        mTrackerHandler = new Handler(Looper.getMainLooper());
    }

    private final Runnable mTrackerTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Removing queued copies first keeps at most one run pending, even if start was
                // called more than once.
                mTrackerHandler.removeCallbacks(mTrackerTask);
                if (TextUtils.isEmpty(mMyPin) || TextUtils.isEmpty(mMyAppId)) {
                    LogUtils2.debug(TAG, "run: mMyPin is null or mMyAppId is null .");
                    return;
                }
                if (mConfigCenter == null) {
                    LogUtils2.debug(TAG, "run: mConfigCenter is null .");
                    return;
                }
                LogUtils2.debug(TAG, ">>>>>>> requestTracker: request tracker , myPin :" + mMyPin);
                final String myKey = AccountUtils.assembleUserKey(mMyPin, mMyAppId);
                final boolean isExpired = TrackerHelper.checkExpired(myKey);
                if (isExpired) {
                    LogUtils2.debug(TAG, ">>>>>>> tracker: 过期进行请求 , myKey :" + myKey);
                    // The blocking request runs off the main thread. Because it stores the request
                    // time, a run within the next interval finds the data fresh.
                    ThreadUtils2.execute(() -> TrackerHelper.request(mMyPin, mMyAppId,
                            ManifestUtils.getVersionName(IMCoreApp.getApplication()),
                            mConfigCenter.getTrackerClientType(),
                            mConfigCenter.getTrackerHost(),
                            mTag));
                } else {
                    LogUtils2.debug(TAG, ">>>>>>> tracker: 未过期 , myKey :" + myKey);
                }
                // Reached only when every check passed without an exception; otherwise no next run
                // is scheduled.
                mTrackerHandler.postDelayed(mTrackerTask, mInterval);
            } catch (Exception e) {
                LogUtils2.errorWithException(TAG, "run: ", e);
            }
        }
    };

    public void setConfigCenter(ConfigCenter configCenter) {
        mConfigCenter = configCenter;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void start() {
        mTrackerHandler.post(mTrackerTask);
    }

    public void stop() {
        // Cancels any in-flight request carrying mTag, then drops queued runs; start can resume
        // the cycle later.
        TrackerHelper.cancelRequest(mTag);
        mTrackerHandler.removeCallbacks(mTrackerTask);
    }

}
