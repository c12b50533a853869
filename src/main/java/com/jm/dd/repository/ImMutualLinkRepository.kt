/*
 * Loads the business node list over the network and keeps a disk and memory copy of each
 * successful result. When the call fails, returns no data or throws, it returns whatever the cache
 * can read instead. The callback-based ApiManager.post is turned into a suspend call on the IO
 * dispatcher. Results are mapped to view beans with toViewBean.
 */
package com.jm.dd.repository

import com.jm.dd.model.ImBizNodeGroupViewBean
import com.jm.dd.model.ImBizNodeResult
import com.jm.dd.model.ImMutualLinkCache
import com.jm.dd.transform.toViewBean
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ImMutualLinkRepository {

    private val api: String = "dsm.jm.center.ImMutualLinkJsf.getImBizNodeList"

    private val cache = ImMutualLinkCache(ApplicationHolder.getApplication(), api)

    suspend fun getImBizNodeList(): List<ImBizNodeGroupViewBean>? {
        return try {
            val request = ImBizNodeRequest(api, "1.0", needLogin = true)
            request.setConverter(null)
            if (ImBizNodeResult::class.java == String::class.java) {
                request.setConverter(object : BeanConverter {
                    override fun covert2Bean(result: String): Any = result as ImBizNodeResult
                })
            }
            val response: ApiResponse<ImBizNodeResult> = withContext(Dispatchers.IO) {
                // Suspends until ApiManager.post delivers its callback, which turns the callback
                // API into a suspend call.
                suspendCancellableCoroutine { continuation ->
                    ApiManager.post(continuation, request) { apiResponse ->
                        if (continuation.isActive) {
                            // Resuming only while active drops a callback that arrives after the
                            // coroutine was cancelled.
                            continuation.resume(apiResponse)
                        }
                    }
                }
            }

            // Only a successful response with non-null data replaces the cache. Anything else
            // falls through to the cached copy.
            if (response.success() && response.data != null) {
                val bean = response.data
                withContext(Dispatchers.IO) {
                    if (bean != null) {
                        // The disk copy is written before the memory copy, and both are written on
                        // the IO dispatcher.
                        cache.saveDiskCache(bean)
                        cache.saveMemoryCache(bean)
                    }
                }
                // A mapping failure yields null, but the new data has already been cached by this
                // point.
                try {
                    bean?.toViewBean()
                } catch (e: Exception) {
                    null
                }
            } else {
                // Request failed or returned no data: fall back to the cached result
                val cachedBean = withContext(Dispatchers.IO) {
                    cache.readCache()
                }
                cachedBean?.toViewBean()
            }
        } catch (e: Exception) {
            // Any exception from the request or from cache saving ends up here. An exception
            // thrown by readCache itself propagates to the caller.
            val memoryOrDiskBean = withContext(Dispatchers.IO) {
                cache.readCache()
            }
            if (memoryOrDiskBean != null) {
                memoryOrDiskBean.toViewBean()
            } else {
                null
            }
        }
    }
}
