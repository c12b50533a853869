/*
 * Supplies a merchant speed summary to the UI through LiveData, from a fixed offline default or
 * from cache plus a network request. loadData runs in a coroutine tied to the ViewModel's
 * lifetime: it may post cached data first, then posts the server result and stores it through the
 * nested cache. That cache's key holds the login pin, so each account keeps a separate entry.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.MerchantSpeedData
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type

class MerchantSpeedViewModel(app: Application) : AndroidViewModel(app) {
    val app = app
    val api4 = "dsm.grow.shop.newvender.queryNewVenderRuleHomePage"
    val liveData=MutableLiveData<MerchantSpeedData>()
    /**
     * A null login helper or pin turns into the text "null" inside the key, so all such sessions
     * share one entry.
     */
    val cache: KeyedSpeedCache = KeyedSpeedCache(app, "${AccountHelper2.getLoginHelper()?.pin}dsm.grow.shop.newvender.queryNewVenderRuleHomePagev2")

    val request = object : ApiRequest<MerchantSpeedData>() {
        override fun getApi(): String = api4

        // Sends {"request":{"data":{"business":"GROW_SHOP_APP"}}} as the body.
        override fun getBody(): String {
            val requestBody = JSONObject().apply {
                put("request", JSONObject().apply {
                    put("data", JSONObject().apply {
                        put("business", "GROW_SHOP_APP")
                    })
                })
            }
            return requestBody.toString()
        }

        override fun getType(): Type {
            // The anonymous TypeToken keeps the generic argument, so the response parses as
            // ApiResponse<MerchantSpeedData>.
            return object : TypeToken<ApiResponse<MerchantSpeedData>>() {}.type
        }
    }

    /**
     * isOfflineData takes precedence and makes no request. With needDiskCache false, a failed
     * request always posts null.
     */
    fun loadData(needDiskCache: Boolean = true, isOfflineData: Boolean = false) {
        if (isOfflineData) {
            postDefaultData()
            return
        }
        // Set once cached data is posted, so a later failed request does not overwrite it with
        // null.
        var hasData = false
        viewModelScope.launch(AppDispatchers.io()) {
            if (needDiskCache) {
                cache.readCache()?.let {
                    liveData.postValue(it)
                    hasData = true
                }
            }
            val resp =
                ApiManager.execute(request)
            if (resp.success()) {
                val data = resp.data
                // A successful response is posted even when its data is null, but only non-null
                // data is cached.
                liveData.postValue(data)
                data?.let {
                    withContext(Dispatchers.IO) {
                        cache.saveDiskCache(it)
                        cache.saveMemoryCache(it)
                    }
                }

            } else if (!hasData) {
                liveData.postValue(null)
            }
        }
    }

    private fun postDefaultData() {
        val defData=MerchantSpeedData(
            true,
            "19999",
            "0",
            "去完成目标，获更多加速",
            0,
            "家",
            "发布商品",
            "",
            "https://app.example/JMRouter/flutter/openFlutter?moduleId=growth&api=growthCenterHome",
            "",
            "",
            "待发品",
            "",
            "19999",
            "家"
        )
        liveData.postValue(defData)

    }


    class KeyedSpeedCache(app: Application, val extraKey: String) :
        GsonCache<MerchantSpeedData>(app) {
        override fun generateKey(): String {
            // Appends the account-specific key to the base key, so entries do not collide across
            // accounts.
            return super.generateKey() + extraKey
        }
    }
}
