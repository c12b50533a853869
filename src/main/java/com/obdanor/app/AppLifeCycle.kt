/*
 * Decides whether the app is in the foreground or background from two signals: a
 * ProcessLifecycleOwner observer and the activity and service counts reported through
 * onComponentStateChanged. Both signals feed enterForeground and enterBackground. These flip
 * isBackground only on a real change and then notify NetworkStateMonitor. The observer only gets
 * events after registerProcessObserver has been called; until then its isForeground stays true.
 */
package com.obdanor.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import logging.Logger2
import app.lifecycle.NetworkStateMonitor

object AppLifeCycle {

    /**
     * 应用是否进入到后台
     */
    @JvmField
    var isBackground = false

    /**
     * 正在运行的 Activity 数量
     */
    var activityCount = 0

    /**
     * 正在运行的 Service 数量
     */
    var serviceCount = 0

    /**
     * 监听应用进程处于前台还是后台
     */
    private val foregroundObserver = ForegroundLifecycleObserver()

    private fun enterForeground() {
        // 从后台回到前台需要满足以下 2 个条件：
        // 1.确保当前应用是从后台回到前台，而不是创建 Activity
        // 2.确保当前应用的某个 Activity 是可见的
        if (!isBackground) {
            return
        }
        // Either signal is enough to come back. For example, a counted activity starting
        // (activityCount 0 to 1) brings the app forward even if the process observer still reports
        // background.
        if (foregroundObserver.isForeground || activityCount > 0) {
            isBackground = false
            Logger2.logDebug("AppLifeCycle", "应用回到前台")
            NetworkStateMonitor.getInstance().dispatchEvent(6)
        }
    }

    private fun enterBackground() {
        // 进入后台需要满足以下 2 个条件：
        // 1.确保当前应用处于前台
        // 2.确保当前应用所有的 Activity 都不是可见的
        if (isBackground) {
            return
        }
        // Both signals must agree. After ON_PAUSE with activityCount still 1, nothing changes
        // until that activity's end report drops the count to 0. serviceCount plays no part in
        // either direction.
        if (!foregroundObserver.isForeground && activityCount == 0) {
            isBackground = true
            Logger2.logDebug("AppLifeCycle", "应用进入后台")
            NetworkStateMonitor.getInstance().dispatchEvent(7)
        }
    }

    /**
     * 组件生命周期的变化
     *
     * @param type 1 为 Activity，2 为 Service
     * @param isStart 回调的是生命周期的开始还是结束
     */
    @JvmStatic
    fun onComponentStateChanged(type: Int, isStart: Boolean) {
        if (isStart) {
            when (type) {
                1 -> activityCount++
                2 -> serviceCount++
                else -> {
                }
            }
            enterForeground()
            // Runs on every component start and reads JmAppProxy.mInstance, which is lateinit, so
            // this must not be called before JmAppProxy.onBaseContextAttached.
            JmAppProxy.mInstance.checkPush(JmAppProxy.mInstance.application)
        } else {
            when (type) {
                1 -> {
                    // 避免计数变为负值
                    activityCount--
                    if (activityCount < 0) {
                        activityCount = 0
                    }
                }
                2 -> {
                    serviceCount--
                    if (serviceCount < 0) {
                        serviceCount = 0
                    }
                }
            }
            enterBackground()
        }
    }

    fun isInForeground(): Boolean {
        return foregroundObserver.isForeground
    }

    /**
     * 注册主进程生命周期监听
     */
    fun registerProcessObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
    }

    /**
     * Starts as foreground, so isBackground stays false until an ON_PAUSE or a count drop actually
     * reports background.
     */
    private class ForegroundLifecycleObserver : LifecycleObserver {
        var isForeground = true
            private set

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onMainProcessBackground() {
            isForeground = false
            enterBackground()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onMainProcessForeground() {
            isForeground = true
            enterForeground()
        }
    }

    const val KEY_FLAG = "flag"
    const val KEY_CHECK_IS_BACKGROUND = "checkIsBackground"
    const val KEY_RESUME = "resume"
}
