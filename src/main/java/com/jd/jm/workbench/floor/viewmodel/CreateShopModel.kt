/*
 * Loads the open-shop result for the logged-in account and publishes it through resultLiveData.
 * loadData first posts any cached copy, then runs the request object through ApiManager. On
 * success it saves the fresh result to disk and memory cache before posting it. The cache key
 * joins the account pin with the API name.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.entity.OpenShopResult
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

class CreateShopModel(val app: Application) : AndroidViewModel(app) {
    private val apiName: String = "dsm.jmapp.ruzhu.RuZhuWorkbenchProvider.getWantsOpenShop"

    val resultLiveData: MutableLiveData<OpenShopResult?> = MutableLiveData()

    /**
     * The key is computed once, when the model is created, so a later account switch keeps using
     * the first pin.
     */
    val cache = ExtraKeyCache(
        app,
        AccountHelper2.getLoginHelper()?.pin+apiName
    )


    fun loadData(useCache: Boolean = true) {
        var hasCache = false
        viewModelScope.launch(AppDispatchers.io()) {
            if (useCache) {
                try {
                    val cacheResult = cache.readCache()
                    if (cacheResult != null) {
                        hasCache = true
                        resultLiveData.postValue(cacheResult)
                    }
                } catch (e: Exception) {
                    Logger2.logInfo(e.message)
                }
            }
            // This local shadows the request property, and the property is what gets executed.
            val request = ApiManager.execute(request)
            if (request.success()) {
                val result = request.data
                // A successful call with no data posts null, which replaces any cached value
                // posted earlier.
                if (result == null) {
                    resultLiveData.postValue(null)
                } else {
                    withContext(Dispatchers.IO) {
                        //缓存新数据
                        cache.saveDiskCache(result)
                        cache.saveMemoryCache(result)
                    }
                    resultLiveData.postValue(result)
                }
            } else {
                if (!hasCache) {
                    /**
                     * 如果没有缓存，则将结果 [resultLiveData] 设置为 null
                     */
                    resultLiveData.postValue(null)
                }

            }
        }
    }

    val request = object : ApiRequest<OpenShopResult>() {
        override fun getApi() = apiName
        // Produces {"param":{"belongType":...}}, with an empty belongType when there is no login
        // helper.
        override fun getBody(): String {
            val param = JSONObject()
            val jsonRoot = JSONObject()
            try {
                param.put("belongType",
                    AccountHelper2.getLoginHelper()?.belongType ?: "")
                jsonRoot.put("param", param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonRoot.toString()
        }
        // The Gson type describes the ApiResponse wrapper, so its data is parsed as
        // OpenShopResult.
        override fun getType(): Type =
            object : TypeToken<ApiResponse<OpenShopResult>>() {}.type
    }

    class ExtraKeyCache(app: Application, val extraKey: String) :
        GsonCache<OpenShopResult>(app) {
        /**
         * Appending extraKey to the base key keeps a separate cache entry for each account pin.
         */
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }
}
