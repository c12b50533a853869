/*
 * Base for repositories: it exposes a loading LiveData, tracks the ids of packets still waiting
 * for a reply, checks that a response Bundle belongs to the caller's myKey, and sends work to a
 * thread pool or to the main thread through ThreadUtils2. The packet-id list is guarded by locking
 * on the list itself, so add, contains and remove can be called from different threads. Subclasses
 * override onCleared to release anything they registered.
 */
package com.jd.sdk.imlogic.repository;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

public class DDBaseRepository {
    /**
     * The hash code makes the log tags of two live instances of the same subclass differ.
     */
    public final String TAG = getClass().getSimpleName() + ":" + hashCode();

    /**
     * loading
     */
    protected final MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>();

    /**
     * 等待回包的包id
     */
    protected final List<String> mNetRequestIds = new ArrayList<>();


    /**
     * 添加包id
     *
     * @param packetId 包id
     */
    protected void addPacketId(String packetId) {
        // Empty or null ids are never stored, so containsPacketId and removePacketId can treat
        // them as absent without locking.
        if (TextUtils.isEmpty(packetId)) {
            return;
        }
        synchronized (mNetRequestIds) {
            if (!mNetRequestIds.contains(packetId)) {
                mNetRequestIds.add(packetId);
            }
        }
    }

    /**
     * 检测响应bundle是否有效
     *
     * @param myKey  myKey
     * @param bundle bundle
     * @return true 有效
     */
    protected boolean checkBundleValid(String myKey, Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        // A response is accepted only when its "bundle_key_my_key" entry is non-empty and equal to
        // myKey. For example, with myKey "a", a bundle key of "a" is valid, while "b" or a missing
        // key is not; a null bundle is rejected before this.
        String bundleKey = bundle.getString("bundle_key_my_key");
        if (TextUtils.isEmpty(bundleKey)) {
            return false;
        }
        // bundle的myKey和 repo的myKey是否相同
        if (!TextUtils.equals(myKey, bundleKey)) {
            return false;
        }
        return true;
    }

    /**
     * 是否先添加包id
     *
     * @param packetId 包id
     * @return true 存在
     */
    protected boolean containsPacketId(String packetId) {
        if (TextUtils.isEmpty(packetId)) {
            return false;
        }
        synchronized (mNetRequestIds) {
            return mNetRequestIds.contains(packetId);
        }
    }

    /**
     * 获取global的loading LiveData
     *
     * @return loading LiveData
     */
    public MutableLiveData<Boolean> getLoadingLiveData() {
        return mLoadingLiveData;
    }

    /**
     * 移除包id
     *
     * @param packetId 包id
     */
    protected void removePacketId(String packetId) {
        if (TextUtils.isEmpty(packetId)) {
            return;
        }
        synchronized (mNetRequestIds) {
            mNetRequestIds.remove(packetId);
        }
    }

    /**
     * 在线程池中执行
     *
     * @param task 任务
     */
    protected void runInThreadPool(ThreadTask<?> task) {
        // The ThreadTask overload goes through submit and the Runnable overload goes through
        // execute, both on the same ThreadUtils2 instance.
        ThreadUtils2.getInstance().submit(task);
    }

    /**
     * 在线程池中执行
     *
     * @param runnable 任务
     */
    protected void runInThreadPool(Runnable runnable) {
        ThreadUtils2.getInstance().execute(runnable);
    }

    /**
     * 在主线程中执行
     *
     * @param runnable 任务
     */
    protected void runInMainThread(Runnable runnable) {
        ThreadUtils2.runOnMainThread(runnable);
    }

    /**
     * 释放
     */
    public void onCleared() {

    }
}
