/*
 * ViewModel that loads growth-acceleration rule data through ApiManager and exposes it as Compose
 * state. queryNewVenderRule must run in a coroutine. When asked to, it first fills the state from
 * a per-account cache and then runs the request. If the request succeeds with data, it updates the
 * status, description and show flag, then writes the entity to the disk and memory cache on the IO
 * dispatcher.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.ixvono.growth.entity.AccelerateStatus
import com.ixvono.growth.entity.GrowAccelerateEntity
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class GrowAccelerateViewModel(private val app: Application) : AndroidViewModel(app) {

    val api8 = "dsm.grow.shop.newvender.queryNewVenderRuleCZ"
    /**
     * The key joins the login pin with the API name, so each account has its own cache. If there
     * is no login helper, the prefix becomes the text null.
     */
    val cache = GrowAccelerateCache(getApp(), 110012, AccountHelper2.getLoginHelper()?.pin + api8)
    val flowRightsDesc = mutableStateOf("") // 流量描述
    /**
     * Stays at the None code until the cache or the network gives a status.
     */
    val accelerateStatus: MutableState<Int> = mutableIntStateOf(AccelerateStatus.None.code())
    val showFlag = mutableStateOf("")

    fun getApp(): Application {
        return app
    }

    suspend fun queryNewVenderRule(isLoadCache: Boolean = true) {
        val request = object : ApiRequest<GrowAccelerateEntity>() {
            override fun getApi(): String {
                return api8
            }

            override fun getVersion(): String {
                return "1.0"
            }

            // Builds the body {"request":{"data":{"business":"GROW_SHOP_APP"}}}.
            override fun getBody(): String {
                val data = JSONObject()
                val reques = JSONObject()
                val jsonObject = JSONObject()
                try {
                    data.put("business", "GROW_SHOP_APP")
                    reques.put("data", data)
                    jsonObject.put("request", reques)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return jsonObject.toString()
            }

            override fun getType(): Type {
                return GrowAccelerateResponseType().type
            }

        }
        // Cached values reach the UI before the network answers. A failed cache read is only
        // logged, and the request still runs.
        if (isLoadCache) {
            try {
                cache.readCache()?.let {
                    accelerateStatus.value = it.accelerateStatus ?: AccelerateStatus.None.code()
                    flowRightsDesc.value = it.flowRightsDesc ?: ""

                }
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
        val rsp = ApiManager.execute(request)
        // If the request fails or returns no data, the state keeps whatever the cache supplied.
        if (rsp.success()) {
            rsp.data?.let {
                if (it.isShow == true) showFlag.value= "1" else showFlag.value= "0"
                accelerateStatus.value = it.accelerateStatus ?: AccelerateStatus.None.code()
                // After this, showFlag is 1 only for the NotObtained, Accelerating, Pause and End
                // statuses and 0 for all others, including a missing status.
                when(accelerateStatus.value) {
                    AccelerateStatus.NotObtained.code(),
                        AccelerateStatus.Accelerating.code(),
                        AccelerateStatus.Pause.code(),
                        AccelerateStatus.End.code() ->{
                            showFlag.value = "1"
                        }
                    else -> {
                        showFlag.value = "0"
                    }
                }
                flowRightsDesc.value = it.flowRightsDesc ?: ""
                // State is updated on the caller's context first; only the cache writes are moved
                // to IO.
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(it)
                    cache.saveMemoryCache(it)
                }
            }
        }
    }

    // 增速数据本地缓存
    class GrowAccelerateCache(
        app: Application,
        val bizId: Int,
        val extraKey: String
    ) :
        GsonCache<GrowAccelerateEntity?>(app) {
        /**
         * Appends the account-specific extraKey to the base key, so different accounts never read
         * each other's entries.
         */
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }
}
