/*
 * Posts a list of service codes to a remote sort API and reports the server's Boolean answer.
 * sortBizNodeList builds a BizNodeSortRequest, posts it through ApiManager on the IO dispatcher
 * and suspends until the callback resumes it. It returns the data only when the response reports
 * success and carries data; otherwise it logs and returns null.
 */
package com.jd.jm.workbench.floor.repository

import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

class BizNodeSortRepository {

    companion object {
        private const val TAG = "BizNodeSortRepository"
    }

    /**
     * Null means the call failed or gave no usable data, so callers must tell it apart from a
     * false answer.
     */
    suspend fun sortBizNodeList(serviceCodes: List<String>?): Boolean?{
        try {
            val apiName = "dsm.jm.mobile.plugin.sortBizNodeList"
            val versionName = "1.0"
            val loginRequired = true
            val request = BizNodeSortRequest(apiName, versionName, loginRequired, serviceCodes).apply {
                setConverter(null)
            }
            return withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { continuation ->
                    ApiManager.post(continuation, request) { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                }
            }.let { response ->
                return if (response.success() && response.data != null) {
                    // A payload that is not a Boolean makes this cast throw, which is caught here
                    // and turned into null.
                    try {
                        response.data as Boolean?
                    } catch (e: Exception) {
                        Logger2.logDebug(TAG, "调用首页应用排序接口${apiName}异常: $e")
                        null
                    }
                } else {
                    Logger2.logDebug(TAG, "调用首页应用排序接口${apiName}失败")
                    null
                }
            }
        } catch (e: Exception) {
            // The API name is repeated as a literal because apiName is only in scope inside the
            // try block.
            Logger2.logDebug(TAG, "调用首页应用排序接口${"dsm.jm.mobile.plugin.sortBizNodeList"}异常: $e")
            return null
        }
    }

    class BizNodeSortRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean,
        private val serviceCodes: List<String>?
    ) : ApiRequest<Boolean>() {
        class ResponseTypeToken : TypeToken<ApiResponse<Boolean>>()

        override fun getApi() = apiName

        /**
         * For serviceCodes ["a","b"] the body is {"param":{"serviceCodes":["a","b"]}}, and a null
         * list sends an empty array.
         */
        override fun getBody() =
            JSONObject().put("param", JSONObject().apply {
                put("serviceCodes", JSONArray().apply {
                    serviceCodes?.forEach { put(it) }
                })
            }).toString()

        /**
         * Subclassing TypeToken keeps the generic ApiResponse<Boolean> type available at runtime
         * for Gson.
         */
        override fun getType() = ResponseTypeToken().type

        override fun getVersion() = versionName

        override fun needLogin() = loginRequired

    }

    class BooleanConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as Boolean
        }
    }
}
