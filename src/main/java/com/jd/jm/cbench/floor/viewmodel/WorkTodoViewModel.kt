/*
 * Loads the shop to-do list for the signed-in account's role and publishes it through LiveData. If
 * the request fails, it falls back to a cached response. getTodo posts the request and suspends
 * until the callback answers. A good response is cached and then converted by the transformer.
 * Both the fresh and cached paths end in dispatchTodoResult, and only a missing cache posts
 * directly.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.jd.jm.cbench.floor.transform.ShopNotifyTransformer
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.constants.TodoDateEntity
import com.jd.jm.workbench.floor.transform.toTodoDateEntity
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.TransformerContext
import com.meltatix.utils.CollectionUtils2
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.inspire.model.ShopNotifyViewBean

class WorkTodoViewModel : ViewModel() {

    /**
     * shop notify
     */
    private val todoListLiveData = MutableLiveData<Pair<Int, List<TodoDateEntity>>>()
    /**
     * This returns the same mutable instance that the class writes to. The Int in each pair is a
     * status code chosen in getTodo or dispatchTodoResult.
     */
    val todoList get() = todoListLiveData

    /**
     * 待办数量
     */
    val countLiveData = MutableLiveData<Int>()

    /**
     * The cache is keyed by the same API name that getTodo requests, so a response saved here is
     * what getTodo reads back when a request fails.
     */
    val cache = TodoDataCache("dsm.jm.appData.shopNotify.getMobileShopNotify")
    private val transformer = ShopNotifyTransformer()

    fun getTodo() {
        viewModelScope.launch(AppDispatchers.io()) {
            val request = object : ApiRequest<ShopNotifyResponse>() {
                override fun getType(): Type = object : TypeToken<ApiResponse<ShopNotifyResponse>>() {}.type
                override fun getApi(): String = "dsm.jm.appData.shopNotify.getMobileShopNotify"
                override fun getVersion(): String = "1.0"
                override fun needLogin(): Boolean = true
                override fun getBody(): String {
                    return JSONObject().also { json ->
                        val params: MutableMap<String, Any> = JSONObject()
                        // When there is no user info service or belong type, the role code is sent
                        // as an empty string and the request still goes out.
                        val account = AccountHelper2.getUserInfoService()?.belongType ?: ""
                        params["roleCode"] = account
                        json["query"] = params
                    }.toString()
                }
            }
            request.converter = null
            // a String result type takes the raw response text as the bean
            if (ShopNotifyResponse::class.java == String::class.java) {
                request.converter = BeanConverter { result -> result as ShopNotifyResponse }
            }
            val p = withContext(Dispatchers.IO) {
                // suspend until the request callback delivers the response
                suspendCancellableCoroutine<ApiResponse<ShopNotifyResponse>> { continuation ->
                    ApiManager.post(continuation, request) {
                        // The callback resumes the continuation only while it is still waiting, so
                        // a response that arrives after cancellation is dropped.
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            val data = p.data
            // Only a successful response that carries both data and an item list counts as usable.
            // Anything else takes the cache path.
            if (p.success() && data != null && data.itemList != null) {
                // cache
                withContext(Dispatchers.IO) {
                    // Both caches are written before transforming, so a later failed request can
                    // read this response back.
                    cache.saveDiskCache(data)
                    cache.saveMemoryCache(data)
                }
                val transform =
                    transformer.transform(data, TransformerContext("dsm.jm.appData.shopNotify.getMobileShopNotify", p.dsmTraceId))
                // If the transform returns null, nothing is posted and both LiveData values stay
                // as they were.
                transform?.let { dispatchTodoResult(it) }
            } else {
                withContext(Dispatchers.IO) {
                    // cache
                    val notifyResponse = cache.readCache() as ShopNotifyResponse?
                    withContext(Dispatchers.Main){
                        if (notifyResponse != null) {
                            // The cached copy is transformed without a trace id.
                            val transformTask =
                                transformer.transform(
                                    notifyResponse,
                                    TransformerContext("dsm.jm.appData.shopNotify.getMobileShopNotify", null)
                                )
                            transformTask?.let { viewBean ->
                                dispatchTodoResult(viewBean)
                            }
                        } else {
                            // When there is neither usable network data nor a cache entry, status
                            // 104 is posted with an empty list.
                            todoListLiveData.postValue(104 to mutableListOf())
                        }
                    }
                }
            }
        }
    }

    private fun dispatchTodoResult(p: ShopNotifyViewBean) {
        val itemSize = p.itemList.size
        if (itemSize > 0) {
            // The count is taken before filtering. For example, three items where one has display
            // false and moveAble 0 post a count of 3 but a list of 2.
            countLiveData.postValue(itemSize)
            val filterModel = p.itemList
                .filter { floorItemViewBean ->
                    floorItemViewBean.display || floorItemViewBean.moveAble == 1
                }
                .map { floorItemViewBean -> floorItemViewBean.toTodoDateEntity() }.toMutableList()
            // Status 102 is posted even when filtering removed every item, so only a response with
            // zero items gets 103.
            if (CollectionUtils2.isListNotEmpty(filterModel)) {
                todoListLiveData.postValue(102 to filterModel)
            } else {
                todoListLiveData.postValue(102 to mutableListOf())
            }
        } else {
            todoListLiveData.postValue(103 to mutableListOf())
        }
    }
}
