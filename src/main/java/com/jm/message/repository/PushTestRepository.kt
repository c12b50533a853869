/*
 * Asks the server whether push works for this device and logged-in user, and reduces the reply to
 * a yes or no. testPush builds a CheckPushRequest, turns ApiManager's callback into a suspend
 * call, and returns true only for a successful reply with data; any exception yields false.
 * testPushWithCallback runs testPush on this object's IO scope and reports the result on the main
 * thread. After cancel stops that scope, later launches never run.
 */
package com.jm.message.repository

import com.jm.message.model.PushTestResponse
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.resume

class PushTestRepository {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    fun cancel() {
        if (scope.isActive) {
            scope.cancel()
        }
    }

    suspend fun testPush(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val deviceId = CommonUtils.getOrCreateDeviceId()
                val pin = AccountHelper2.getLoginHelper()?.pin

                val apiManager = ApiManager
                val request = CheckPushRequest(
                    "dsm.pop.jm.msg.center.MobileAlivesetJsfService.checkPush",
                    "1.0",
                    true,
                    pin,
                    deviceId
                )
                request.converter = null
                // A String response type is handed over raw instead of being parsed
                if ((PushTestResponse::class.java as Class<*>) == String::class.java) {
                    request.converter = PushResultConverter()
                }
                val response = withContext(Dispatchers.IO) {
                    // Resumes only while the continuation is active, so a reply that arrives after
                    // cancellation is dropped.
                    suspendCancellableCoroutine<ApiResponse<PushTestResponse>> { continuation ->
                        apiManager.post(continuation, request) { result ->
                            if (continuation.isActive) continuation.resume(result)
                        }
                    }
                }

                // A success status with null data still counts as failure.
                response.success() && response.data != null
            } catch (e: Exception) {
                false
            }
        }
    }

    fun testPushWithCallback(callback: Callback2) {
        // Held weakly so a pending test does not keep the caller alive. If the caller has been
        // collected, the result is dropped.
        val weakCallback = WeakReference(callback)
        scope.launch {
            try {
                val result = testPush()

                withContext(Dispatchers.Main) {
                    if (result) {
                        weakCallback.get()?.onSuccess()
                    } else {
                        weakCallback.get()?.onFailure("测试失败")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    weakCallback.get()?.onFailure("异常: ${e.message}")
                }
            }
        }
    }

    interface Callback2 {
        fun onSuccess()
        fun onFailure(message: String)
    }
}
