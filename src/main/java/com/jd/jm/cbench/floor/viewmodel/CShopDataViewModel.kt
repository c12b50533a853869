/*
 * Loads shop data for the logged-in account and exposes it to the UI through four LiveData fields.
 * loadData and refreshData both start fetchData, which posts a request to the API. On success the
 * result goes through processResult and is then saved to the disk and memory caches. When the
 * request fails or returns no data, the cached result is shown instead; if there is none, or it
 * cannot be processed, an empty list and an error are posted. processResult converts the raw
 * result with the transformer and fills the item, error, footer and loading fields.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.SzMobileShopDataResult
import com.jd.jm.cbench.floor.transform.SzMobileShopDataTransformer
import com.jd.jm.helper.AppDispatchers
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.transform.base.TransformerContext
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import logging.logDebug
import app.inspire.model.JumpAgreementViewBean
import app.inspire.model.ShopDataInfoBean
import app.inspire.model.ShopDataResultBean

class CShopDataViewModel(val app: Application) : AndroidViewModel(app) {


    private val transformer = SzMobileShopDataTransformer()

    val apiName = "dsm.jm.data.szShopData.getSzMobileShopData"
    /**
     * The cache key joins the account pin, the belong type, the API name and "v1", so each account
     * gets its own cache. It is built once, when the ViewModel is created; with no login helper,
     * the template inserts "null" for both values.
     */
    val cache =
        ShopDataCache(app, "${AccountHelper2.getLoginHelper()?.pin}${AccountHelper2.getLoginHelper()?.belongType}${apiName}v1")
    val itemsLiveData = MutableLiveData<List<ShopDataInfoBean>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val footerLiveData = MutableLiveData<JumpAgreementViewBean>()

    private fun processResult(it: SzMobileShopDataResult, traceId: String?){
        val result: ShopDataResultBean? =
            transformer.transform(
                it,
                TransformerContext(apiName, traceId)
            )
        // Only displayed items, ordered by their sort value, at most MAX_ITEMS of them
        val items =
            result?.modules?.flatMap { bean -> bean.infos }
                ?.filter { item -> item.display == true }
                ?.sortedWith(ShopItemComparator())
                ?.take(MAX_ITEMS)
        // The error flag takes the transformed result's slide value, and is true when the result
        // or slide is null.
        errorLiveData.postValue(result?.slide ?: true)
        // A null chain yields an empty list, so observers always receive a list, never null.
        itemsLiveData.postValue(items?.toMutableList() ?: ArrayList())
        // The footer is posted only when a jump agreement exists; otherwise observers keep the
        // previous footer.
        result?.jumpAgreement?.let(footerLiveData::postValue)
        loadingLiveData.postValue(false)
    }

    private fun fetchData(){
        viewModelScope.launch(AppDispatchers.io()) {
            val request = object : ApiRequest<SzMobileShopDataResult>() {
                override fun getApi(): String {
                    return apiName
                }

                override fun getVersion(): String {
                    return "1.0"
                }

                override fun getBody(): String {
                    return JSONObject().apply {
                        // The request body is {"szMobileShopDataQuery":{}}.
                        put("szMobileShopDataQuery", JSONObject())
                    }.toString()
                }

                override fun getType(): Type {
                    // The anonymous TypeToken subclass keeps the full generic type
                    // ApiResponse<SzMobileShopDataResult>, which plain class literals lose through
                    // erasure.
                    return object : TypeToken<ApiResponse<SzMobileShopDataResult>>() {}.type
                }

                override fun needLogin(): Boolean {
                    return true
                }
            }.apply {
                converter = if (SzMobileShopDataResult::class.java == String::class.java) {
                    BeanConverter { result -> result as SzMobileShopDataResult }
                } else {
                    null
                }
            }
            // The network call and cache I/O run on Dispatchers.IO; resume is guarded by isActive
            // so a callback arriving after cancellation does not resume a finished continuation.
            val response = withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<ApiResponse<SzMobileShopDataResult>> { cancellableContinuation ->
                    ApiManager.post(cancellableContinuation, request) { response ->
                        if (cancellableContinuation.isActive) {
                            cancellableContinuation.resume(response as ApiResponse<SzMobileShopDataResult>)
                        }
                    }
                }
            }
            val result = response.data
            // A response counts as failed when it is not successful or carries null data; either
            // case falls back to the cache.
            if (!response.success() || result == null) {
                // Request failed: fall back to the cached result, if any
                withContext(Dispatchers.IO) {
                    val cacheResult = cache.readCache()
                    withContext(Dispatchers.Main) {
                        if (cacheResult != null) {
                            // A cached result that can no longer be transformed is caught here, so
                            // the UI gets the same empty-and-error state as when there is no
                            // cache.
                            try {
                                processResult(cacheResult, response.dsmTraceId)
                            } catch (e: Exception) {
                                logDebug { e.message.toString() }
                                itemsLiveData.postValue(arrayListOf<ShopDataInfoBean>())
                                // On failure without usable cache, an error is signalled and
                                // loading is posted as false, as in processResult.
                                errorLiveData.postValue(true)
                                loadingLiveData.postValue(false)
                            }
                        } else {
                            itemsLiveData.postValue(arrayListOf<ShopDataInfoBean>())
                            errorLiveData.postValue(true)
                            loadingLiveData.postValue(false)
                        }
                    }
                }
            } else {
                // The fresh result is shown before it is written to the caches, so slow disk
                // writes do not delay the UI. Exceptions from processResult here are not caught.
                processResult(result, response.dsmTraceId)
                withContext(Dispatchers.IO) {
                    cache.saveDiskCache(result)
                    cache.saveMemoryCache(result)
                }
            }
        }
    }

    /**
     * Each call launches a separate coroutine, so overlapping calls each post their own values,
     * and the last postValue wins.
     */
    fun loadData() {
        fetchData()
    }

    fun refreshData() {
        fetchData()
    }

    companion object {
        /**
         * Caps the displayed items at nine after filtering and sorting.
         */
        private const val MAX_ITEMS = 9
        class ShopItemComparator : Comparator<ShopDataInfoBean>{
            /**
             * compareValues orders a null sort before any non-null one, so sorts null, 3, 1 come
             * out as null, 1, 3; sortedWith is stable, so equal sorts keep their module order.
             */
            override fun compare(first: ShopDataInfoBean, second: ShopDataInfoBean) = compareValues(first.sort, second.sort)
        }
    }

}
