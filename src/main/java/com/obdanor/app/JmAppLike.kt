/*
 * Drives application startup in two steps. onBaseContextAttached sets up AppInit and the shared
 * AppDelegate, records the instance and installs MultiDex; in the main process only, it also
 * installs the hot-fix loader. onCreate runs step 1 in every process and runs step 2 at once in
 * the main process; other processes wait for a policy-accepted broadcast before step 2. Step 2
 * uses the process index to tell the main process from sub-processes and hands off to AppDelegate
 * on the matching path. The companion keeps the instance, the delegate and the repository manager
 * for receivers and other callers.
 */
package com.obdanor.app

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex

import com.jd.handler.RxErrorHandler
import com.jd.jm.log.AppLogger
import com.jd.jm.router.JmRouter
import com.jm.performance.PerformanceMonitor
import com.obdanor.error.ErrorReporter
import com.obdanor.hotfix.HotfixManager
import com.obdanor.debug.DebugConfig
import com.obdanor.multiprocess.ProcessHelper
import com.obdanor.multiprocess.TerminateListener
import com.obdanor.service.message.MessageService
import com.obdanor.process.client.IpcTimeoutException
import com.meltatix.application.AppDelegate
import com.meltatix.application.AppInit
import com.meltatix.protocol.http.HttpFailException
import com.meltatix.protocol.tcp.LinshiFailException
import com.meltatix.protocol.tcp.TcpFailException
import com.tencent.bugly.beta.Beta
import com.tencent.tinker.entry.DefaultApplicationLike

import lib.core.env.BuildConfigUtils
import lib.core.process.MultiProcessInit
import lib.core.router.Router
import lib.core.repository.Repository
import lib.core.repository.RepositoryManager
import lib.core.update.UpdateManager
import lib.core.startup.StartupUtils

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

import kotlin.system.exitProcess

open class JmAppLike : DefaultApplicationLike {
    /**
     * Created in initStep2 with the main-process flag and registered with the application; stays
     * null until then.
     */
    var lifecycleCallbacks:LifecycleCallbacks? = null

    constructor(application: Application?, tinkerFlags: Int, tinkerLoadVerifyFlag: Boolean, applicationStartElapsedTime: Long, applicationStartMillisTime: Long, tinkerResultIntent: Intent?) : super(
        application,
        tinkerFlags,
        tinkerLoadVerifyFlag,
        applicationStartElapsedTime,
        applicationStartMillisTime,
        tinkerResultIntent
    )

    private fun initReceiver() {
        try {
            // Registered only in non-main processes, where this broadcast is what starts
            // initStep2. A registration failure is printed and swallowed.
            ContextCompat.registerReceiver(application, PolicyReceiver(), IntentFilter(JM_ACCEPT_POLICY_NOTIFICATION), ContextCompat.RECEIVER_NOT_EXPORTED)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initStep1WithAllProcess() {
        try {
            // Sends RxJava errors that no subscriber handled to globalHandleError, which either
            // rethrows or reports them, depending on the build.
            RxJavaPlugins.setErrorHandler(Consumer<Throwable> { this.globalHandleError(it) })

            DebugConfig.init()

            JmRouter.init(application, "jingmai", "www.app.example")

            StartupUtils.init()

            // Stored in the companion so getRepository can reach it; it stays null if an earlier
            // call in this block throws.
            repositoryManager = RepositoryManager(application)
           RxErrorHandler.setReporter(ErrorReporter(application))


        } catch (e: Exception) {
            // Any failure skips the rest of step 1, is printed and reported, and startup carries
            // on.
            e.printStackTrace()
            PerformanceMonitor.reportError(e)
        }
    }

    private class PolicyReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (JM_ACCEPT_POLICY_NOTIFICATION == intent?.action) {
                // Goes through the companion instance set in onBaseContextAttached, because this
                // nested class has no reference to an outer instance.
                mInstance.initStep2()
            }
        }
    }

    fun checkPush() {
        // If no service is found under this path, the safe call skips checkPush.
        val service = JmRouter.getService(MessageService::class.java, "/JmMessageModule/MessageService")
        service?.checkPush(application)
    }

    fun exit() {
        // Cleanup runs first through ExitListener; then the process kills itself by pid and the VM
        // exits with status 1.
        ProcessHelper.finish(application, ExitListener())

        val pid = android.os.Process.myPid()
        android.os.Process.killProcess(pid)
        exitProcess(1)
    }

    fun globalHandleError(throwable: Throwable?) {
        // In debug builds with DebugConfig enabled, a non-ignored error crashes the app by being
        // rethrown inside a RuntimeException. An OnErrorNotImplementedException is first unwrapped
        // to its cause, and a missing cause becomes a NullPointerException.
        if (BuildConfigUtils.isDebug() && DebugConfig.isEnabled()) {
            if (ignoreThrowable(throwable)) {
                return
            }
            if (throwable is OnErrorNotImplementedException) {
                val exception = throwable.cause ?: NullPointerException()

                if (!ignoreThrowable(exception))
                    throw RuntimeException(exception)
                else
                    return
            }
            // A null throwable is replaced by a NullPointerException so the rethrow always has a
            // cause.
            val exception = throwable ?: NullPointerException()
            throw RuntimeException(exception)
        }
        if (ignoreThrowable(throwable)) {
            return
        }
        // In release builds, the cause of an unhandled-subscriber error is logged and reported
        // unless it is one that is ignored; other throwables go to PerformanceMonitor directly.
        if (throwable is OnErrorNotImplementedException) {
            val exception = throwable.cause ?: NullPointerException()
            if (ignoreThrowable(exception)) {
                return
            }
            val message = "Exception is ignored and message:" + exception.message
            AppLogger.warn(GLOBAL_TAG, message)
            PerformanceMonitor.reportError(exception)
            return
        }
        // Any other non-ignored throwable, null included, is reported as it is and its stack trace
        // is printed.
        PerformanceMonitor.reportError(throwable)
        throwable?.printStackTrace()
    }

    fun ignoreThrowable(throwable: Throwable?): Boolean {
        // The four listed exception types are logged as warnings and return true, so callers drop
        // them; null and every other type return false.
        if (throwable is TcpFailException || throwable is HttpFailException || throwable is IpcTimeoutException || throwable is LinshiFailException) {
            AppLogger.warn(GLOBAL_TAG, "Exception is ignored and message:" + throwable.message)
            return true
        }
        return false
    }

  /**
   * Runs straight from onCreate in the main process, and from PolicyReceiver in other processes;
   * each matching broadcast runs it again.
   */
  fun initStep2() {
        try {
            //热修初始化
            HotfixManager.init()
            AppLifeCycle.init()
            val installInfo = ProcessHelper.getProcessInfo(application)
            val source = installInfo.getSource()
            val processIndex = installInfo.getProcessIndex()
            // Index 0 marks the main process. For example, index 2 is a sub-process and takes the
            // onCreateSubProcess branch below.
            val isMainProcess = processIndex == 0

            lifecycleCallbacks = LifecycleCallbacks(isMainProcess)
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            MultiProcessInit.init()
            Router.getInstance().init(application)

            PerformanceMonitor.getInstance().init(application, isMainProcess)

            // The update check, which runs in the main process only, and the deferred monitor init
            // are handed to DeferredInit instead of running here.
            DeferredInit.schedule(object : DeferredInit.Callback {
                override fun run() {
                    if (isMainProcess) {
                        UpdateManager.getInstance().check()
                    }
                    PerformanceMonitor.getInstance().initDeferred(application, isMainProcess, source)
                }
            })

            if (isMainProcess) {
                appDelegate.onCreate(application)
            } else {
                // Sub-processes also get ProcessCallbacks keyed by their index, on top of the
                // LifecycleCallbacks registered above.
                application.registerActivityLifecycleCallbacks(ProcessCallbacks(processIndex))
                appDelegate.onCreateSubProcess(application, processIndex, source)
            }

        } catch (e: Exception) {
            // A failure skips the remaining steps of initStep2 but does not stop the app.
            e.printStackTrace()
            PerformanceMonitor.reportError(e)
        }

    }

    override fun onBaseContextAttached(base: Context?) {
        AppLogger.debug(TAG, "JmAppLike ===== onBaseContextAttached")
        //application初始化
        AppInit.init(application)
        appDelegate = AppDelegate()
        super.onBaseContextAttached(base)
        mInstance = this
        // Installs MultiDex before any init code in onCreate runs.
        MultiDex.install(application)
        //初始化tinker热更新
        if (AppProcess.isMainProcess(application)) {
            //只有主进程才初始化tinker和热更工具类
            HotfixManager.install(this)
        }
    }

    override fun onCreate() {
        AppLogger.debug(TAG, "JmAppLike ===== onCreate")
        super.onCreate()
        initStep1WithAllProcess()
        // In the main process step 2 follows step 1 at once; other processes only register the
        // policy receiver here.
        if (AppProcess.isMainProcess(application)) {
            initStep2()
        } else {
            initReceiver()
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        try {
            // Shuts down Bugly Beta first; a failure is only logged at debug level and does not
            // stop the rest of onTerminate.
            Beta.unInit()
        } catch (e: Exception) {
            AppLogger.debug(TAG, e.message)
        }


        // The delegate's terminate hook runs as the completion callback of ProcessHelper.finish,
        // not directly.
        ProcessHelper.finish(application, object : TerminateListener {
            override fun onFinish() {
                appDelegate.onTerminate(application)
            }
        })


    }

    companion object {
        const val TAG = "JM-Tinker.JmAppLike"

        /**
         * Reading either of these before onBaseContextAttached assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mInstance: JmAppLike
        lateinit var appDelegate: AppDelegate

        /**
         * Null until step 1 creates it; until then getRepository returns null for every class.
         */
        var repositoryManager: RepositoryManager? = null


        fun <T : Repository> getRepository(repository: Class<T>): T? {
            return repositoryManager?.getRepository(repository)


        }

        /**
         * Log tag for warnings about ignored RxJava errors.
         */
        const val GLOBAL_TAG = "GlobalRxJavaException"

        /**
         * Action of the policy-accepted broadcast that PolicyReceiver listens for in non-main
         * processes.
         */
        const val JM_ACCEPT_POLICY_NOTIFICATION = "JM_ACCEPT_POLICY_NOTIFICATION"
    }
}
