/*
 * Wraps a coroutine-based network call that unbinds a scanned-login device in an RxJava
 * Observable. Each subscription launches a job on a shared IO scope. The job builds an ApiRequest,
 * suspends until ApiManager.post calls back, and maps the reply into a single
 * DeviceUnbindQrResponse before completing. Jobs are kept in a shared set that is always locked on
 * itself. Disposing a subscription cancels its own job, and cancelAll cancels every job still in
 * the set.
 */
package com.meltatix.login.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltatix.login.model.DeviceUnbindQrResponse
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import io.reactivex.Observable
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Device数据仓库（协程实现）
 */
object DeviceRepository {

    /** 协程作用域（SupervisorJob 保证子协程异常不影响其他） */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Shared by all calls and touched only inside synchronized(activeJobs), because subscriptions
     * and cancellations can arrive on different threads.
     */
    private val activeJobs = mutableSetOf<Job>()

    /**
     * The Observable does nothing until it is subscribed, and each subscription sends its own
     * request. It emits one item and then completes; errors are turned into an item with code -1
     * instead of reaching onError.
     */
    fun deleteScanLoginDevice(qrDeviceId:String): Observable<DeviceUnbindQrResponse>{
        return Observable.create { emitter ->
            val job = scope.launch {
                try {
                    val request = object : ApiRequest<DeviceUnbindQrResponse>() {
                        override fun getApi(): String = "dsm.pop.jm.user.service.DeviceProvider.deviceUnbindQr"
                        override fun getVersion(): String = "1.0"
                        override fun needLogin(): Boolean = true
                        override fun getBody(): String {
                            // 构建参数
                            val paramObj = JSONObject().apply {
                                // The body becomes {"param":{"qrDeviceId":...}}, so id "abc" gives
                                // {"param":{"qrDeviceId":"abc"}}.
                                put("qrDeviceId", qrDeviceId)
                            }
                            val request = JSONObject().apply {
                                put("param", paramObj)
                            }
                            return request.toString()
                        }
                        override fun getType(): Type {
                            // The anonymous TypeToken subclass keeps the full generic type
                            // ApiResponse<DeviceUnbindQrResponse> available at runtime.
                            return object : TypeToken<ApiResponse<DeviceUnbindQrResponse>>() {}.type
                        }
                    }
                    if (DeviceUnbindQrResponse::class.java == String::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        request.setConverter(object : BeanConverter {
                            override fun covert2Bean(result: String): DeviceUnbindQrResponse = Gson().fromJson(result, DeviceUnbindQrResponse::class.java)
                        })
                    }

                    val response = withContext(Dispatchers.IO) {
                        // Turns the callback API into a suspending call, and the isActive check
                        // drops a reply that arrives after cancellation.
                        suspendCancellableCoroutine<ApiResponse<DeviceUnbindQrResponse>> { continuation ->
                            ApiManager.post(continuation, request) { response ->
                                if (continuation.isActive) {
                                    continuation.resume(response)
                                }
                            }
                        }
                    }

                    // Nothing is emitted to a subscriber that has already disposed.
                    if (!emitter.isDisposed) {
                        // Only code and msg are copied from the response envelope.
                        val result = DeviceUnbindQrResponse(
                            code = response.code,
                            msg = response.msg,

                        )
                        emitter.onNext(result)
                        emitter.onComplete()
                    }
                } catch (e: Exception) {
                    // Network and parsing failures end up here, and so does cancellation. If
                    // cancelAll cancels a job whose emitter is still live, the subscriber receives
                    // a code -1 item.
                    if (!emitter.isDisposed) {
                        emitter.onNext(
                            DeviceUnbindQrResponse(
                                code = -1,
                                msg = "设备解绑异常: ${e.message}"
                            )
                        )
                        emitter.onComplete()
                    }
                }
            }

            // Tracking the job lets cancelAll reach it.
            synchronized(activeJobs) { activeJobs.add(job) }
            // Disposing the subscription cancels this job and removes it from the set.
            emitter.setCancellable { cancelJob(job) }

        }
    }


    /** 取消指定任务 */
    private fun cancelJob(job: Job) {
        job.cancel()
        synchronized(activeJobs) { activeJobs.remove(job) }
    }

    /** 取消所有任务 */
    fun cancelAll() {
        synchronized(activeJobs) {
            // All tracked jobs are cancelled and the set is emptied while the same lock is held.
            activeJobs.forEach { it.cancel() }
            activeJobs.clear()
        }
    }
}
