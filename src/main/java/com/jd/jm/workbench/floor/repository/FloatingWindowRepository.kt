/*
 * Fetches the floating-window ad from the dsm API and turns it into a view bean. getFloatAd builds
 * a request, suspends on ApiManager.post until its callback resumes, and converts a successful
 * payload. Every failure other than cancellation becomes null. getFloatAdWithCallback runs the
 * same path through CoroutineManager and the adapter for callers that do not use coroutines.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.FloatingWindowData
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean
import com.jd.jm.workbench.floor.transform.toFloatingWindowModel
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.CoroutineManager
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class FloatingWindowRepository {

    val apiName = "dsm.jm.center.advertising.floatingWindow"

    /**
     * 获取浮窗广告数据
     */
    suspend fun getFloatAd(): FloatingWindowViewBean? = try {
          // The converter is cleared first, so the default parsing applies unless the String check
          // below installs the raw-text converter.
          val request = FloatingWindowRequest(
            api = apiName,
            version = "1.0",
            loginRequired = true
        ).apply { setConverter(null) }

            if (FloatingWindowData::class.java == String::class.java) {
            // 原始数据
              request.setConverter(FloatingWindowConverter())
        }
          val data = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<FloatingWindowData>> { continuation ->
                ApiManager.post(continuation, request) { result ->
                    if (continuation.isActive) {
                        // The isActive check stops a late callback from resuming a continuation
                        // that has already been cancelled.
                        continuation.resume(result)
                    }
                }
            }
        }
        // Null is returned when success() is false or the payload is missing, as well as when an
        // exception is caught.
        val bean = data.data
        // 转换数据
        if (data.success() && bean != null) bean.toFloatingWindowModel() else null
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine's cancellation still propagates instead of
        // being swallowed as a null result.
        throw e
    } catch (e: Exception) {
        // Any other exception, including failures in the transform, yields null instead of propagating
        // to the caller.
        null
    }

    /**
     * 获取浮窗广告数据
     */
    fun getFloatAdWithCallback(callback: FloatingWindowCallback) {
        val callSuccessCoroutineManager = CoroutineManager()
        callSuccessCoroutineManager.execute(
            { getFloatAd() },
            FloatingWindowCallbackAdapter(callback),
            true
        )
    }

    fun release() {
    }

    interface FloatingWindowCallback {
        fun onSuccess(data: FloatingWindowViewBean? = null)
        fun onFailure(error: String)
    }
}
