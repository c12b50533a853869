/*
 * Loads a recommended goods list and collects or uncollects single goods, publishing results
 * through LiveData for the UI. queryGoodsList runs on the main dispatcher. It reads the cached
 * list and makes sure goodsList holds a list. When offline it shows cached items. When online it
 * calls fetchRecommendedGoods, which executes the request on IO, transforms and publishes the
 * items, then rewrites the cache. responseCode is shared state: it is set to -1 when offline and
 * to the server's code after each fetch. collectGoods works on its own and reports through
 * collectResult.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.app.JmAppProxy
import com.obdanor.arch.cache.GsonCache
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.ResourceUtils
import com.ixvono.R
import com.ixvono.TrackingHelper
import com.ixvono.growth.entity.ListItemViewBean
import com.ixvono.growth.entity.ListItemResponse
import com.ixvono.growth.transform.ListItemResponseTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type

class GrowOperatingGoodsViewModelNew : ViewModel() {
    /**
     * dsm接口返回的错误码
     */
    var responseCode = 0

    /**
     * 商品资讯数据
     */
    var goodsList: MutableLiveData<List<ListItemViewBean>> = MutableLiveData()
    /**
     * 错误提示信息
     */
    var messageLiveData = MutableLiveData<String>()
    /**
     * 推荐商品API名称
     */
    val apiName = "dsm.grow.shop.api.wareoperation.WareOperationAppService.getRecommendSkus"
    /**
     * 商品转换器
     */
    private val goodsTransformer = ListItemResponseTransformer()

    //本地缓存key尾部加上pin，保证不同pin用户下缓存不同
    private val goodsCache =
        GoodsCache(JmAppProxy.getInstance().application, AccountHelper2.getLoginHelper()?.getPin() + apiName)

   /**
    * Appends extraKey to the base key, so each login pin gets its own cache entry. Kotlin
    * concatenates a null pin as the text "null", so all users without a pin share one key.
    */
   class GoodsCache(app: Application, val extraKey: String) : GsonCache<List<ListItemResponse>>(app) {

        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    /**
     * 收藏/取消收藏结果
     * Boolean: 是否成功
     * String: 提示信息
     * Int: 商品位置
     */
    val collectResult = MutableLiveData<Triple<Boolean, String,Int>>()

    /**
     * 收藏/取消收藏商品
     */
    fun collectGoods(isCollection:Boolean?,skuId: String?,position:Int){
        // isCollection true means the goods are already collected, so the cancel API is chosen.
        // For null the method returns early and posts nothing to collectResult.
        val apiPath = when(isCollection){
            true->"dsm.grow.shop.api.collect.ShopCollectProductService.cancelCollect"
            false->"dsm.grow.shop.api.collect.ShopCollectProductService.collect"
            null->return
        }
        val requestBody = object : ApiRequest<Boolean>() {
            override fun getApi() = apiPath

            override fun getBody(): String {
                val venderId = PinUserCache.getInstance5().getCurrentUserInfo()
                val root = JSONObject()
                val request = JSONObject()
                val data = JSONObject()
                // When there is no current user info, data stays an empty object, but the request
                // is still sent.
                if (venderId != null) {
                    data.put("menuCode", "wareOperation")
                    data.put("venderId", venderId.pin ?: "")
                    data.put("skuId", skuId)
                }
                request.put("data", data)
                root.put("request", request)
                return root.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<Boolean?>>() {}.type
            }

            override fun getVersion() = "1.0"
        }
        // The request runs on the IO dispatcher, so results must go out with postValue rather than
        // value.
        viewModelScope.launch(AppDispatchers.io()) {
            val apiResponse = ApiManager.execute(requestBody)
            // Only the success flag and the presence of data are checked, so any non-null data,
            // including false, counts as success.
            if(!apiResponse.success()|| null==apiResponse.data){
                // The message is picked by the same isCollection flag as the API. The position
                // comes back unchanged so the observer can update that row.
                collectResult.postValue(Triple(false, ResourceUtils.getString(if(true==isCollection) R.string.jmmtsdk_addcollection_fail else R.string.jmmtsdk_addCollectOrderFail),position))
            }else{
                collectResult.postValue(Triple(true, ResourceUtils.getString(if(true==isCollection) R.string.jm_growth_order_reminder_collection_success else R.string.jmmtsdk_cancel_collection_success),position))
            }
        }
    }

    /**
     * 获取商品列表
     */
    fun queryGoodsList(isRefresh: Boolean) {
        // Starting on main lets goodsList.value be read and assigned directly. Only the network
        // call moves to IO.
        viewModelScope.launch(AppDispatchers.main()) {
            // The cache is read before the connectivity check, even on paths that never use it.
            val apiResponseCache = goodsCache.readCache()
            // Runs on the main thread, where goodsList.value may be read and set; the request itself goes
            // to the IO dispatcher in fetchRecommendedGoods.
            if (goodsList.value == null) {
                // On the first call the list is seeded with an empty list, so observers get an
                // empty list before any data arrives.
                val result = ArrayList<ListItemViewBean>()
                goodsList.value = result
            }
            val isConnected = NetworkUtils.isAnyNetworkConnected(JmAppProxy.getInstance().application)
            if (!isConnected) {
                // Marks the offline case for callers that inspect responseCode.
                responseCode = -1
                //无网络且列表为空时，尝试展示本地缓存
                if (goodsList.value.isNullOrEmpty()) {
                    //区分有无缓存的区别
                    if (apiResponseCache.isNullOrEmpty()) {
                        val result = ArrayList<ListItemViewBean>()
                        goodsList.value = result
                    } else {
                        //有本地缓存，则自动加载本地缓存数据
                        val listItem = ArrayList<ListItemViewBean>()
                        apiResponseCache.forEach {
                            // Cached items have no trace id, so null is passed. Items the
                            // transformer rejects are dropped, so with 3 cached items and one null
                            // result, 2 are shown.
                            val item = goodsTransformer.transform(it, TransformerContext(apiName, null))
                            if (item != null) {
                                listItem.add(item)
                            }
                        }
                        goodsList.value = listItem
                    }
                }
            } else {
                // A non-empty list is only reloaded on refresh. With 5 items shown and isRefresh
                // false, nothing happens.
                if (goodsList.value.isNullOrEmpty()) {
                    //列表为空时请求接口
                    fetchRecommendedGoods();
                } else {
                    //刷新时重新请求
                    if (isRefresh) {
                        fetchRecommendedGoods()
                    }
                }
            }

        }


    }


    /**
     * 请求接口，获取推荐商品数据
     */
    private suspend fun fetchRecommendedGoods() {
        val operationsRequest: ApiRequest<ArrayList<ListItemResponse>> =
            object : ApiRequest<ArrayList<ListItemResponse>>() {
                override fun getBody(): String {
                    val venderId = PinUserCache.getInstance5().getCurrentUser(true)
                    val rootObject = JSONObject()
                    val requestObject = JSONObject()
                    val dataObj = JSONObject()
                    if (venderId != null) {
                        dataObj.put("searchScene", 1)
                        dataObj.put("belongType", venderId.belongType ?: "")
                        dataObj.put("pin", venderId.pin ?: "")
                        dataObj.put("belongBizId", venderId.belongBizId ?: "")
                    }
                    // Only the first page of 20 items is ever requested.
                    requestObject.put("pageNum", 1)
                    requestObject.put("pageSize", 20)
                    requestObject.put("data", dataObj)
                    rootObject.put("request", requestObject)
                    return rootObject.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<ArrayList<ListItemResponse?>?>>() {}.type
                }

                override fun getApi(): String {
                    return apiName
                }

                override fun getVersion(): String {
                    return "1.0"
                }
            }

        // Only the execute call runs on IO. The coroutine resumes on the caller's main dispatcher,
        // which keeps the later goodsList assignment on the main thread.
        val response = withContext(Dispatchers.IO) { ApiManager.execute(operationsRequest) }
        // Recorded whether or not the call succeeded. On failure goodsList keeps its previous
        // contents.
        responseCode = response.code
        if (response.success() && response.data != null) {
            // Null elements are removed before transforming and caching. The cache stores every
            // non-null response item, even ones the transformer later rejects.
            val cacheList = response.data?.filterNotNull()
            if (cacheList != null) {
                val result =
                    cacheList.mapNotNull { it ->
                        val transformerContext =
                            TransformerContext(apiName, response.dsmTraceId)
                        goodsTransformer.transform(it, transformerContext)
                    }
                // Replaces the whole list rather than appending, matching the single-page request.
                goodsList.value = result
                //请求成功后,需要把缓存替换成最新数据
                setCacheData(cacheList)
            }
            //列表为空时上报埋点
            if(goodsList.value.isNullOrEmpty()){
                // Falls back to a fixed text when the response has no message.
                TrackingHelper.trackGrowth("products_empty","ProductsOperation",response.msg?:"请求数据为空")
            }
        }
    }

    /**
     * 设置缓存记录，更新本地缓存
     */
    private suspend fun setCacheData(result: List<ListItemResponse>?) {
        // The cache work runs on IO. A null result is stored as an empty list, and the old entry
        // is removed before the disk and memory copies are saved.
        withContext(Dispatchers.IO) {
            val data = result ?: emptyList()
            goodsCache.remove()
            goodsCache.saveDiskCache(data)
            goodsCache.saveMemoryCache(data)
        }
    }

}
