/*
 * Holds requests that hit a risk challenge in keyed pools and resends them, fails them or drops
 * them when the risk or login listener reports an outcome. executeRequestWithTag parses the risk
 * response, pools the request under HANDLE_POOL_KEY and starts risk handling on the foreground
 * activity. After that, onHandleSuccess stores the token and resends that pool, onHandleFailed
 * calls back every entry in it with an error, onLoginSuccess resends the LOGIN_POOL_KEY pool, and
 * onLogout cancels all pooled entries. The pools map is guarded by synchronizing on this instance.
 * getRequestHeaders adds the stored token to requests that carry an rpId.
 */
package com.obdanor.config

import com.alibaba.fastjson.JSONObject
import com.jd.jm.helper.defaultHandler
import com.obdanor.ability.riskhandle.JmRiskAbility
import com.obdanor.ability.riskhandle.RiskHandleListener
import com.obdanor.app.JmAppProxy
import com.meltatix.account.AccountHelper
import com.meltatix.entity.BaseTcpInterceptorDataEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.DsmRequestExecutor
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.rxbus.RxBus2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3

class DsmReqFailListener : DsmRequestExecutor, RiskHandleListener {
    /**
     * When non-null, used instead of JmRiskAbility.getHeaders() as the base header set.
     */
    private var extraHeaders: Map<String, String>? = null

    /**
     * Set by onHandleSuccess and sent as evToken in the X-Rp-Ext header.
     */
    private var riskToken: String? = null

    /**
     * Registering here is what routes the risk-handle and login callbacks to this instance.
     */
    init {
        // 初始化时设置监听
        JmRiskAbility.addListener(this)
    }

    /**
     * 请求池
     */
    private val pools = mutableMapOf<Int, MutableList<PendingRequest<Any>>>()

    /**
     * 添加请求到请求池，如果已存在，则取消之前的请求
     * @param continuation 协程
     * @param request 请求
     * @param function 回调
     * @param key 请求池key
     */
    @Synchronized
    private fun <T> addRequest(
        continuation: CancellableContinuation<in ApiResponse<T>?>,
        request: ApiRequest<T>,
        function: (ApiResponse<T>?) -> Unit,
        key: Int
    ) {
        // The list is stored back into the map so later removals act on the same list the map
        // holds.
        val poolList = pools[key] ?: mutableListOf()
        pools[key] = poolList

        // Equality uses only apiRequest, so indexOf finds an earlier entry for the same request
        // even though its continuation differs.
        val cache = PendingRequest(continuation, request, function) as PendingRequest<Any>
        val idx = poolList.indexOf(cache)
        // The old entry stays in the list here; its own cancellation handler removes it, and the
        // reentrant monitor lets that handler lock again inside this call.
        if (idx >= 0) {
            // 取消旧的请求
            poolList[idx].continuation.cancel()
        }
        // Removing the entry on cancel keeps the pool from holding requests whose callers have
        // gone away.
        continuation.invokeOnCancellation { synchronized(this@DsmReqFailListener) { poolList.remove(cache) } }
        poolList.add(cache)
    }

    @DelicateCoroutinesApi
    private fun resend(
        key: Int
    ) {
        val poolList = pools[key]
        // With nothing pooled, no coroutine is launched.
        if (poolList.isNullOrEmpty()) {
            return
        }

        // 执行重试
        GlobalScope.launch(Dispatchers.Main + defaultHandler) {
            // Takes the pending entries and empties the pool at the start, so entries added while
            // the resend coroutine is suspended on IO stay pooled for the next success.
            val iterator = synchronized(this@DsmReqFailListener) {
                poolList.toList().also { poolList.clear() }
            }.iterator()
            while (iterator.hasNext()) {
                val request = iterator.next()
                // Entries are enqueued one after another on IO, in the order they were pooled.
                withContext(Dispatchers.IO) {
                    // The stored request and its original callback are handed back to ApiManager.
                    ApiManager.enqueue(null, request.apiRequest,request.callback)
                }
            }
            // Each taken entry is handed to ApiManager once, so each request is resent once per
            // success.
        }
    }


    override fun <T> executeRequestWithTag(
        continuation: CancellableContinuation<in ApiResponse<T>?>,
        apiRequest: ApiRequest<T>,
        callback: (ApiResponse<T>?) -> Unit,
        response: String
    ) {
        val foregroundActivity = JmAppProxy.getCurrentActivity()
        // Without a foreground activity no challenge can be shown, so the caller gets -999 at once
        // and nothing is pooled.
        if (foregroundActivity == null) {
            callback(  ApiResponse.Companion.create(-999, "no foreground activity for risk handle"))
            return
        }
        // The pair's second value becomes rpId for the X-Rp-Ext header; its first value is passed
        // to launchRiskHandle.
        val tagResult = JmRiskAbility.parseResponse(response)
        apiRequest.rpId = tagResult.second
        // Counts how many times this request has hit a risk response.
        apiRequest.riskTimes++
        addRequest(continuation, apiRequest, callback, HANDLE_POOL_KEY)
        JmRiskAbility.launchRiskHandle(foregroundActivity, tagResult.first)
    }

    override fun <T> onNotLogin(
        continuation: CancellableContinuation<in ApiResponse<T>?>,
        apiRequest: ApiRequest<T>,
        callback: (ApiResponse<T>?) -> Unit
    ) {
        // Any exception here is logged instead of being thrown to the caller; the request is not
        // pooled and callback is not invoked.
        runCatching {
            // Both pin and A2 must be non-empty before the event can be posted.
            if (!apiRequest.provider.getPin().isNullOrEmpty() && !apiRequest.provider.getA2().isNullOrEmpty()) {
                // This return leaves onNotLogin itself, because runCatching is inline.
                val requestPin = apiRequest.provider.getPin() ?: return
                val userInfo = AccountHelper.getLoginHelper()
                // 请求的Pin与当前登录的用户一致
                if (userInfo != null && userInfo.pin != null && userInfo.pin == requestPin) {
                    // A resultCode of -1 with a re-login message is posted under the
                    // account-exception tag only when the request's pin matches the logged-in
                    // user.
                    val entity = BaseTcpInterceptorDataEntity()
                    entity.resultCode = -1
                    entity.errorMsg = "账号异常请重新登录"
                    RxBus2.getInstance().post(entity, "RXBUS_TCP_REQUEST_ACCOUNT_EXCEPTION")
                }
            }
        }.onFailure { e ->
            Logger3.logError { e.message ?: "DSmReqFailListener onNotLogin" }
        }
    }


    override fun <T> getRequestKey(apiRequest: ApiRequest<T>): String {
        // The key comes from the risk cookie for the application and the request's pin.
        return JmRiskAbility.getCookie(JmAppProxy.getInstance().application, apiRequest.provider.getPin())
    }

    override fun <T> getRequestHeaders(apiRequest: ApiRequest<T>): Map<String, String> {
        val headers: MutableMap<String, String> = mutableMapOf()
        headers.putAll(extraHeaders ?: JmRiskAbility.getHeaders())
        // The header is added only once both the challenge id and the token exist, for example
        // after onHandleSuccess on a request that went through executeRequestWithTag.
        if (!apiRequest.rpId.isNullOrEmpty() && !riskToken.isNullOrEmpty()) {
            val xRpExt = JSONObject()
            xRpExt.put("evToken", riskToken)
            xRpExt.put("rpId", apiRequest.rpId)
            headers["X-Rp-Ext"] = xRpExt.toString()
        }
        return headers
    }


    /**
     * 风控处理失败，风控请求池中的请求全部回调失败
     */
    override fun onHandleFailed(code: Int, msg: String) {
        // The snapshot and clear happen under the lock, and the callbacks run outside it.
        val requests = synchronized(this) {
            pools[HANDLE_POOL_KEY]?.let { list -> list.toList().also { list.clear() } }
        }
        if (requests.isNullOrEmpty()){
            return
        }
        val iterator = requests.iterator()
        while (iterator.hasNext()) {
            // Every entry gets the same -999 response whatever code and msg were reported; its
            // continuation is not cancelled here.
            iterator.next().callback(
                ApiResponse.Companion.create(-999, "response body is null")
            )
        }
    }

    @DelicateCoroutinesApi
    override fun onHandleSuccess(token: String) {
        // The token is stored before resending so the resent requests pick it up in
        // getRequestHeaders.
        riskToken = token
        resend(HANDLE_POOL_KEY)
    }

    @DelicateCoroutinesApi
    override fun onLoginSuccess() {
        resend(LOGIN_POOL_KEY)
    }

    override fun onLogout() {
        // Pending requests are dropped without a callback and their continuations are cancelled,
        // so their suspended callers are released.
        val pending = synchronized(this) { pools.values.flatten().also { pools.clear() } }
        // Cancellation runs outside the lock; each cancellation handler then locks and removes
        // from a list already detached from pools.
        pending.forEach { it.continuation.cancel() }
    }

    private class PendingRequest<T> internal constructor(
        val continuation: CancellableContinuation<in ApiResponse<T>?>,
        val apiRequest: ApiRequest<T>,
        val callback: (ApiResponse<T>?) -> Unit
    ) {
        /**
         * Two entries match when their apiRequest values are equal, which addRequest relies on to
         * replace a duplicate.
         */
        override fun equals(other: Any?): Boolean {
            if (other !is PendingRequest<*>) {
                return false
            }
            return apiRequest == other.apiRequest
        }

        override fun hashCode(): Int {
            return apiRequest.hashCode()
        }
    }


    companion object {
        /**
         * 登录请求池key
         */
        const val LOGIN_POOL_KEY = 1

        /**
         * 风控请求池key
         */
        const val HANDLE_POOL_KEY = 2
    }

}
