/*
 * Fetches a true/false banner flag from a remote API and exposes it to Compose as a string state:
 * empty before anything is known, "1" for true and "0" otherwise. requestBanner is a suspend
 * function that runs in the caller's coroutine. It first applies any cached flag for the account,
 * then calls the API. On success it updates the state and stores a non-null result in the disk and
 * memory cache.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class GrowBannerViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Keyed the same way as the announcement cache, but stores a single Boolean.
     */
    @StabilityInferred(parameters = 0)
    class BannerCache(
        application: Application,
        val requestCode: Int,
        val extraKey: String
    ) : GsonCache<Boolean>(application) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    /**
     * Written directly by requestBanner, so updates happen on whatever dispatcher the caller uses.
     */
    private val bannerState = mutableStateOf("")

    val apiName = "dsm.grow.shop.smallshop.showRightBanner"

    // Cache key is scoped to the logged-in account's pin
    private val cache = BannerCache(
        app, 11, "${AccountHelper2.getLoginHelper()?.pin}$apiName"
    )

    /**
     * Exposes the state read-only, so only requestBanner changes it.
     */
    fun getBannerState(): State<String> = bannerState

    suspend fun requestBanner(useCache: Boolean = true) {
        val req = object : ApiRequest<Boolean>() {
            // Sends {"request":{"data":{}}}, a request with no parameters.
            override fun getBody(): String {
                val request = JSONObject()
                val body = JSONObject()
                val data = JSONObject()
                try {
                    body.put("data", data)
                    request.put("request", body)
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
                return object : TypeToken<ApiResponse<Boolean>>() {}.type
            }

        }
        var cacheRead = false
        if (useCache) {
            try {
                cache.readCache()?.let {
                    // A cached false gives "0", the same as a false network result.
                    bannerState.value = if (it == true) "1" else "0"
                    cacheRead = true
                }
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
        val res = ApiManager.suspendRequest(req)
        if (res.success()) {
            // A success with null data also shows "0", but nothing is cached for it, so the
            // previously cached value stays.
            bannerState.value = if (res.data == true) "1" else "0"
            res.data?.let {
                // Only the cache write moves to Dispatchers.IO; the state was already set in the
                // caller's context.
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(it)
                    cache.saveMemoryCache(it)
                }
            }
        }
    }
}
