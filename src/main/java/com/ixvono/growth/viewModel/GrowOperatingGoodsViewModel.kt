/*
 * Loads a list of operating goods for a Compose screen and switches each item's collected flag
 * through remote calls. queryGrowOperatingGoodsList chooses between showing cached items when
 * offline, keeping the current list, or clearing it and calling requestData. requestData sends a
 * GoodsRequest, publishes the result through loadState and writes any non-empty list to a
 * per-account cache. collectGoods picks the collect or cancel API from the item's current state
 * and, on success, replaces that item through updateCollected. goods and loadState are shared
 * state that the UI observes.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.AndroidViewModel
import com.google.gson.reflect.TypeToken
import com.obdanor.arch.cache.AppCache
import com.obdanor.arch.floor.FloorStatus
import com.obdanor.login.db.LoginDatabase
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.NetworkUtils
import com.ixvono.growth.entity.GrowOperatingGoodsEntity
import com.ixvono.growth.entity.ListItem
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class GrowOperatingGoodsViewModel(val app: Application) :
    AndroidViewModel(app) {

    /**
     * Used both as the list request API and, after the account pin, as the cache key suffix.
     */
    val apiName = "dsm.grow.shop.api.wareoperation.WareOperationAppService.searchSkus"

    private class GoodsResponseType : TypeToken<ApiResponse<GrowOperatingGoodsEntity>>()

    var selectedIndex = 0

    //设置商品数组的列表
    var goods = mutableStateListOf<ListItem>()

    //设置状态
    var loadState: MutableIntState = mutableIntStateOf(FloorStatus.loading())

    // 商品数据缓存模块
    private val cache = GoodsListCache(
        app,
        10001,
        AccountHelper.getInstance().pin + "$apiName"
    )

    /**
     * 商品列表请求
     * */
    private inner class GoodsRequest : ApiRequest<GrowOperatingGoodsEntity>() {
        override fun getApi(): String {
            return apiName
        }

        override fun getVersion() = "1.0"
        // Builds {"request":{"pageNum":1,"pageSize":20,"data":{...}}}, so only the first page of
        // 20 items is ever asked for; with no current user, data stays an empty object.
        override fun getBody(): String {
            val pinUserInfo = LoginDatabase.getInstance().getCurrentPinUserInfo()
            val jsonObjectParam = JSONObject()
            val body = JSONObject()
            val data = JSONObject()
            // Null user fields are sent as empty strings rather than left out.
            pinUserInfo?.let { userInfo ->
                data.put("searchScene", 1)
                data.put("belongType", userInfo.belongType ?: "")
                data.put("pin", userInfo.pin ?: "")
                data.put("belongBizId", userInfo.belongBizId ?: "")
            }
            body.put("pageNum", 1)
            body.put("pageSize", 20)
            body.put("data", data)
            jsonObjectParam.put("request", body)
            return jsonObjectParam.toString()
        }

        override fun getType(): Type {
            return GoodsResponseType().type
        }
    }

    /** 自定义缓存模块
     * @param app application
     * @param id 列表类型id 区分缓存
     * @param extraKey 追加到缓存key后的内容
     * */
    class GoodsListCache(app: Application, val id: Int, val extraKey: String) :
        AppCache<List<ListItem>>(app, id) {

        /**
         * Appending extraKey keeps entries for different accounts apart even though every instance
         * here shares id 10001.
         */
        override fun cacheKey(): String {
            return super.cacheKey() + extraKey
        }

    }

    private class CollectSkuRequest(private val api: String, private val skuId: String?) :
        ApiRequest<Boolean>() {
        override fun getApi(): String {
            return api
        }

        override fun getVersion(): String {
            return "1.0"
        }

        /**
         * Same request envelope as the list call but without paging; the vendor id is taken from
         * the user's pin.
         */
        override fun getBody(): String {
            val pinUserInfo = LoginDatabase.getInstance().getCurrentPinUserInfo()
            val jsonObjectParam = JSONObject()
            val body = JSONObject()
            val data = JSONObject()
            pinUserInfo?.let { it ->
                data.put("menuCode", "wareOperation")
                data.put("venderId", it.pin ?: "")
                data.put("skuId", skuId)
            }
            body.put("data", data)
            jsonObjectParam.put("request", body)
            return jsonObjectParam.toString()
        }

        override fun getType(): Type {
            return CollectResultType().type
        }

        private class CollectResultType : TypeToken<ApiResponse<Boolean>>()
    }

    /**
     * type 当前收藏状态，true时取消收藏，false时收藏，null时不处理
     * skuId 商品sku
     * position 当前操作的商品item的position
     * collectAction 操作成功的回调
     * cancelAction 操作失败的回调
     * */
    suspend fun collectGoods(
        type: Boolean?, skuId: String?, position: Int,
        collectAction: () -> Unit, cancelAction: () -> Unit,
    ) {
        // A null state returns at once, and neither callback runs.
        type ?: return
        // true means the item is collected now, so the cancel API is called; false calls collect.
        val api =
            if (type) "dsm.grow.shop.api.collect.ShopCollectProductService.cancelCollect" else "dsm.grow.shop.api.collect.ShopCollectProductService.collect"
        val request = CollectSkuRequest(api, skuId)
        val resultApiResponse = ApiManager.request(request)
        // Only the success flag and a non-null data are checked, so a data value of false still
        // takes the success path.
        val b = resultApiResponse.success() && resultApiResponse.data != null
        if (!b) {
            // 处理失败逻辑
            cancelAction()
        } else {
            // 成功收藏/取消收藏
            updateCollected(position, !type)  // 更新item收藏标识
            // Runs after the list is updated, so the callback already sees the new flag.
            collectAction()
        }
    }

    /**
     * 更新商品item的收藏状态
     * @param position 当前操作的item的位置索引
     */
    private fun updateCollected(position: Int, isCollected: Boolean) {
        // A copy is written back instead of changing the item in place, so the state list sees a
        // replaced element and emits a change; position must be a valid index or this throws.
        val currentItem = goods[position].copy()
        currentItem.collected = isCollected
        goods[position] = currentItem
    }

    /**
     * 获取商品列表
     * */
    suspend fun queryGrowOperatingGoodsList(refresh: Boolean) {
        // 缓存中读取缓存数据
        val getCacheData = cache.read()
        // A null cache and an empty cache both count as no cache.
        val hasCache = getCacheData?.isNotEmpty() == true
        // 无网络连接
        if (!NetworkUtils.isNetworkAvailable(app)) {
            // Offline with items already shown, both the list and the state stay as they are.
            if (goods.isEmpty()) {
                // 缓存中有数据
                if (hasCache) {
                    goods.addAll(getCacheData!!)
                    loadState.intValue = FloorStatus.success()
                } else
                    loadState.intValue = FloorStatus.error()
            }
            return
        }
        // Online, a filled list returns when refresh is false and is cleared when it is true; an
        // empty list always leads to a request.
        if (goods.isNotEmpty()) {
            // 不需要刷新商品列表
            if (!refresh) return
            // 刷新列表
            goods.clear()
        }
        requestData()
    }

    /**请求商品列表数据*/
    private suspend fun requestData() {
        // Loading is shown before the network call suspends.
        loadState.intValue = FloorStatus.loading()
        val response = ApiManager.request(GoodsRequest())
        // 请求数据失败、无数据
        if (!response.success() || response.data == null) {
            loadState.intValue = FloorStatus.error()
            return
        }
        // This value is always overwritten by one of the branches below.
        loadState.intValue = FloorStatus.success()
        if (response.data?.list == null || response.data?.list?.isEmpty() == true) {
            loadState.intValue = FloorStatus.empty() //设置状态为没有数据
        }else{
            loadState.intValue = FloorStatus.success() //设置状态为加载完成
            // goods is empty at this point because the caller either cleared it or found it empty,
            // so addAll does not duplicate items.
            goods.addAll(response.data?.list!!)
            setCacheData(response.data!!)
        }

    }

    /**设置缓存*/
    private suspend fun setCacheData(growOperatingGoodsEntity: GrowOperatingGoodsEntity) {
        // Cache writes run on the IO dispatcher to keep disk work off the calling thread.
        withContext(Dispatchers.IO) {
            // The fallback to an empty list only matters if list is null, which requestData has
            // already ruled out.
            val goodsList = growOperatingGoodsEntity.list ?: listOf()
            // Clear, save and update run in this order with the same list.
            cache.clear()
            cache.save((goodsList))
            cache.update((goodsList))
        }
    }
}
