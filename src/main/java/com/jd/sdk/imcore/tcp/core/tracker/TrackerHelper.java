/*
 * Keeps each user's tracker state in one MMKV group, under keys suffixed with the user key: the
 * cached address list as JSON, the time of the last request, and a first-load flag. request runs
 * TrackerRequest synchronously, caches a non-empty result and stores the request time.
 * checkExpired later compares that time against TRACKER_INTERVAL. The task helpers build, start
 * and stop a TrackerTask, and cancelRequest receives the tag that the task gives its requests.
 */
package com.jd.sdk.imcore.tcp.core.tracker;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import storage.MMKVManager;

public class TrackerHelper {

    /**
     * 30 minutes in milliseconds. It serves both as the task's repeat delay and as the age at
     * which cached data counts as expired.
     */
    public static final int TRACKER_INTERVAL = 30 * 60 * 1000;
    private static final String TAG = "Tracker";

    private static final String MMKV_DIR_TRACKER = "mmkv_dir_tracker";
    private static final String MMKV_TRACKER_LIST = "mmkv_tracker_list";
    private static final String MMKV_TRACKER_LAST_TIME = "mmkv_tracker_last_time";
    private static final String MMKV_TRACKER_FIRST_LOAD = "mmkv_tracker_first_load";


    /**
     * Returns true once at least TRACKER_INTERVAL has passed since the stored request time. With
     * no stored time the default 0 makes the first check expired. Example: last request at
     * 1,000,000 ms and now at 2,800,000 ms gives 1,800,000, which equals the interval, so the
     * result is true.
     */
    public static boolean checkExpired(String myKey) {
        long lastTime = MMKVManager.getInstance().getValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey, MMKV_TRACKER_LAST_TIME), 0L);
        long interval = System.currentTimeMillis() - lastTime;
        return interval >= TRACKER_INTERVAL;
    }

    public static void markFirstLoad(String myKey, boolean first) {
        MMKVManager.getInstance().putValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey, MMKV_TRACKER_FIRST_LOAD), first);
    }


    /**
     * Stays true until markFirstLoad stores a value for this user.
     */
    public static boolean isFirstLoad(String myKey) {
        return MMKVManager.getInstance().getValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey,
                MMKV_TRACKER_FIRST_LOAD), true);
    }

    /**
     * Appends the user key to the field key; for example "mmkv_tracker_list" and "u1" give
     * "mmkv_tracker_list_u1".
     */
    private static String wrapperMMKVKey(String myKey, String key) {
        return key + "_" + myKey;
    }

    public static TrackerTask createTrackerTask(String myPin, String myAppId, ConfigCenter configCenter) {
        TrackerTask trackerTask = new TrackerTask(myPin, myAppId);
        trackerTask.setInterval(TRACKER_INTERVAL);
        trackerTask.setConfigCenter(configCenter);
        return trackerTask;
    }

    public static void startTrackerTask(TrackerTask task) {
        if (task != null) task.start();
    }

    public static void stopTrackerTask(TrackerTask task) {
        if (task != null) task.stop();
    }

    /**
     * Returns a new empty list for a blank key, for a missing cache, or when parsing the JSON
     * throws.
     */
    public static List<TcpHostAddress> getCacheTracker(String myKey) {
        if (TextUtils.isEmpty(myKey)) return new ArrayList<>();
        String strTracker = MMKVManager.getInstance().getValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey, MMKV_TRACKER_LIST), "");
        if (TextUtils.isEmpty(strTracker)) return new ArrayList<>();
        try {
           return GsonUtils.getInstance().fromStringType(strTracker, new TypeToken<List<TcpHostAddress>>(){}.getType());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static void cancelRequest(Object tag) {
        HttpRequestProxy.getInstance().cancelRequest(tag);
    }

    /**
     * 同步请求
     */
    public static List<TcpHostAddress> request(String myPin,
                                               String myAppId,
                                               String appVersion,
                                               String clientType,
                                               String trackerUrl,
                                               Object requestTag) {

        // Uses the same key shape as TrackerTask, so checkExpired reads the time written here.
        String myKey = AccountUtils.assembleUserKey(myPin, myAppId);
        // The time is taken before the blocking call, so the stored value marks when the request
        // started, not when it ended.
        long currentTime = System.currentTimeMillis();

        TrackerRequest trackerRequest = new TrackerRequest();
        List<TcpHostAddress> tcpHostAddressList = trackerRequest.request(myPin, myAppId, appVersion, clientType, trackerUrl, requestTag);

        // An empty result leaves the earlier cached list in place. The request time below is
        // stored either way, so a failed request also waits a full interval before the next
        // expiry.
        if (!ListUtils.isEmpty(tcpHostAddressList)) {
            // 请求成功的数据需要缓存
            String data = GsonUtils.getInstance().toJson2(tcpHostAddressList);
            MMKVManager.getInstance().putValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey, MMKV_TRACKER_LIST), data);
        }

        // 标识请求的时间，每次请求都要更新时间
        MMKVManager.getInstance().putValueInGroup(MMKV_DIR_TRACKER, wrapperMMKVKey(myKey, MMKV_TRACKER_LAST_TIME), currentTime);

        // TrackerRequest always returns a new list, so size() here has a list to work on even
        // after a failure.
        LogUtils2.debug(TAG, ">>>>>> tracker 请求完毕。"
                + "pin: " + myPin + ",size:" + tcpHostAddressList.size() + ",time:" + currentTime);
        return tcpHostAddressList;
    }
}
