/*
 * Decides when the TCP link is restricted and when the whole app is restarted, based on time in
 * the background, process run time and Java heap use. The background and foreground callbacks set
 * the background state and toggle TcpManager auto-connect, and isTcpLimited reads that state on
 * each call. restartAppIfNeeded reads the limits from the setters at call time, records a restart
 * in MMKV and then ends the process.
 */
package com.meltatix.net.tcp

import android.app.Activity
import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.jm.performance.PerformanceManager
import com.meltatix.db.MmkvStore
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.NavigationUtils
import logging.LazyLogger
import logging.TraceLogger

/**
 * 一个tcp 状态管理是否重启 退入后台时机
 */
object JMTcpOptimizeHelper : AppStateListener {
    /**
     * Five minutes in the background; after this only codes added through addAllowedCode pass
     * isTcpLimited.
     */
    private const val LIMIT_TIME_MS = 1000 * 60 * 5L
    /**
     * Ten minutes in the background; after this isTcpLimited stops TcpManager and refuses every
     * code.
     */
    private const val FORCE_LIMIT_TIME_MS = 1000 * 60 * 10L

    //12 小时
    private var maxRunTimeMs = 1000 * 60 * 60 * 12L

    private var pushEnabled = false

    private var inBackground = false

    /**
     * Zero means not in the background, and isTcpLimited then applies no limit even if
     * inBackground is true.
     */
    @Volatile
    private var backgroundTimestamp = 0L

    private var TAG = "JMTcpOptimizeHelper"
    private val allowedCodes = arrayListOf<Int>()

    //默认30分钟
    private var RESTART_INTERVAL_MS = 1000 * 60 * 30L
    private var MEMORY_THRESHOLD = 0.6

    //重启白名单，内容为设备id
    private var whiteList =""


    /**
     * Read once when the object is first used; later restarts write only to MMKV, and the process
     * exits right after each write.
     */
    private var lastRestartTime = MmkvStore.getMmkv().getLong("lastRestarApptTime", 0L)
    private var launchTime = System.currentTimeMillis()

    init {
        NetworkStateMonitor.getInstance().addObserver(this)
    }

    private fun restartApp(activity: Activity) {
        NavigationUtils.openMainTab(activity, false)
        System.exit(0)
    }

    fun addAllowedCode(code: Int) {
        allowedCodes.add(code)
    }

    /**
     * The longer limit is checked first. At 12 minutes in the background the TCP manager is
     * stopped and true is returned for any code. At 7 minutes true is returned unless the code is
     * in allowedCodes. At 3 minutes, or in the foreground, the result is false.
     */
    fun isTcpLimited(code: Int): Boolean {
        if (inBackground && backgroundTimestamp != 0L) {
            if (System.currentTimeMillis() - backgroundTimestamp > FORCE_LIMIT_TIME_MS) {
              TraceLogger.logError("DIAGNOSE_TCP","JMTcpOptimizeHelper->forceLimitTime")
                TcpManager.getInstance().stop()
               return true
            }
            if (System.currentTimeMillis() - backgroundTimestamp > LIMIT_TIME_MS) {
                TraceLogger.logError("DIAGNOSE_TCP","JMTcpOptimizeHelper->limitTime")
                return !allowedCodes.contains(code)
            }
        }
       return false
    }

    /**
     * 运行时间过长或内存占用过高时重启应用
     *
     * @param activity
     */
    fun restartAppIfNeeded(activity: Activity): Boolean {
        val now = System.currentTimeMillis()
        // The run-time check comes first and ignores the white list, the push flag and memory;
        // with the 12-hour default, a launchTime 13 hours ago forces a restart.
        if (System.currentTimeMillis() - launchTime > maxRunTimeMs) {
            LazyLogger.logInfo(TAG){
                "force restart app offsettime:"+launchTime+" "
            }
            MmkvStore.getMmkv().putLong("lastRestarApptTime", now)
            restartApp(activity)
        } else {
            val deviceId = CommonUtils.getOrCreateDeviceId()
            if (!whiteList.contains(deviceId)) {
                return false
            }
            // Needs RESTART_INTERVAL_MS since the stored last restart; with the 30-minute default,
            // a restart 20 minutes ago blocks another.
            if (now - lastRestartTime > RESTART_INTERVAL_MS && !pushEnabled) {
                try {
                    val runtime = Runtime.getRuntime()
                    // java 内存
                    val javaMemory = runtime.totalMemory() - runtime.freeMemory()
                    // java 内存 / 运行时最大内存
                    val percent = 1.0 * javaMemory / runtime.maxMemory()
                    LazyLogger.logInfo(TAG){
                        "javaMemory:"+javaMemory +"  runtime :"+runtime.maxMemory()+"  percent:"+percent +"  "
                    }
                    if (percent > MEMORY_THRESHOLD) {
                       LazyLogger.logInfo(TAG){
                            "走重启"
                        }
                        MmkvStore.getMmkv().putLong("lastRestarApptTime", now)
                        restartApp(activity)
                        return true
                    }
                } catch (e: Exception) {
                   PerformanceManager.reportEvent(
                        "350",
                        "reStartApp",
                        "【应用优化】",
                        "",
                        hashMapOf("code"  to "-1", "msg" to e.toString())
                    )
                }
            }
        }
        return false
    }

    fun setMaxRunTimeMs(maxRunTime: Long) {
        maxRunTimeMs = maxRunTime
    }

    fun setMemoryThreshold(threshold: Double) {
        MEMORY_THRESHOLD = threshold
    }

    fun setRestartIntervalMs(interval: Long) {
        RESTART_INTERVAL_MS = interval
    }

    fun setPushEnabled(enabled: Boolean, activity: Activity) {
        val name = activity.javaClass.name
        // Only an Activity whose class name contains this fixed name can change pushEnabled; calls
        // from other activities are ignored.
        if (name.contains("com.jd.jmworkstation.activity.JmNavHostActivity")) {
           LazyLogger.logInfo(TAG) {
                "setPush  " + enabled
            }
            this.pushEnabled = enabled
        }
    }

    fun setWhiteList(whiteList: String) {
        this.whiteList=whiteList
    }

    override fun onEnterBackground() {
        TraceLogger.logError("DIAGNOSE_TCP","JMTcpOptimizeHelper->onEnterBackground")
        TcpManager.getInstance().setAutoConnect(false)
        backgroundTimestamp = System.currentTimeMillis()
        inBackground = true
    }

    override fun onEnterForeground() {
        TcpManager.getInstance().setAutoConnect(true)
        backgroundTimestamp = 0L
        inBackground = false
    }
}
