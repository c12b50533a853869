/*
 * Loads the merchant onboarding results for the signed-in account and publishes them through
 * LiveData. loadData optionally posts a cached list first, then calls the API, writes the fresh
 * list to the disk and memory caches, and posts it. A failed request posts null only when no
 * cached list was shown. The cache key is built once, when the ViewModel is created.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.OpenShopResult
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class SettleInModel(app: Application) : AndroidViewModel(app) {

    val app: Application = app

    val apiName = "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getMerchantsResult"


    /**
     * Observers may get two values per load, the cached list and then the network list, or null
     * after a failure with no cache.
     */
    private val merchantsData = MutableLiveData<ArrayList<OpenShopResult>>()

    // Cache key is the account pin (or "null" when not logged in) followed by the api name
    val cache: SettleInCache = SettleInCache(
        app,
        AccountHelper2.getLoginHelper()?.pin + apiName
    )


    fun getData(): MutableLiveData<ArrayList<OpenShopResult>> {
        return merchantsData
    }


    /**
     * 读取内存或者磁盘缓存
     *
     */
    fun loadData(useCache: Boolean = true) {
        // Set inside the coroutine once cached data is posted, so a later failed request does not
        // replace it with null.
        var hasCacheData = false
        viewModelScope.launch(AppDispatchers.io()) {
            if (useCache) {
                try {
                    // A null result means there is no entry. Exceptions are only logged, so the
                    // network request still runs.
                    val readCache = cache.readCache()
                    readCache?.let {
                        hasCacheData = true
                        merchantsData.postValue(readCache)
                    }
                } catch (e: Exception) {
                    Logger2.logInfo(e.message)
                }
            }

            // 请求接口
            val response = ApiManager.suspendRequest(request)
            // On failure the cached list stays visible; without a cache, null tells observers that
            // loading failed.
            if (!response.success()) {
                if (!hasCacheData) {
                    merchantsData.postValue(null)
                }
                return@launch
            }
            // Null elements are dropped before the list is cached and posted.
            val data = response.data?.filterNotNull() as ArrayList<OpenShopResult>
            // Both caches are written before posting, so the next cached load returns this same
            // list.
            withContext(Dispatchers.IO) {
                cache.saveDiskCache(data)
                cache.saveMemoryCache(data)
            }
            merchantsData.postValue(data)
        }
    }

    val request: ApiRequest<ArrayList<OpenShopResult>> = object : ApiRequest<ArrayList<OpenShopResult>>() {
        override fun getApi(): String {
            return apiName
        }

        // Sends {"param":{"belongType":...}}, using an empty string when nobody is signed in. It
        // is read again on every request.
        override fun getBody(): String {
            val jsonObject = JSONObject()
            val param = JSONObject()
            try {
                jsonObject.put("belongType", AccountHelper2.getLoginHelper()?.belongType ?: "")
                param.put("param", jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return param.toString()
        }

        // The TypeToken keeps the generic wrapper type so Gson can parse the response.
        override fun getType(): Type {
            return object :
                com.google.gson.reflect.TypeToken<ApiResponse<ArrayList<OpenShopResult>>>() {}.getType()
        }
    }


    /**
     * Appends extraKey to the base GsonCache key, so each account and API pair gets its own entry.
     */
    class SettleInCache(app: Application, val extraKey: String) :
        GsonCache<ArrayList<OpenShopResult>>(app) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

}
