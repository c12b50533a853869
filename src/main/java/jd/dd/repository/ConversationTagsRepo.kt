/*
 * Queries conversation tags for a list of customers over HTTP in chunks and publishes the result
 * on FlowEventBus under "updateConversationTag" instead of returning it. The non-suspending entry
 * point launches the suspending query in a caller-supplied scope. Any failure except cancellation
 * is logged and returned as a failed Result.
 */
package jd.dd.repository

import com.google.gson.Gson
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.tcp.protocol.bodybean.ConversationTag
import jd.dd.utils.compact
import jd.dd.utils.requestChunked
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException
import kotlin.jvm.JvmStatic

/**
 * 会话标签 repo
 */
object ConversationTagsRepo {

    private const val TAG = "ConversationTagsRepo"

    /**
     * 在给定的 scope 中查询会话标签，scope 为空时不查询
     */
    @JvmStatic
    fun queryConversationTags(scope: CoroutineScope?, myPin: String, customers: List<ConversationTag>): Job? {
        // A null scope returns null and nothing runs; the returned Job lets the caller cancel the
        // query.
        return scope?.launch {
            queryConversationTags(myPin, customers)
        }
    }

    /**
     * 分批查询会话标签，并通过 FlowEventBus 发送结果
     */
    suspend fun queryConversationTags(myPin: String, customers: List<ConversationTag>): Result<Unit> {
        return try {
            // An empty list sends no request and posts nothing, yet still yields success.
            if (customers.isNotEmpty()) {
                // Each chunk becomes its own request, with the chunk placed under the "items" key.
                val conversationTags = requestChunked(customers, 50) { chunk ->
                    val body = mutableMapOf<String, Any>(
                        "items" to chunk
                    )
                    val param = RequestHelper.getRequestParam(myPin, "batchQueryNegativeReview", body)
                    LogUtils.d(TAG, "获取会话标签参数：${Gson().toJson(body)}")
                    // The post runs on the IO dispatcher so the caller's dispatcher is not blocked
                    // by the network call.
                    val response = withContext(Dispatchers.IO) {
                        HttpRequestProxy.getInstance().post(param)
                    }
                    LogUtils.d(TAG, "获取会话标签响应：${compact(response)}")
                    // A null response throws, which the catch below turns into a failed Result.
                    if (response != null) {
                        val gsonResp = ResponseHelper.getResponseData<List<ConversationTag>>(response)
                        gsonResp
                    } else
                        throw NetException.Network.RESPONSE_IS_NULL
                }
                FlowEventBus.tryPost("updateConversationTag", conversationTags)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine actually stops instead of reporting an
            // ordinary failure.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }.onFailure {
            LogUtils.e(TAG, "获取会话标签失败：${it.message}")
        }
    }
}
