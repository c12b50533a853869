/*
 * Fetches the recently used business node list from a remote API and turns each entry into a view
 * bean. The suspend fetch builds a request, bridges the ApiManager callback into a coroutine,
 * checks the response, then transforms every node with one shared transformer tagged with the API
 * name and trace id. The callback variant runs that fetch in the class's own IO scope and delivers
 * the result on the main dispatcher. cancel() ends that scope, and an unsuccessful response,
 * missing data or a non-cancellation error all become an empty list.
 */
package com.obdanor.repository

import com.google.gson.reflect.TypeToken
import com.obdanor.model.RecentUseBizNodeResp
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.BaseTransformer
import com.meltatix.transform.base.TransformerContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import plugin.RecentUseBizNodeViewBean
import transformer.PluginTransformer
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlin.coroutines.resume

class PluginRepository {

    /**
     * Used both as the request's API name and as the transformer context name, so the two always
     * match.
     */
    private val apiName = "dsm.jm.mobile.plugin.getRecentUseBizNodeList"

    /**
     * PluginTransformer 用于最近使用插件列表转换
     */
    private val transformer = PluginTransformer()

    /**
     * Repository 作用域，使用 SupervisorJob 避免子协程失败传播
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Once cancelled, the scope cannot start new coroutines, so later calls to
     * fetchRecentUsePluginsWithCallback start no fetch.
     */
    fun cancel() {
        if (scope.isActive) {
            scope.cancel()
        }
    }
    /**
     * 使用协程挂起函数获取最近使用的插件列表
     *
     * @return 插件列表，失败返回空列表
     */
    suspend fun fetchRecentUsePluginsSuspend(): List<RecentUseBizNodeViewBean> {
        return try {
            // 创建 API 请求
            val request = RecentPluginsRequest(apiName, "1.0", true)
            request.converter = if (List::class.java == String::class.java) {
                PassthroughConverter()
            } else null
            // 网络请求在 IO 线程执行，转换在当前线程执行
            val resp = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<List<RecentUseBizNodeResp>>> { continuation ->
                    ApiManager.post(continuation, request) { response ->
                        if (continuation.isActive) {
                            continuation.resume(response)
                        }
                    }
                }
            }
            // 检查响应是否成功
            if (!resp.success()) {
                return emptyList()
            }
            // 获取响应数据，如果为 null 返回空列表
            val respNodeList = resp.data ?: return emptyList()
            // 使用 PluginTransformer 转换（直接在当前线程执行）
            val transformerContext = TransformerContext(
                apiName,
                resp.dsmTraceId,
            )
            // Null entries are skipped before transforming, and null transform results are dropped
            // too; for example, [a, null, b] gives at most two beans.
            respNodeList.mapNotNull { resp2: RecentUseBizNodeResp? ->
                resp2?.let {
                    transformer.transform(resp2, transformerContext)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still stops the caller instead of being turned into an
            // empty list by the catch below.
            throw e
        } catch (e: Exception) {
            emptyList()
        }
    }
    /**
     * API 请求类，用于获取最近使用的插件列表
     */
    private class RecentPluginsRequest(
        val apiName: String,
        private val version: String,
        val loginRequired: Boolean
    ) : ApiRequest<List<RecentUseBizNodeResp>>() {

        override fun getApi(): String = apiName

        /**
         * Produces the body {"param":{}}.
         */
        override fun getBody(): String {
            val reqBody = JSONObject()
            reqBody.put(
                "param",
                JSONObject()  // 使用 JSONObject 作为空对象
            )
            return reqBody.toString()
        }

        /**
         * 响应的类型
         */
        private class ResponseTypeToken : TypeToken<ApiResponse<List<RecentUseBizNodeResp>>>()

        override fun getType(): Type {
            /**
             * The TypeToken subclass keeps the full generic type despite erasure, so the response
             * can be read as ApiResponse<List<RecentUseBizNodeResp>>.
             */
            return ResponseTypeToken().type
        }

        override fun getVersion(): String {
            return version
        }

        override fun needLogin(): Boolean {
            return loginRequired
        }
    }

    /**
     * 仅当结果类型为 String 时使用的转换器
     */
    private class PassthroughConverter : BeanConverter {
        override fun covert2Bean(result: String): Any? {
            return result as List<*>
        }
    }

    /**
     * 回调接口
     */
    interface Callback2 {
        fun onSuccess(beans: List<RecentUseBizNodeViewBean>)
        fun onFailure()
    }

    /**
     * 使用回调方式获取最近使用的插件列表
     * 内部使用协程实现
     *
     * @param callback 回调接口
     */
    fun fetchRecentUsePluginsWithCallback(callback: Callback2) {
        // Held weakly so the running coroutine does not keep the caller's callback alive; if it
        // has been collected, the result is dropped.
        val weakCallback = WeakReference(callback)
        scope.launch {
            try {
                val beans = fetchRecentUsePluginsSuspend()
                // The suspend fetch turns non-cancellation errors into an empty list, so those
                // failures arrive here as onSuccess with no beans.
                withContext(Dispatchers.Main) {
                    weakCallback.get()?.onSuccess(beans)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    weakCallback.get()?.onFailure()
                }
            }
        }
    }
}
