/*
 * Carries the Application's startup and lifecycle work. onBaseContextAttached publishes the
 * instance and sets up routing, the application holder, AppDelegate and MultiDex. onCreate runs a
 * first stage in every process and a second stage once privacy consent exists, or later when
 * JM_ACCEPT_POLICY_NOTIFICATION arrives. The second stage splits on process type: the main process
 * sets up themes, the delegate, risk handling and monitoring, while other processes get a
 * BackgroundReporter and the delegate's sub-process hook. Companion accessors expose state that
 * these stages fill in.
 */
package com.obdanor.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.multidex.MultiDex
import com.jd.jm.router.Router
import com.jd.stat.security.TrackConfig
import com.jd.stat.security.UserIdentity
import com.weltetia.sdk.perfmonitor.PerfMonitor
import com.jm.performance.PerformanceManager
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.FeedbackHelper
import com.obdanor.ability.riskhandle.JmRiskAbility
import com.obdanor.config.AppDsmProvider
import com.obdanor.config.DsmReqFailListener
import com.obdanor.process.ProcessTypeCallback
import com.obdanor.process.ProcessHelper
import com.obdanor.process.client.IpcTimeoutException
import com.obdanor.router.service.PushService
import com.obdanor.theme.ThemeManager
import com.obdanor.login.db.PinUserCache
import com.obdanor.util.DuccUtil
import com.meltatix.application.AppDelegate
import com.meltatix.application.ApplicationHolder
import com.meltatix.db.MmkvStore
import com.meltatix.language.LanguageManager
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.exception.DsmNotLoginException
import com.meltatix.protocol.http.HttpFailException
import com.meltatix.protocol.tcp.LinshiFailException
import com.meltatix.protocol.tcp.TcpFailException
import com.meltatix.repository.CachedRepositoryFactory
import com.meltatix.repository.SubscriptionManager2
import com.meltatix.utils.DeviceSecurityHelper
import com.meltatix.utils.JsonUtils2
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins
import java.lang.reflect.InvocationTargetException
import java.net.UnknownHostException
import java.util.UUID
import env.EnvSwitchHelper
import logging.Logger2
import storage.PreInitStorageThread

/**
 * appInitStep is optional; when it is null, both stages skip the app-specific hooks.
 */
class JmAppProxy(
    val application: Application,
    val appInitStep: AppInitStep? = null
) : AppProxyLifecycle {

    /**
     * Set only in initStep2, so it stays null in a process where privacy consent has not been
     * given yet.
     */
    var lifecycleCallbacks: ActivityLifecycleTracker? = null

    companion object {
        const val TAG = "JmAppProxy"
        // 用于隐私协议通知的广播
        const val JM_ACCEPT_POLICY_NOTIFICATION = "JM_ACCEPT_POLICY_NOTIFICATION"
        const val GLOBAL_TAG = "GlobalRxJavaException"

        /**
         * Both lateinit fields are assigned in onBaseContextAttached; reading them earlier, for
         * example through getInstance or AppLifeCycle, throws
         * UninitializedPropertyAccessException.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appDelegate : AppDelegate
        @SuppressLint("StaticFieldLeak")
        lateinit var mInstance : JmAppProxy

        /**
         * Created in initStep1WithAllProcess; until then, or if that stage failed before reaching
         * it, getRepository returns null.
         */
        var repositoryManager: CachedRepositoryFactory? = null

        @JvmStatic
        fun getInstance(): JmAppProxy = mInstance

        /** The application's context. */
        @JvmStatic
        fun getContext(): Context = mInstance.application

        @JvmStatic
        fun <T : SubscriptionManager2?> getService(repository: Class<T>): T? = getRepository(repository)

        fun <T : SubscriptionManager2?> getRepository(repository: Class<T>): T? {
            return if (repositoryManager == null) null else repositoryManager!!.obtainRepository(repository)
        }

        /**
         * 获取当前context --->>  Activity
          */
        @JvmStatic
        fun getCurrentActivity(): Activity? {
            // Returns null before initStep2 has created the tracker, and whenever the tracker
            // holds no current activity.
            return mInstance.lifecycleCallbacks?.currentActivity?.get()
        }
    }


    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun onBaseContextAttached() {
        Logger2.logDebug(TAG, "JmAppProxy ===== onBaseContextAttached")
        // Published first, because later code reaches the proxy through this static field.
        mInstance = this
        Router.init(application, "jingmai", "www.app.example")
        ApplicationHolder.installApplication(application)
        appDelegate = AppDelegate()
        MultiDex.install(application)

    }

    override fun onCreate() {
        Logger2.logDebug(TAG, "JmAppProxy ===== onCreate")
        // The first stage runs in every process on each start, whatever the consent state. The
        // second runs now only if consent was already recorded; otherwise it waits for the consent
        // broadcast.
        initStep1WithAllProcess()
        if (PrivacyDialog.isPrivacyAccepted(application)) {
            initStep2()
        } else {
            //没有接受隐私政策
            initReceiver()
        }
    }

    fun checkPush(context: Context?): Boolean? {
        // Looks up the push service by router URI. The result is null when nothing is registered
        // there, and a null context falls back to the application.
        return Router.getServiceByUri(
            PushService::class.java,
            "/JmMessageModule/MessageService"
        )?.checkPush(context ?: application)
    }


    private fun initReceiver() {
        try {
            // From API 33 an exported flag is passed, and RECEIVER_NOT_EXPORTED keeps other apps
            // from delivering this broadcast. A registration failure is only printed, and startup
            // continues without the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                application.registerReceiver(
                    PolicyReceiver(),
                    IntentFilter(JM_ACCEPT_POLICY_NOTIFICATION),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                application.registerReceiver(
                    PolicyReceiver(),
                    IntentFilter(JM_ACCEPT_POLICY_NOTIFICATION)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private class PolicyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver stays registered, so each matching broadcast calls initStep2.
            if (JM_ACCEPT_POLICY_NOTIFICATION == intent?.action) {
                mInstance.initStep2()
            }
        }
    }

    /**
     * One try block covers every step: an exception skips the steps after it, is printed and
     * reported, and startup carries on.
     */
    private fun initStep1WithAllProcess() {
        try {
            appInitStep?.initBeforeUserAcceptPrivacy()
            //rxjava最后兜底
            val errorHandler: (Throwable?) -> Unit = { e1 -> globalHandleError(e1) }
            // Installed early so that undelivered RxJava errors from every later step, in any
            // process, reach globalHandleError.
            RxJavaPlugins.setErrorHandler(errorHandler)
            // Each process gets its own WebView data directory before any WebView is created.
            FeedbackHelper.setupWebViewDataDirectory()
            JsonUtils2.init()
            repositoryManager = CachedRepositoryFactory(application)

            val dsmProvider = AppDsmProvider(application)
            // This config is built again in initStep2 and passed to updateApiConfig once consent
            // exists.
            ApiManager.init(dsmProvider, ApiConfigProvider.createApiConfig(application), DsmReqFailListener())

        }catch (e:Exception){
            e.printStackTrace()
            PerformanceManager.reportException(e)
        }
    }


    fun globalHandleError(e1: Throwable?) {
        // In debug builds, any error not on the ignore list is rethrown instead of reported. An
        // OnErrorNotImplementedException is unwrapped first so the list is checked against its
        // cause, and a missing cause becomes a NullPointerException.
        if (EnvSwitchHelper.isDebug()) {
            if (ignoreThrowable(e1)) {
                return
            }
            if (e1 is OnErrorNotImplementedException) {
                val cause = e1.cause ?: NullPointerException()
                if (ignoreThrowable(cause)) {
                    return
                } else {
                    throw RuntimeException(cause)
                }
            } else {
                // A null e1 ends up wrapping a new NullPointerException, because the middle
                // operand's cause is always null.
                throw RuntimeException(e1 ?: NullPointerException().cause ?: NullPointerException())
            }
        } else {
            if (ignoreThrowable(e1)) {
                return
            }
            // In release a wrapped error is reported through its cause and its stack trace is
            // printed, unless the cause is one that is ignored.
            if (e1 is OnErrorNotImplementedException) {
                val message = (e1.cause ?: NullPointerException()).message
                StringBuilder().apply {
                    append("Exception is ignored and message:").append(message)
                }
                if (ignoreThrowable(e1.cause)) {
                    return
                }
                // Reports the cause when there is one, otherwise the wrapper itself.
                PerformanceManager.reportException(e1.cause ?: e1)
                e1.printStackTrace()
            } else {
                PerformanceManager.reportException(e1)
                e1?.printStackTrace()
            }
        }
    }

    /**
     * The listed network, IPC and not-logged-in failures are logged at info level and dropped. The
     * is-checks return false for null, so a null is never ignored.
     */
    private fun ignoreThrowable(e1: Throwable?): Boolean {
        // 当 Rxjava订阅内发生异常时
        return if (e1 is TcpFailException
            || e1 is HttpFailException
            || e1 is IpcTimeoutException
            || e1 is LinshiFailException
            || e1 is DsmNotLoginException
            || e1 is UnknownHostException
        ) {
            Logger2.logInfo(GLOBAL_TAG, "Exception is ignored and message:" + e1?.message)
            true
        } else false
    }


    /**
     * Also reached from PolicyReceiver when consent arrives later. As in the first stage, one try
     * block wraps everything, so a failure part way skips later steps such as the installation id
     * and tracking setup.
     */
    fun initStep2() {
        try {
            appInitStep?.initAfterUserAcceptPrivacy()
            //注册进程声明周期
            AppLifeCycle.registerProcessObserver()

            val processInfo = ProcessHelper.getProcessInfo(application)
            val flag = processInfo.flag
            val processName = processInfo.processName
            // Process flag 0 is treated as the main process; the same flag goes to
            // BackgroundReporter and the delegate's sub-process hook.
            val isMainProcess = (flag == 0)


            /**
             * B.注册监听Component的生命周期
             */
            lifecycleCallbacks = ActivityLifecycleTracker(isMainProcess)
            // getCurrentActivity reads this tracker, so it can only return an activity after this
            // registration.
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            PreInitStorageThread.start()

            LanguageManager.getInstance().init(application)

            PerformanceManager.getInstance().init(application)

            ApiManager.updateApiConfig(ApiConfigProvider.createApiConfig(application))

            // Runs asynchronously, and before querying DUCC config it checks the main process
            // again through ProcessHelper.isMainProcess rather than the captured flag.
            ActivityInitThread.runInitAsync(object : ActivityInitThread.Initializer {
                override fun onInit() {
                    PerformanceManager.getInstance().initProcess(application, isMainProcess, processName)

                    if (ProcessHelper.isMainProcess(application)) {
                        DuccUtil.queryDUCCConfig(application)
                    }
                }
            })
            if (isMainProcess) {

                // Both values are reset to -1 on every main-process start.
                MmkvStore.getMmkv().putFloat("AI_POS_X",-1f)
                MmkvStore.getMmkv().putFloat("AI_POS_Y",-1f)

                ThemeManager.reloadThemes()
                appDelegate.onCreate(application)
                JmRiskAbility.init(application, false)

                PerfMonitor.getInstance().install(application, true)
            } else {
                // Non-main processes register a BackgroundReporter tagged with their process flag,
                // in addition to the tracker above.
                application.registerActivityLifecycleCallbacks(BackgroundReporter(flag))
                appDelegate.onSubProcessCreate(application, flag, processName)
            }

            // Generated once as a random UUID, stored in MMKV and reused on later starts; an empty
            // stored value counts as missing. Every process runs this, but only the main process
            // uses the id below.
            var installationId = MmkvStore.getMmkv().getString("installationid", "")
            if (installationId.isNullOrEmpty()) {
                installationId = UUID.randomUUID().toString()
                MmkvStore.getMmkv().encode("installationid", installationId)
            }
            if (isMainProcess) {
                // The installation id becomes the group name and the Android id the page name.
                // Page tracking is off, filtering is on, and the scene callback always returns
                // true.
                val config = TrackConfig.TrackConfigBuilder().setPageEnabled(false)
                    .setFilterEnabled(true)
                    .setPageName(BaseInfoHelper.getAndroidId2()).setGroupName(installationId)
                    .setIdentity(object : UserIdentity {
                        // The uid and pin fall back to empty strings when no user is cached.
                        override fun getUid(): String = PinUserCache.getInstance().getCurrentUserCodeTail() ?: ""

                        override fun getEid(): String = DeviceSecurityHelper.buildDeviceInfoJson(application)

                        override fun getPin(): String = PinUserCache.getInstance().getCurrentPinKey() ?: ""

                    }).setScene { true }.build()
                DeviceSecurityHelper.initLogoManagerWithConfig(application, null, config)
            }
        }catch (e:Exception){
            e.printStackTrace()
            PerformanceManager.reportException(e)
        }
    }


    override fun onTerminate() {
        // Forwards to appDelegate only through the onMainProcess callback of handleProcessType,
        // the only callback implemented here.
        ProcessHelper.handleProcessType(application, object : ProcessTypeCallback {
            override fun onMainProcess() {
                appDelegate.onTerminate(application)
            }
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Same pattern as onTerminate, after the interface's empty default.
        ProcessHelper.handleProcessType(application, object : ProcessTypeCallback {
            override fun onMainProcess() {
                appDelegate.onLowMemory()
            }
        })
    }

    /**
     * Only calls the interface's empty default.
     */
    override fun onTrimMemory() {
        super.onTrimMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory()
        // The trim level reaches appDelegate only through the onMainProcess callback.
        ProcessHelper.handleProcessType(application, object : ProcessTypeCallback {
            override fun onMainProcess() {
                appDelegate.onTrimMemory(level)
            }
        })
    }

    override fun onConfigurationChanged() {
        // Only calls the interface's empty default.
        super.onConfigurationChanged()
    }

}
