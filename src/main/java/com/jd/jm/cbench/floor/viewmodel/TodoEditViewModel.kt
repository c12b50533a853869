/*
 * Loads the shop to-do items, shows them split into displayed and hidden lists, and saves the
 * user's edited split back to the server. getAllData first publishes what the cache holds, then
 * fetches fresh data, stores it in both caches and publishes it again. If the fetch fails and
 * nothing was shown yet, it tries the cache once more. Both methods run on viewModelScope, turn
 * callback-based ApiManager posts into suspending calls, and report only through LiveData posted
 * from background threads.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.jd.jm.cbench.floor.transform.ShopNotifyTransformer
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.constants.TodoDateEntity
import com.jd.jm.workbench.floor.transform.toTodoDateEntity
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import app.inspire.model.ShopNotifyViewBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

@StabilityInferred(parameters = 0)
class TodoEditViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * loading and syncing act as gates: while either holds true, fresh network data still updates
     * the cache but is not published.
     */
    val loading = MutableLiveData<Boolean>(false)
    val displayItems = MutableLiveData<ArrayList<TodoDateEntity>>()
    val hiddenItems = MutableLiveData<ArrayList<TodoDateEntity>>()
    val syncing = MutableLiveData<Boolean>()
    /**
     * The first element tells whether the save succeeded, and the second is the message to show.
     */
    val saveResult = MutableLiveData<Pair<Boolean, String>>()

    val cache = TodoDataCache("dsm.jm.appData.shopNotify.getMobileShopNotify")
    private val transformer = ShopNotifyTransformer()
    /**
     * Set only after cached data reaches the lists; nothing here resets it, so once true it stays
     * true.
     */
    private var cacheLoaded = false

    /**
     * Splits the transformed items by their display flag, keeping their order, and posts both
     * lists; postValue lets this run from the IO coroutine.
     */
    private fun publishResult(result: ShopNotifyViewBean) {
        val displayList = ArrayList<TodoDateEntity>()
        val hiddenList = ArrayList<TodoDateEntity>()
        for (notifyItemViewBean in result.itemList) {
            val todoDateEntity = notifyItemViewBean.toTodoDateEntity()
            if (notifyItemViewBean.display) {
                displayList.add(todoDateEntity)
            } else {
                hiddenList.add(todoDateEntity)
            }
        }
        hiddenItems.postValue(hiddenList)
        displayItems.postValue(displayList)
    }

    fun getAllData() {
        viewModelScope.launch(AppDispatchers.io()) {
            // 1. 先加载缓存
            val cachedData = withContext(Dispatchers.IO) {
                cache.readCache()
            }
            // A null cache read or a null transform result leaves the lists untouched and
            // cacheLoaded false.
            if (cachedData != null) {
                val result = transformer.transform(
                    cachedData,
                    TransformerContext("dsm.jm.appData.shopNotify.getMobileShopNotify", null)
                ) as ShopNotifyViewBean?
                if (result != null) {
                    publishResult(result)
                    cacheLoaded = true
                }
            }

            // 2. 请求网络数据
            val request = ShopNotifyRequest("dsm.jm.appData.shopNotify.getMobileShopNotify", "1.0", true)
            request.setConverter(null)
            if (ShopNotifyResponse::class.java == String::class.java) {
                request.setConverter(ShopNotifyConverter())
            }
            val response = withContext(Dispatchers.IO) {
                // Bridges the callback API into this coroutine; resuming only while the
                // continuation is active drops a reply that arrives after cancellation.
                suspendCancellableCoroutine<ApiResponse<ShopNotifyResponse>> { cont ->
                    ApiManager.post(cont, request) { r ->
                        if (cont.isActive) cont.resume(r)
                    }
                }
            }
            val responseData = response.data
            // Data counts as usable only when the call succeeded and both data and its itemList
            // are non-null; anything else goes to the fallback branch.
            if (response.success() && responseData != null && responseData.itemList != null) {
                // 3. 更新缓存
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(responseData)
                    cache.saveMemoryCache(responseData)
                }
                val hasLoading = loading.value == true
                // syncing starts with no value, so null compares as not syncing; for example,
                // loading false and syncing null lets the fresh data through.
                val hasSyncing = syncing.value == true
                if (hasLoading || hasSyncing) {
                    return@launch
                }
                val result = transformer.transform(
                    responseData,
                    TransformerContext(
                        "dsm.jm.appData.shopNotify.getMobileShopNotify",
                        response.dsmTraceId
                    )
                ) as ShopNotifyViewBean?
                if (result != null) {
                    publishResult(result)
                }
            } else {
                // 请求失败且尚未展示缓存时，再读一次缓存
                if (!cacheLoaded) {
                    // Runs only when the first read showed nothing, and may still return null,
                    // leaving the lists as they were.
                    val cachedFallback = withContext(Dispatchers.IO) {
                        cache.readCache()
                    }
                    if (cachedFallback != null) {
                        val fallbackResult = transformer.transform(
                            cachedFallback,
                            TransformerContext("dsm.jm.appData.shopNotify.getMobileShopNotify", null)
                        ) as ShopNotifyViewBean?
                        if (fallbackResult != null) {
                            publishResult(fallbackResult)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the ids are sent: fixData ids become showItem and otherData ids become otherItem, each
     * in list order.
     */
    fun saveData(fixData: List<TodoDateEntity>, otherData: List<TodoDateEntity>) {
        val displayList = ArrayList<String>()
        val hiddenList = ArrayList<String>()

        for (entity in fixData) {
            displayList.add(entity.id)
        }

        for (entity in otherData) {
            hiddenList.add(entity.id)
        }

        viewModelScope.launch(AppDispatchers.io()) {
            val request = SaveRequest("dsm.jm.appData.shopNotify.updMobileShopNotify", "1.0", true,
                displayList, hiddenList)
            request.setConverter(null)
            if (Boolean::class.java == String::class.java) {
                request.setConverter(BooleanConverter())
            }
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<Boolean>> { cont ->
                    ApiManager.post(cont, request) { r ->
                        if (cont.isActive) cont.resume(r)
                    }
                }
            }
            // A save counts only when the call succeeds and data is exactly true; null or false
            // data gives false with the server message, or 保存失败 if there is none.
            if (response.success() && response.data == true) {
                saveResult.postValue(Pair(true, "保存成功"))
            } else {
                saveResult.postValue(Pair(false, response.msg ?: "保存失败"))
            }
        }
    }
}
