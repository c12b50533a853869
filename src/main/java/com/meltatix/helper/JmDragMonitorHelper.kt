/*
 * Forwards app launch-timing events to LTManager, but only in the main process. init,
 * onProcessStart, onFunctionStart and onFunctionEnd each queue their LTManager call as a coroutine
 * on one shared scope that runs on a single background thread, so callers never wait for it.
 * Passing isLastFunc = true to onFunctionEnd also reports the end of launch. Once cancelMonitoring
 * cancels the scope, later calls queue nothing.
 */
package com.meltatix.helper

import android.app.Application
import android.content.Context
import java.util.concurrent.Executors
import com.weltetia.sdk.perfmonitor.launch.LTManager
import com.obdanor.process.ProcessHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object JmDragMonitorHelper {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the launches that follow
     * it.
     */
    val scope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    @JvmStatic
    fun init(application: Application) {
        // Every entry point checks this, so any other process of the app does nothing.
        if (ProcessHelper.isMainProcess(application)) {
            scope.launch {
                LTManager.init(true, application)
            }
        }
    }

    @JvmStatic
    fun cancelMonitoring() {
        // Cancelling the scope's job also stops later launch calls from running their blocks.
        scope.cancel()
    }

    /**
     * 整体方法结束  isLastFunc = true 时表示当前方法是初始化最后一个方法
     */
    @JvmStatic
    fun onFunctionEnd(
        context: Context,
        activityName: String,
        functionName: String,
        isLastFunc: Boolean = false
    ) {
        if (ProcessHelper.isMainProcess(context)) {
            scope.launch {
                LTManager.getInstance().onFuncTimeEnd(
                    activityName,
                    functionName
                )
                // This is inside the same coroutine, so the launch-end report comes after this
                // function's end time.
                if (isLastFunc) {
                    reportLaunchEnd()
                }
            }

        }
    }

    /**
     * 整体方法开始
     */
    @JvmStatic
    fun onFunctionStart(
        context: Context,
        activityName: String,
        functionName: String
    ) {
        if (ProcessHelper.isMainProcess(context)) {
            scope.launch {
                LTManager.getInstance()
                    .onFuncTimeStart(activityName, functionName)
            }
        }
    }

    /**
     * App的开始时间
     */
    @JvmStatic
    fun onProcessStart(context: Context) {
        if (ProcessHelper.isMainProcess(context)) {
            scope.launch {
                LTManager.getInstance().onProcessStart(context)
            }
        }
    }


    /**
     * Calls onLaunchEnd and then onSetDataEnd. It runs only from onFunctionEnd's coroutine on the
     * scope's thread.
     */
    private fun reportLaunchEnd() {
        LTManager.getInstance().onLaunchEnd()
        LTManager.getInstance().onSetDataEnd()
    }
}
