/*
 * Loads notification cards for one source: cached cards are shown first, then the network result
 * is transformed into display models. loadData posts the cache and sends an ErrorNotifyRequest
 * whose body comes back from buildRequestBody. It then suspends until ApiManager calls back, and
 * either falls back to the cache on failure or posts the fresh models and saves or clears them.
 * Observers get results only through notifyLiveData, and the cache key combines source and
 * account.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.inspire.model.InspireNotificationModel
import com.jd.jm.cbench.entity.InspireNotificationItem
import com.jd.jm.cbench.entity.InspireNotificationTransformInput
import com.jd.jm.cbench.floor.transform.InspireNotificationTransformer
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.GsonCache
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.transform.base.TransformerContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import org.json.JSONException
import org.json.JSONObject

class ErrorNotifyVM(val from: String, val app: Application) : AndroidViewModel(app) {

    val cache = ErrorNotifyCache(app, from)
    /**
     * The first value is false only when the request failed and the cache held an empty list;
     * every other post carries true.
     */
    val notifyLiveData = MutableLiveData<Pair<Boolean, List<InspireNotificationModel>>?>()
    private val apiFunction = "dsm.shop.center.inspireReferralFacade.findNotification"
    private val transformer = InspireNotificationTransformer()

    /**
     * Produces {"request":{"belongParam":{client, businessFieldCode,
     * source},"bizRequest":{"contactPoint":"notification"}},"ext":{}}; a JSONException is printed,
     * and the partly filled object is still returned.
     */
    internal fun buildRequestBody(source: String): String {
        val jsonObject = JSONObject()
        val requestObject = JSONObject()
        val belongObject = JSONObject()
        val paramsObject = JSONObject()
        val extObject = JSONObject()
        try {
            belongObject.put("client", "mobile")
            // 此处选用 PinUserCache.getInstance().getCurrentUser(true) 来获取数据
            val businessFieldCode = PinUserCache.getInstance().getCurrentUser(true)?.belongType ?: ""
            // With no current user, the code is sent as an empty string.
            belongObject.put("businessFieldCode",businessFieldCode)
            belongObject.put("source", source)
            paramsObject.put("contactPoint", "notification")
            requestObject.put("belongParam", belongObject)
            requestObject.put("bizRequest", paramsObject)
            jsonObject.put("request", requestObject)
            jsonObject.put("ext", extObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return jsonObject.toString()
    }

    fun loadData() {
        viewModelScope.launch(context = AppDispatchers.coroutineContext()) {
            // An empty or missing cache posts nothing here, so observers see nothing until the
            // network step posts.
            val cacheData = cache.readCache() as List<InspireNotificationModel>?
            if (cacheData?.isNotEmpty() == true) {
                notifyLiveData.postValue(true to cacheData)
            }

            val networkRequest = ErrorNotifyRequest(apiFunction, "1.0", true, this@ErrorNotifyVM)
            networkRequest.setConverter(null)
            // 仅当返回类型为 String 时才使用直接转换
            if (List::class.java as Class<*> == String::class.java) {
                networkRequest.setConverter(ErrorNotifyConverter())
            }
            // Suspends on the IO dispatcher until ApiManager's callback delivers the response.
            val apiResponse = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { cancellableContinuation ->
                    ApiManager.post<List<InspireNotificationItem>>(cancellableContinuation, networkRequest) {
                        // Resuming only while active stops a callback that arrives after
                        // cancellation, or a second callback, from resuming the continuation
                        // again.
                        if (cancellableContinuation.isActive) {
                            cancellableContinuation.resume(it)
                        }
                    }
                }
            }

            // On failure the cache is read again: null posts nothing, an empty list posts false
            // with an empty list, and otherwise the cached models are posted.
            if (!apiResponse.success()) {
                val inspireCache = cache.readCache() as List<InspireNotificationModel>?
                if (inspireCache != null) {
                    if (inspireCache.isNotEmpty()) {
                        notifyLiveData.postValue(true to inspireCache)
                    } else {
                        notifyLiveData.postValue(false to emptyList())
                    }
                }
                return@launch
            }
            // Each non-null item is paired with each of its non-null instances, and null transform
            // results are dropped; items with 3 and 0 instances give at most 3 models, and null
            // data gives an empty list.
            val notifyModels = apiResponse.data?.filterNotNull()?.flatMap { notifyItem ->
                notifyItem.instanceDetail?.filterNotNull()?.mapNotNull { instance ->
                    transformer.transform(
                        InspireNotificationTransformInput(notifyItem, instance),
                        TransformerContext(this@ErrorNotifyVM.apiFunction, apiResponse.dsmTraceId)
                    )
                }.orEmpty()
            }.orEmpty()
            notifyLiveData.postValue(true to notifyModels)
            // An empty result removes the stored entry instead of saving an empty list.
            if (notifyModels.isEmpty()) {
                cache.remove()
            } else {
                cache.saveDiskCacheImp(notifyModels)
            }
        }
    }

    /**
     * Returns an ErrorNotifyVM whatever class is requested, so it serves only that view model
     * type.
     */
    class ErrorNotifyFactory(val from: String, val app: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ErrorNotifyVM(from, app) as T
        }
    }

    inner class ErrorNotifyCache(app: Application, val from: String) : GsonCache<List<InspireNotificationModel>>(app) {
        override fun generateKey(): String {
            // The pin keeps caches separate per account as well as per source; a null login helper
            // puts "null" into the key.
            return "${from}_ErrorNotify_${AccountHelper2.getLoginHelper()?.pin}"
        }
    }

    companion object {
        const val HOME_PAGE = "home"
    }
}
