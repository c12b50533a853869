/*
 * Loads pages of approved or pending tasks, 15 per page, and publishes them through LiveData. Each
 * loader builds an inline request whose body carries the page number and an optional category. It
 * runs that request on the IO dispatcher and passes the response to handleResponse. Both lists
 * share isLoading and page, so a call made while another is in flight is dropped, and page moves
 * forward only after a successful response. On failure a monitoring event is reported and the
 * refresh flag is posted to failLiveData.
 */
package com.jm.task.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.task.bean.TaskListInfoViewBean
import com.jd.jm.helper.AppDispatchers
import com.jm.task.entity.TaskListInfoVO
import com.jm.task.transform.TaskListTransformer
import com.obdanor.MonitorReporter
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * 任务列表 ViewModel
 */
class TaskListModel(val app: Application) : AndroidViewModel(app) {

    /** 已审理审任务列表 API */
    private val approvedApi = "dsm.jmserver.workflow.JmTaskSearchService.searchApprovedTaskList"

    /** 待审理审任务列表 API */
    private val pendingApi = "dsm.jmserver.workflow.JmTaskSearchService.searchPendingTaskList"

    /**
     * Turns TaskListInfoVO into TaskListInfoViewBean, given the API name and the response trace
     * id.
     */
    private val transformer = TaskListTransformer()

    /** 任务列表数据 */
    val resultLiveData = MutableLiveData<TaskRespObject>()

    /**
     * Receives the failed call's isRefresh value when a load returns no data or an unsuccessful
     * response.
     */
    val failLiveData = MutableLiveData<Boolean>()

    /** 是否正在加载中 */
    var isLoading: Boolean = false

    /** 当前页码 */
    var page: Int = 1


    /**
     * 加载已审理审任务列表
     *
     * @param isRefresh 是否是刷新操作
     * @param categoryIdentity 任务类型标识
     */
    fun getApprovedTaskList(isRefresh: Boolean, categoryIdentity: String) {
        // Drops this call while any list load, approved or pending, is still waiting;
        // handleResponse clears the flag.
        if (isLoading) return
        isLoading = true
        val request = object : ApiRequest<TaskListInfoVO>() {
            override fun getApi(): String {
                return approvedApi
            }

            override fun getBody(): String {
                val req = JSONObject()
                val searchTaskReq = JSONObject()
                try {
                    searchTaskReq.put("businessSide", "JM-APP")
                    searchTaskReq.put("userType", 0)
                    searchTaskReq.put("limit", 15)
                    // A refresh restarts at page 1. Otherwise the page left by the last successful
                    // load is sent; for example, after two successful loads from a refresh it is
                    // 3.
                    if (isRefresh) {
                        page = 1
                    }
                    searchTaskReq.put("page", page)
                    // An empty category leaves the key out, so no category filter is sent.
                    if (categoryIdentity.isNotEmpty()) {
                        searchTaskReq.put("categoryIdentity", categoryIdentity)
                    }
                    req.put("searchTaskReq", searchTaskReq)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return req.toString()
            }

            override fun getType(): Type {
                return ApprovedTaskListType().type
            }
        }

        // The response is logged and handled on the same background coroutine; the LiveData fields
        // are updated with postValue.
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest(request)
            Logger2.logInfo("=========" + resp.data)
            handleResponse(isRefresh, resp, false)
        }
    }

    /**
     * 加载待审理审任务列表
     *
     * @param isRefresh 是否是刷新操作
     * @param categoryIdentity 任务类型标识
     */
    fun getPendingTaskList(isRefresh: Boolean, categoryIdentity: String) {
        if (isLoading) return
        isLoading = true
        val request = object : ApiRequest<TaskListInfoVO>() {
            override fun getApi(): String {
                return pendingApi
            }

            override fun getBody(): String {
                val req = JSONObject()
                val searchTaskReq = JSONObject()
                try {
                    searchTaskReq.put("businessSide", "JM-APP")
                    searchTaskReq.put("userType", 0)
                    searchTaskReq.put("limit", 15)
                    // Same paging rule as the approved list, and the page counter is the same
                    // field.
                    if (isRefresh) {
                        page = 1
                    }
                    searchTaskReq.put("page", page)
                    if (categoryIdentity.isNotEmpty()) {
                        searchTaskReq.put("categoryIdentity", categoryIdentity)
                    }
                    req.put("searchTaskReq", searchTaskReq)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return req.toString()
            }

            override fun getType(): Type {
                return PendingTaskListType().type
            }
        }

        viewModelScope.launch(AppDispatchers.io()) {
            val resp = ApiManager.suspendRequest(request)
            Logger2.logInfo("=========" + resp.data)
            // true selects the pending API name and the pending failure event in handleResponse.
            handleResponse(isRefresh, resp, true)
        }
    }

    /** 统一处理任务列表API响应 */
    private fun handleResponse(refresh: Boolean, resp: ApiResponse<TaskListInfoVO>, isPending: Boolean) {
        // Cleared before anything else, so a new load can start whether this one succeeded or
        // failed.
        isLoading = false
        // Data is used only when it is non-null and success() holds. Any other case runs the let
        // block, whose return leaves handleResponse.
        val taskListInfo = when {
            resp.data != null && resp.success() -> resp.data
            else -> null
        } ?: let {
            // The event name tells which list failed, and the response code and message are
            // attached.
            MonitorReporter.reportEventWithData(
                if (isPending) "taskFlow_pushAgencyList" else "taskFlow_pushProcessedList",
                "taskFlow", hashMapOf(
                    "code" to "${resp.code}",
                    "msg" to "${resp.msg}"
                )
            )
            failLiveData.postValue(refresh)
            return
        }

        // The same API name the request used is passed to the transformer.
        val api = if (isPending) pendingApi else approvedApi
        val transformed = transformer.transform(taskListInfo, TransformerContext(api, resp.dsmTraceId)) as TaskListInfoViewBean
        // Moves forward only on success, so a failed load-more asks for the same page again.
        page++
        resultLiveData.postValue(TaskRespObject(refresh, transformed))
    }

    /**
     * Pairs the transformed list with the refresh flag of the call that produced it.
     */
    data class TaskRespObject(
        var isRefresh: Boolean, // 是否下拉刷新
        var taskListInfoVO: TaskListInfoViewBean? = null // 工单信息
    )
}
