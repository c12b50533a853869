/*
 * Loads the task homepage data for the workbench and exposes it through LiveData. When fetchData
 * is allowed to use the cache, it first reads a saved response, transforms it and posts it so
 * something shows early. It then always calls the network. A successful response is saved to disk
 * and memory, transformed with the server trace id, and posted. The cache key joins the login pin
 * with the request's API name, so each account keeps its own entry.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.floor.entity.TaskHomePageResponse
import com.jd.jm.workbench.floor.entity.TaskHomePageViewBean
import com.jd.jm.workbench.floor.transform.TaskHomePageTransformer
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import logging.Logger2
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * @describe 任务模块viewModel
 */
class TaskViewModel(val app: Application) : AndroidViewModel(app) {
    val homePageData = MutableLiveData<TaskHomePageViewBean>()
    /**
     * Posted true right after a view bean is published, and false when no usable data came in. It
     * reads as "has data" rather than "in progress".
     */
    val loading = MutableLiveData<Boolean>()
    val pendingCount = MutableLiveData<Int>(0)

    /**
     * If getLoginHelper() returns null, Kotlin's String?.plus turns the prefix into the text
     * "null". All such sessions would then share one key.
     */
    val cache: TaskHomePageCache = TaskHomePageCache(
        app, AccountHelper2.getLoginHelper()?.pin + TaskHomePageRequest().getApi()
    )
    private val transformer: TaskHomePageTransformer = TaskHomePageTransformer()
    val request: ApiRequest<TaskHomePageResponse> = TaskHomePageRequest()

    fun fetchData(useCache: Boolean = true) {
        viewModelScope.launch(AppDispatchers.io()) {
            // Set as soon as the cache returns non-null, even if the transform then yields null.
            // This is enough to stop a later network failure from posting false.
            var cacheSuccess = false
            if (useCache) {
                try {
                    val cacheData = cache.readCache()
                    if (cacheData != null) {
                        cacheSuccess = true
                        val responseData = transformer.transform(
                            cacheData, TransformerContext(request.getApi(), "")
                        )
                        if (responseData != null) {
                            homePageData.postValue(responseData)
                            pendingCount.postValue(responseData.pendingTotalCount)
                            loading.postValue(true)
                        }
                    }
                } catch (e: Exception) {
                    Logger2.logError(e.message)
                }
            }

            // Runs even after a cache hit, so cached data is only ever shown ahead of the fresh
            // result.
            val res = ApiManager.suspendRequest(request)
            if (!res.success()) {
                if (!cacheSuccess) {
                    // 失败后只有在没用缓存数据的情况下，才把缓存状态设置为false
                    loading.postValue(false)
                }
                return@launch
            }

            val responseData = res.data
            if (responseData == null) {
                loading.postValue(false)
                return@launch
            }

            // Both caches are written before transforming. A response whose transform later fails
            // or gives a zero count is still what the next cached read returns.
            withContext(Dispatchers.IO) {
                cache.saveDiskCache(responseData)
                cache.saveMemoryCache(responseData)
            }

            val dsmTraceId = res.dsmTraceId ?: ""
            val viewBean = transformer.transform(
                responseData, TransformerContext(request.getApi(), dsmTraceId)
            )
            // A zero pending count is handled like missing data: false is posted and homePageData
            // is left alone. The cache path above has no such check.
            if (viewBean != null && viewBean.pendingTotalCount != 0) {
                homePageData.postValue(viewBean)
                pendingCount.postValue(viewBean.pendingTotalCount)
                loading.postValue(true)
            } else {
                loading.postValue(false)
            }
        }
    }

    /**
     * 缓存
     * [extraKey] 用户 pin 与接口名拼接
     */
    class TaskHomePageCache(app: Application, val extraKey: String) :
        GsonCache<TaskHomePageResponse>(app) {
        override fun generateKey(): String {
            // Appending extraKey keeps each pin and API pair in its own cache entry.
            return super.generateKey() + extraKey
        }
    }

    /**
     * 请求
     */
    private class TaskHomePageRequest : ApiRequest<TaskHomePageResponse>() {
        /**
         * Subclassing TypeToken keeps the generic ApiResponse<TaskHomePageResponse> type at
         * runtime, so getType can hand it to Gson for parsing.
         */
        private class TaskHomePageResponseType : TypeToken<ApiResponse<TaskHomePageResponse>>()

        /**
         * Builds {"searchTaskReq":{"businessSide":"JM-APP","userType":0}}.
         */
        override fun getBody(): String {
            val searchTaskReq = JSONObject()
            val body = JSONObject()
            try {
                searchTaskReq.put("businessSide", "JM-APP")
                searchTaskReq.put("userType", 0)
                body.put("searchTaskReq", searchTaskReq)
            } catch (e: JSONException) {
                // The exception is only printed, and the body is still sent with whatever fields
                // were already added.
                e.printStackTrace()
            }
            return body.toString()
        }

        override fun getType(): Type {
            return TaskHomePageResponseType().type
        }

        override fun getApi(): String {
            // Besides routing the call, this name is part of the cache key and of every
            // TransformerContext.
            return "dsm.jmserver.workflow.JmTaskSearchService.appFetchHomePageData"
        }
    }
}
