/*
 * Application entry point that sets up startup services and a background memory guard.
 * attachBaseContext records the start time, sets up upload reporting and creates the shared
 * AppProxy that the later lifecycle callbacks forward to, so it has to run before any of them.
 * When the app goes to the background and the crash/killSelf config flag is on, a memory check is
 * scheduled ten seconds later, and returning to the foreground cancels it. If used memory then
 * exceeds the configured threshold, a broadcast to this package reaches killSelfReceiver, which
 * lets ProcessCenter run KillSelfCallback's cleanup and then ends the process.
 */
package com.jd.jm.app

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.os.SystemClock

import androidx.core.content.ContextCompat
import appcontext.AppContextHolder
import applifecycle.AppLifecycleListener
import applifecycle.AppLifecycleManager
import com.jd.jm.cbench.floor.presenter.MarketScoreViewModel
import com.jd.jmworkstation.performance.AvatarParamProvider
import com.jd.jmworkstation.performance.BasicParamProvider
import com.jd.jmworkstation.performance.JdRiskProvider
import com.jd.jmworkstation.performance.JmCrashProvider
import com.jd.jmworkstation.performance.UploadProvider
import com.jd.jmworkstation.performance.UrlProvider
import com.jd.lib.arvrlib.download.ArDownloadManager
import com.jd.sentry.SentryTimeWatcher
import com.jm.performance.JmConfig
import com.jm.performance.UploadClient
import com.jm.performance.util.MemoryUtil
import com.obdanor.app.AppProxy
import com.obdanor.app.JmAppProxy
import com.obdanor.app.PrivacyInitListener
import com.obdanor.process.ProcessCenter
import com.obdanor.util.AppContextProvider
import com.meltatix.helper.JmDragMonitorHelper

import kotlin.system.exitProcess
import logging.Logger2

class JmApplication : Application(), AppLifecycleListener, PrivacyInitListener {

    /**
     * Holds the delayed memory check, so that onEnterForeground can remove it before it runs.
     */
    private val handler = Handler()
    /**
     * The broadcast sent by checkMemoryThreshold and the filter of killSelfReceiver must both use
     * this same string.
     */
    val killSelfAction = "ACTION_JINGMAI_KILL_SELF";

    private val killSelfRunnable = Runnable {
        // 检测内存是否超过阈值，超过则杀死进程
        checkMemoryThreshold(this)
    }

    /**
     * Registered in onCreate as not exported, so only broadcasts from this app arrive; any other
     * action, or a null intent, is ignored.
     */
    private val killSelfReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (killSelfAction == intent?.action) {
                killSelf()
            }
        }
    }

    /**
     * prepareExit receives KillSelfCallback so that its onBeforeExit cleanup can run; the process
     * is killed as soon as prepareExit returns.
     */
    private fun killSelf() {
        ProcessCenter.prepareExit(this, KillSelfCallback())
        // 杀死进程
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }

    /**
     * mInstance and mProxy are assigned here, before onCreate; killApp, KillSelfCallback and every
     * forwarded callback read them and would throw on an uninitialised lateinit if these lines
     * moved later.
     */
    override fun attachBaseContext(base: Context?) {
        // Taken before super.attachBaseContext so that the measured span includes base context
        // setup; the same value is passed to SentryTimeWatcher at the end of the method.
        shooterStartTime = SystemClock.elapsedRealtime()
        super.attachBaseContext(base)
        JmDragMonitorHelper.init(this)
        mInstance = this
        UploadClient.init(
                JmCrashProvider(this),
                AvatarParamProvider(this),
                UrlProvider(),
                BasicParamProvider(),
                UploadProvider(),
                JdRiskProvider(this)
        )
        mProxy = JmAppProxy(this, this)
        mProxy.onBaseContextAttached()
        val isFirstIn = ProcessCenter.get(this).getLaunchState()
        // A launch state of 0 triggers MarketScoreViewModel.reset(); any other value skips it.
        if(isFirstIn == 0){
            MarketScoreViewModel.reset()
        }
        SentryTimeWatcher.markAppAttachBaseContextData(this, shooterStartTime)
    }

    /**
     * These privacy overrides, like the listener overrides at the end of the class, only delegate
     * to the interface defaults.
     */
    override fun initAfterUserAcceptPrivacy() {
        super.initAfterUserAcceptPrivacy()
    }

    override fun initBeforeUserAcceptPrivacy() {
        super.initBeforeUserAcceptPrivacy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mProxy.onConfigurationChanged()
    }

    override fun onCreate() {
        SentryTimeWatcher.recordMethodTimeStart(this)

        Logger2.logDebug(TAG, "JmAppLike ===== onCreate")
        // The proxy's onCreate runs before super.onCreate, while the other forwarded callbacks
        // call super first.
        mProxy.onCreate()
        super.onCreate()
        JmDragMonitorHelper.onFunctionStart(this, "JmApplication", "onCreate")
        // Registering this listener is what lets onEnterBackground and onEnterForeground start and
        // cancel the memory check.
        AppLifecycleManager.getInstance().register(this)
        // 注册广播接收器
        ContextCompat.registerReceiver(this, killSelfReceiver, IntentFilter(killSelfAction), ContextCompat.RECEIVER_NOT_EXPORTED)
        ArDownloadManager.getInstance().init(this)
        // the feedback SDK is set up as early as its pages need it (FeedbackSDK.launch, its pages by name)
        com.jd.feedback.FeedbackSDK.init(this)
        AppContextHolder.setProvider(AppContextProvider(this))
        JmDragMonitorHelper.onFunctionEnd(this, "JmApplication", "onCreate")
        com.didiglobal.booster.instrument.d_2.d()
        SentryTimeWatcher.recordMethodTimeEnd(this)
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        // 检查一下是否开启了一段时间后杀进程的策略
        val isOpenKillSelf = JmConfig.getBoolean("crash", "killSelf", false)
        if (isOpenKillSelf) {
            // 判断一下内存，超过阈值就杀死
            handler.postDelayed(killSelfRunnable, 10 * 1000)
        }
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        // 回到前台，移除杀死进程的回调
        handler.removeCallbacks(killSelfRunnable)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mProxy.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        mProxy.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        mProxy.onTrimMemory()
    }

    /**
     * Turns on every thread and VM detection with logging as the only penalty, so violations are
     * reported but never crash the app.
     */
    fun strictMode() {
        //通常在App的入口处添加一些检测或者监控，如：StrictMode、LeakCanary
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build())

        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build())
    }

    companion object {
        const val TAG = "JmApplication"
        lateinit var mInstance: JmApplication
        lateinit var mProxy: AppProxy
        @JvmField
        var shooterStartTime: Long = 0

        private fun checkMemoryThreshold(context: JmApplication) {
            // With the MB conversion below, a reading of 3,145,728 becomes 3072 after integer
            // division, which exceeds the default 2048 and sends the broadcast; a reading of
            // 2,097,152 gives exactly 2048 and does not.
            val memoryThreshold = JmConfig.getLong("crash", "threshold", 2048L) // 2GB
            val usedMemory = MemoryUtil.getUsedMemory() / 1024 // 转mb
            if (usedMemory > memoryThreshold) {
                // 杀死进程
                context.sendBroadcast(Intent(Intent(context.killSelfAction)).setPackage(context.packageName))
            }
        }

        /**
         * 杀死进程
         */
        fun killApp() {
            // Goes straight to killSelf, without the memory check or the broadcast, and needs
            // attachBaseContext to have set mInstance.
            mInstance.killSelf()
        }
    }

    override fun onProcessReady() {
        super.onProcessReady()
    }

    override fun onEnterAppMain(activity: Activity) {
        super.onEnterAppMain(activity)
    }

    override fun onEssentialChanged(essential: Int) {
        super.onEssentialChanged(essential)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
    }

    override fun onLogout() {
        super.onLogout()
    }

    override fun onReceiveNotice(type: Int, id: Long, body: ByteArray) {
        super.onReceiveNotice(type, id, body)
    }

    override fun onSwitchRoleSuccess() {
        super.onSwitchRoleSuccess()
    }

    override fun onTabChanged(tabId: String?) {
        super.onTabChanged(tabId)
    }

    override fun onTcpReconnect() {
        super.onTcpReconnect()
    }

    override fun onWillLogin(account: String?, isAutoLogin: Boolean) {
        super.onWillLogin(account, isAutoLogin)
    }

}
