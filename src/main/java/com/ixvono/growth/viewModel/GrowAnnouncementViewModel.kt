/*
 * Fetches announcement material entries from a remote API and publishes them through a LiveData. A
 * per-account Gson cache lets stored data appear before the network answers. requestAnnouncement
 * builds the request and launches one coroutine. That coroutine first posts any cached list, then
 * runs the call, and on success posts the fresh list and writes it to the disk and memory cache.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class GrowAnnouncementViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Cache of material lists whose key is the base key with extraKey appended, so each account
     * and API pair gets its own entry; with no login helper the template inserts the text "null"
     * in place of the pin.
     */
    @StabilityInferred(parameters = 0)
    class AnnouncementCache(
        application: Application,
        val requestCode: Int,
        val extraKey: String
    ) : GsonCache<List<MaterialDTO>>(application) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    /**
     * Can receive two values per request, the cached list first and then the network list; nothing
     * is posted when the cache is empty and the call fails.
     */
    val announcements = MutableLiveData<List<MaterialDTO>>()

    val apiName = "dsm.vender.ads.center.AdServingJsfFacade.findAdList"

    // Cache key is scoped to the logged-in account's pin
    val cache = AnnouncementCache(
        app, 11223, "${AccountHelper2.getLoginHelper()?.pin}$apiName"
    )

    /**
     * Passing false skips only the cache read; a successful response is still written to the
     * cache.
     */
    fun requestAnnouncement(useCache: Boolean = true) {
        val req = object : ApiRequest<List<MaterialDTO>>() {
            // Sends
            // {"clientSource":{"appName","appId","channel"},"advServingParam":{"resourceId"}}; if
            // a put throws, the partly built object is still sent.
            override fun getBody(): String {
                val clientSource = JSONObject()
                val advServingParam = JSONObject()
                val request = JSONObject()
                try {
                    clientSource.put("appName", "jm-app-growth")
                    clientSource.put("appId", 27)
                    clientSource.put("channel", 1)
                    advServingParam.put("resourceId", "1961")
                    request.put("clientSource", clientSource)
                    request.put("advServingParam", advServingParam)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return request.toString()
            }

            override fun getVersion(): String? {
                return "1.0"
            }

            override fun getApi(): String {
                return apiName
            }

            override fun getType(): Type {
                // The anonymous TypeToken subclass keeps the full generic type, so the response
                // can be parsed as ApiResponse of a list of MaterialDTO.
                return object : TypeToken<ApiResponse<List<MaterialDTO>>>() {}.type
            }

        }
        viewModelScope.launch(AppDispatchers.io()) {
            if (useCache) {
                // A failing cache read is only logged, so the network request still runs.
                try {
                    val data = cache.readCache()
                    if (data != null) {
                        // postValue can be called from any thread, which matters because the
                        // coroutine runs on the AppDispatchers.io() dispatcher.
                        announcements.postValue(data)
                    }
                } catch (e: Exception) {
                    Logger2.logInfo(e.message)
                }
            }
            val res = ApiManager.execute(req)
            if (res.success()) {
                // Null elements are dropped and a null list becomes empty, so a success with no
                // data clears the shown list and caches the empty list.
                val data = res.data?.filterNotNull() ?: emptyList()
                announcements.postValue(data)
                // The cache is written after posting, so observers get the fresh list without
                // waiting for disk I/O.
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(data)
                    cache.saveMemoryCache(data)
                }
            }
        }
    }
}
