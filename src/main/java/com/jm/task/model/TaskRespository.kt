/*
 * Reads a function-component config to set hasTasks. When hasTasks is true, it requests the
 * pending-task count and sends it to an event bus and to the message service's task tab badge.
 * getTaskCount always goes through getTaskConfig first, so the count is fetched only when tasks
 * are enabled. Both Rx chains deliver their results on the main thread, where the fields are
 * written.
 */
package com.jm.task.model

import android.view.View
import com.jd.jm.router.Router
import com.jm.task.entity.TaskCountInfoVO
import com.obdanor.MonitorReporter
import com.obdanor.dynamic.FunctionComponentLoader
import com.obdanor.protocol.buf.FunctionDynamicBuf
import com.obdanor.router.service.PushService
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.repository.CompositeSubscriptionManager
import com.meltatix.rxbus.RxBus2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger2

class TaskRespository : CompositeSubscriptionManager() {

    /** 是否有任务 */
    var hasTasks = false

    /**
     * When true, getTaskConfig answers from hasTasks without loading the component again.
     */
    var configLoaded = false

    /**
     * Last count received; it is 0 before any load, when the response has no count, and after
     * logout.
     */
    var pendingTaskCount: Int = 0

    fun getTaskCount() {
        Logger2.logVerbose("zg====task", "getTaskCount")
        // The focus listener serves as a yes/no callback: getTaskConfig calls it with a null view
        // and hasTasks as hasFocus.
        getTaskConfig(View.OnFocusChangeListener { _, hasFocus: Boolean ->
            if (hasFocus) {
                val request = PendingTaskCountRequest()
                ApiManager.requestObservable(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ApiObserver<TaskCountInfoVO>(request,
                        { countVo ->
                            Logger2.logVerbose(
                                "zg====task",
                                "beafore request" + pendingTaskCount
                            )
                            // A null response object or a null catTaskCount counts as 0, so the
                            // bus and the badge still get a number.
                            pendingTaskCount = countVo?.catTaskCount ?: 0
                            RxBus2.getDefault().post(pendingTaskCount, "ON_TASK_UPDATA")
                            // The badge update is skipped if the router finds no service at that
                            // path.
                            val pushRouterService = Router.getServiceByUri(
                                PushService::class.java,
                                "/JmMessageModule/MessageService"
                            )
                            pushRouterService?.updataTaskTabUnReadCount(pendingTaskCount)
                        }, { errorCode, msg ->
                            MonitorReporter.reportEventWithData(
                                "taskFlow_queryTaskNumber", "taskFlow", hashMapOf(
                                    "code" to "$errorCode",
                                    "msg" to "$msg"
                                )
                            )
                            // On error the stored count keeps its previous value, and only the
                            // report and the log happen.
                            Logger2.logInfo("report error: " + msg)
                        }))
            }
        })
    }

    fun getTaskConfig(onClickListener: View.OnFocusChangeListener?) {
        Logger2.logVerbose("zg====task", "getTaskConfig")
        if (configLoaded) {
            onClickListener?.onFocusChange(null, hasTasks)
            return
        }

        // A displayType of 1 on component 16 turns hasTasks on; any other value turns it off.
        FunctionComponentLoader.findComponent(16)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { component: FunctionDynamicBuf.FunctionComponent ->
                    hasTasks = component.displayType == 1
                    Logger2.logVerbose(
                        "zg====task",
                        if (hasTasks) "getTaskConfig:true" else "getTaskConfig:false"
                    )
                    onClickListener?.onFocusChange(null, hasTasks)
                },
                {
                    Logger2.logVerbose(
                        "zg====task",
                        "getTaskConfig:error --- " + it.message
                    )
                    // On a load error hasTasks keeps its previous value, which is false unless an
                    // earlier load set it, and the callback still runs.
                    onClickListener?.onFocusChange(null, hasTasks)
                })
    }

    /**
     * Resets the count and the task flag; configLoaded is left unchanged.
     */
    fun onLogout() {
        pendingTaskCount = 0
        hasTasks = false
    }
}
