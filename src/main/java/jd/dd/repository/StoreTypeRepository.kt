package jd.dd.repository

import java.util.concurrent.ConcurrentHashMap

import jd.dd.api.StoreApi
import jd.dd.network.response.GetStoreInfoResponse

/**
 * 사용자별 Store Type 캐시를 관리하는 Repository
 * userMode와 jfId를 조합한 키로 각 사용자의 storeType을 독립적으로 관리
 */
object StoreTypeRepository {
    /**
     * Entries are never removed, so a cached type stays for the life of the process.
     */
    private val userStoreType = ConcurrentHashMap<String, Int>()

    /**
     * 캐시 키 생성 (userMode, jfId 조합)
     */
    private fun getCacheKey(userMode: String, jfId: String): String {
        // Parentheses keep the parts apart, e.g. "(A)_(42)".
        return "($userMode)_($jfId)"
    }

    /**
     * storeType을 조회합니다.
     * 캐시에 있으면 즉시 반환, 없으면 API 호출 후 캐시 저장
     */
    suspend fun getStoreType(userMode: String, jfId: String): Result<Int> {
        val cacheKey = getCacheKey(userMode, jfId)
        
        // 1. 캐시 확인
        userStoreType[cacheKey]?.let {
            return Result.success(it)
        }
        
        // 2. 캐시에 없으면 API 호출
        return fetchAndCacheStoreType(userMode, cacheKey)
    }

    /**
     * API 호출 후 결과를 캐시에 저장
     */
    private suspend fun fetchAndCacheStoreType(userMode: String, cacheKey: String): Result<Int> {
        // Only userMode goes to the API; jfId only separates cache entries. Two callers missing
        // together both call it, and the later write stays.
        val result = StoreApi.getStoreInfo(userMode)
        // Failures are not cached, so the next call retries. A null waiterType returns a
        // failure.
        return result.fold(
            onSuccess = { response: GetStoreInfoResponse ->
                val waiterType = response.waiterType ?: return Result.failure(Exception("Waiter type is null"))
                // 캐시 저장
                userStoreType[cacheKey] = waiterType
                Result.success(waiterType)
            },
            onFailure = { Result.failure(it) }
        )
    }
}
