/*
 * Resolves the list of TCP host addresses for a user, built from a pin and an app, through
 * TrackerHelper. execute prefers the cached tracker list and, when the cache has expired, starts a
 * refresh in the background. With an empty cache it fetches synchronously only on the user's first
 * load, then marks first load as done. execute returns true in every path, so callers read
 * getResult, which may be empty. Requests are tagged with this object's hashCode so that cancel
 * can abort them.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import android.content.Context;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.config.ConfigCenter;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.connection.TcpHostAddress;
import com.jd.sdk.imcore.tcp.core.tracker.TrackerHelper;
import com.jd.sdk.imcore.utils.ManifestUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

public class TrackerSubTask implements SubTask {

    /**
     * Shares LoginCommand's tag, so its log lines sit with the login flow.
     */
    private static final String TAG = LoginCommand.TAG;

    private final Context mContext;
    private final String mPin;
    private final String mAppId;
    private final ConfigCenter mConfigCenter;

    /**
     * execute appends to this list and never clears it.
     */
    private final List<TcpHostAddress> mAddresses = new ArrayList<>();

    public TrackerSubTask(ICoreContext coreContext, PendingUser user) {
        this.mContext = coreContext.getContext();
        this.mConfigCenter = coreContext.getConfigCenter();
        this.mPin = user.pin;
        this.mAppId = user.app;
    }

    private void checkExpired(String userKey) {
        //检测缓存是否到期，从新请求缓存tracker
        if (TrackerHelper.checkExpired(userKey)) {
            LogUtils2.debug(TAG, ">>>>> 缓存tracker 过期 ，请求 tracker ，下次使用。");
            // The returned list is ignored here; this request only serves a later use, as the log
            // says.
            ThreadUtils2.runInBackground(this::request);
        }
    }

    //tracker服务下行tracker
    private List<TcpHostAddress> request() {
        // hashCode is the request tag that cancel passes to TrackerHelper.cancelRequest.
        return TrackerHelper.request(mPin, mAppId,
                ManifestUtils.getVersionName(mContext),
                mConfigCenter.getTrackerClientType(),
                mConfigCenter.getTrackerHost(),
                hashCode());
    }

    @Override
    public void cancel() {
        TrackerHelper.cancelRequest(hashCode());
    }

    @Override
    public boolean execute() {

        String userKey = AccountUtils.assembleUserKey(mPin, mAppId);
        List<TcpHostAddress> trackerCache = TrackerHelper.getCacheTracker(userKey);// 使用缓存trackerList

        if (!ListUtils.isEmpty(trackerCache)) {
            mAddresses.addAll(trackerCache);
            LogUtils2.debug(TAG, ">>>>> 使用缓存tracker 。size:" + mAddresses.size());
            checkExpired(userKey);
            return true;
        }

        // Here the result stays empty, yet execute still returns true.
        if (!TrackerHelper.isFirstLoad(userKey)) {//缓存为空,!首次加载
            LogUtils2.debug(TAG, ">>>>> 缓存为空 但不是首次加载 return 。 ");
            checkExpired(userKey);
            return true;
        }

        // 首次加载
        List<TcpHostAddress> trackerDownLoad = request();
        if (!ListUtils.isEmpty(trackerDownLoad)) {
            mAddresses.addAll(trackerDownLoad);
            LogUtils2.debug(TAG, ">>>>> 首次加载使用 tracker服务下行 tracker 。size:" + mAddresses.size());
        } else {
            LogUtils2.debug(TAG, ">>>>> 首次加载使用 tracker服务下行 tracker 为空 。");
        }
        //首次加载已经处理
        TrackerHelper.markFirstLoad(userKey,false);

        return true;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<TcpHostAddress> getResult() {
        return mAddresses;
    }
}
