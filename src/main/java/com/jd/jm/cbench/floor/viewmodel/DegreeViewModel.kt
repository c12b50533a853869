/*
 * Loads the home data for the logged-in account, publishes it through LiveData and keeps a
 * per-account cache as a fallback. getData turns the callback-based ApiManager.post into a
 * coroutine on the IO dispatcher. On success it posts the data, stores it in the disk and memory
 * caches and flags success. On failure it can post cached data instead, and successLiveData tells
 * whether any data was delivered.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class DegreeViewModel(val app: Application) : AndroidViewModel(app) {

    val apiName = "dsm.grow.ware.indextrade.IndexWareService.getIndexWareJmHome"
    val homeData = MutableLiveData<IndexWareJmHomeDTO>()
    val successLiveData = MutableLiveData<Boolean>()
    /**
     * The key joins the account pin, the API name and "v1". With no login helper, Kotlin's
     * template writes the text "null" in place of the pin.
     */
    val cache = DegreeCache(app, "${AccountHelper2.getLoginHelper()?.pin}${apiName}v1")

    fun getData(useCache: Boolean = true) {
        viewModelScope.launch {
            val request: DegreeRequest =
                DegreeRequest(apiName, "1.0", true)
            request.converter = null
            // A String result is handed over as is instead of being parsed
            if (IndexWareJmHomeDTO::class.java == String::class.java) {
                request.converter = DegreeConverter()
            }
            val response: ApiResponse<IndexWareJmHomeDTO> = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<IndexWareJmHomeDTO>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // The coroutine resumes only while still active, so a late callback after
                        // cancellation or after an earlier resume is dropped.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // A successful response with null data also falls through to the cache branch.
            if (response.success() && response.data != null) {
                response.data?.let {
                    homeData.postValue(it)
                    // The data is posted before the cache writes, so observers are not held up by
                    // disk IO.
                    withContext(Dispatchers.IO) {
                        cache.saveDiskCache(it)
                        cache.saveMemoryCache(it)
                    }
                }
                successLiveData.postValue(true)
            } else {
                // When useCache is false, a failed request reports failure at once without reading
                // any cache.
                if (useCache) {
                    withContext(Dispatchers.IO) {
                        val readCache = cache.readCache()
                        withContext(Dispatchers.Main) {
                            if (readCache != null) {
                                homeData.postValue(readCache)
                                successLiveData.postValue(true)
                            } else {
                                // No usable cache means failure, and homeData keeps its last
                                // value.
                                successLiveData.postValue(false)
                            }
                        }
                    }
                } else {
                    successLiveData.postValue(false)
                }
            }
        }
    }

    class DegreeCache(app: Application, val extraKey: String) :
        GsonCache<IndexWareJmHomeDTO>(app) {

        /**
         * Adding the per-account suffix gives each account its own cache entry.
         */
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }
}
