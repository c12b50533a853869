/*
 * Loads the work-flow floor. getMySettledProcessListNew posts a SettledProcessRequest through
 * ApiManager and suspends until its callback fires. A successful result is saved to the disk and
 * memory caches before it is mapped with toModuleModel. Every failure path falls back to the
 * cached data: an unsuccessful or empty response, a mapping error, or any exception.
 * getCachedViewBean reads that same cache directly, and all cache reads and writes run on
 * Dispatchers.IO.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.cache.WorkFlowFloorCache
import com.jd.jm.workbench.floor.model.WorkFlowFloorViewBean
import com.jd.jm.workbench.floor.model.WorkFlowListData
import com.jd.jm.workbench.floor.transform.toModuleModel
import com.meltatix.application.ApplicationHolder
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 我的工作流楼层仓库，负责从本地或服务端获取我的工作流楼层数据，并将其转换为可供前端显示的数据
 */
class WorkFlowFloorRepository {

    val apiName = "dsm.jm.center.MerchantsSettledProxy.getMySettledProcessListNew"
    private val cache = WorkFlowFloorCache(ApplicationHolder.currentApplication(), apiName)


    /**
     * 获取本地缓存的数据
     */
    suspend fun getCachedViewBean(): WorkFlowFloorViewBean? = withContext(Dispatchers.IO) {
        val workCardData = cache.readCache()
        workCardData?.toModuleModel()
    }

    /**
     * 请求服务端数据
     */
    suspend fun getMySettledProcessListNew(): WorkFlowFloorViewBean? {
        try {
            val request = SettledProcessRequest(apiName, "1.0", true)
            request.setConverter(null)
            if (WorkFlowListData::class ==
                String::class
            ) {
                request.setConverter(WorkFlowDataConverter())
            }
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<WorkFlowListData>> {
                    // The callback resumes only while the coroutine is still active, so a reply
                    // that arrives after cancellation is dropped instead of resuming a cancelled
                    // continuation.
                    ApiManager.post(it, request) { router: ApiResponse<WorkFlowListData> ->
                        if (it.isActive) it.resume(router)
                    }
                }
            }
            val workFlowListData = response.data
            // Both cache layers are written before mapping, so the saved data stays even if
            // toModuleModel then throws.
            return if (response.success() && workFlowListData != null) {
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(workFlowListData)
                    cache.saveMemoryCache(workFlowListData)
                }
                try {
                    workFlowListData.toModuleModel()
                } catch (e: Exception) {
                    withContext(Dispatchers.IO) {
                        cache.readCache()?.toModuleModel()
                    }
                }
            } else {
                withContext(Dispatchers.IO) {
                    cache.readCache()?.toModuleModel()
                }
            }
        } catch (exception: Exception) {
            // Any exception, including one from the request itself, returns the cached view bean,
            // or null when nothing is cached.
            return withContext(Dispatchers.IO) {
                cache.readCache()?.toModuleModel()
            }
        }
    }
}
