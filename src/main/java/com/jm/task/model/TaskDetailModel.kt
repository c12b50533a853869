/*
 * Loads one task's detail and sends an operation on it through ApiManager, then publishes the
 * results to LiveData. Each public method builds a private ApiRequest subclass and runs it on the
 * IO dispatcher inside viewModelScope. Because that work is off the main thread, results are
 * posted with postValue. Before the detail is published, each node gets a Step built from its
 * status and stage. Both methods report failures to MonitorReporter and set the shared
 * errorLiveData, so observers of that flag cannot tell which call failed.
 */
package com.jm.task.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.stat.StatMapper
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jm.task.entity.JmTaskVO
import com.jm.task.entity.OpTaskResVO
import com.jm.ui.view.Step
import com.obdanor.MonitorReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TaskDetailModel(val app: Application) : AndroidViewModel(app) {
    /**
     * Receives the task only after every node has been given its Step, so observers can read each
     * node's step directly.
     */
    val taskLiveData = MutableLiveData<JmTaskVO>()
    val errorLiveData = MutableLiveData<Boolean>()

    val operateResultLiveData = MutableLiveData<OpTaskResVO>()

    /**
     * A failed call, or a successful call with null data, posts no task; it reports the response
     * code and msg and sets the error flag instead.
     */
    fun loadTaskDetail(taskId: Int?) {
        val request = TaskDetailRequest(taskId)
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(request)
            if (response.success() && (response as ApiResponse<JmTaskVO>).data != null) {
                response.data?.let { data ->
                    var i = 0
                    // Holds the previous node's stage, starting at 0, so a first node with stage 2
                    // already counts as a jump of more than one.
                    var preStage = 0
                    // 为每个节点生成步骤，并把当前节点状态写入上一步的 nextState
                    data.nodes?.forEach {
                        // The fourth argument is true when the stage rises by more than one from
                        // the prior node, so stages 1, 2, 4 give false, false, true. The third
                        // argument is true only for the first node.
                        val step = Step(
                            it.nodeName,
                            with(StatMapper) { it.status.toStat() },
                            i == 0,
                            it.stage - preStage > 1,
                            false
                        )
                        preStage = it.stage
                        it.step = step
                        if (i != 0) {
                            // This runs after the previous iteration stored its step, so node i-1
                            // always has one. After the loop, every node except the last holds its
                            // successor's mapped status as nextState.
                            data.nodes!![i - 1].step.nextState = with(StatMapper) { it.status.toStat() }
                        }
                        i++
                    }
                }
                taskLiveData.postValue((response as ApiResponse<JmTaskVO>).data)
            } else {
                /**
                 * 队列详情接口监控
                 */
                MonitorReporter.reportEventWithData(
                    "taskFlow_queryDetails", "taskFlow", hashMapOf(
                        "code" to "${response.code}",
                        "msg" to "${response.msg}",
                    )
                )
                errorLiveData.postValue(true)
            }
        }

    }

    /**
     * Whatever the outcome, operateResultLiveData receives a value: either the server's data or a
     * fallback result.
     */
    fun operateTask(taskId: Int?, stage: Int?, status: Int?, opinion: String?) {
        val request = OperateTaskRequest(taskId, stage, status, opinion)
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(request)
            if (response.success() && (response as ApiResponse<OpTaskResVO>).data != null) {
                operateResultLiveData.postValue((response).data)
            } else {
                /**
                 *  队列操作接口异常事件上报
                 */
                MonitorReporter.reportEventWithData(
                    "taskFlow_handleTask", "taskFlow", hashMapOf(
                        "code" to "${response.code}",
                        "msg" to "${response.msg}",
                    )
                )
                errorLiveData.postValue(true)
                // The fallback result, with -1 as its first value, lets observers of
                // operateResultLiveData see the failure as well as the error flag.
                operateResultLiveData.postValue(OpTaskResVO(-1, "操作失败"))
            }
        }
    }

    /**
     * 队列详情请求
     */
    private class TaskDetailRequest(val taskId: Int?) : ApiRequest<JmTaskVO>() {

        /**
         * Produces {"searchTaskReq": {businessSide, userType, taskId}}. If a JSONException occurs,
         * it is printed and the outer object, still empty at that point, is returned as "{}".
         */
        override fun getBody(): String {
            var jsonBody = JSONObject()
            try {
                val body = JSONObject()
                body.put("businessSide", "JM-APP")
                body.put("userType", 0)
                body.put("taskId", taskId)
                jsonBody.put("searchTaskReq", body)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonBody.toString()
        }

        override fun getType(): Type {
            // The TypeToken subclass keeps the full generic type ApiResponse<JmTaskVO> at runtime,
            // which a plain class literal would lose to erasure.
            return TaskDetailResponseType().type
        }

        override fun getApi(): String {
            return "dsm.jmserver.workflow.JmTaskSearchService.searchTaskDetailById"
        }

        private class TaskDetailResponseType : TypeToken<ApiResponse<JmTaskVO>>()
    }

    /**
     * 队列操作请求
     */
    private class OperateTaskRequest(
        val taskId: Int?,
        val stage: Int?,
        val status: Int?,
        val opinion: String?
    ) : ApiRequest<OpTaskResVO>() {

        /**
         * Uses the same envelope as the detail request, but under operateTaskReq and with stage
         * and status added.
         */
        override fun getBody(): String {
            var jsonBody = JSONObject()
            try {
                val body = JSONObject()
                body.put("businessSide", "JM-APP")
                body.put("userType", 0)
                body.put("taskId", taskId)
                body.put("stage", stage)
                body.put("status", status)
                // The opinion key is written only when opinion is non-null and is absent
                // otherwise.
                opinion?.let { body.put("opinion", opinion) }

                jsonBody.put("operateTaskReq", body)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonBody.toString()
        }

        override fun getType(): Type {
            return OperateTaskResponseType().type
        }

        override fun getApi(): String {
            return "dsm.jmserver.workflow.JmTaskOpService.operateTask"
        }

        private class OperateTaskResponseType : TypeToken<ApiResponse<OpTaskResVO>>()
    }

}
