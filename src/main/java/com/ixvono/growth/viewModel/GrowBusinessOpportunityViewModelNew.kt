/*
 * Loads a paged list of business opportunities, shows a cached first page while the network
 * request runs, and lets the user collect or uncollect an opportunity.
 * queryGrowBusinessOpportunityList builds the list request and starts a coroutine. For page 1 it
 * first waits for the theme list and stores it in themeList. It then calls reqData, which inserts
 * a theme header item, transforms entities into view beans through
 * BusinessOpportunityPageTransformer and posts them to LiveData. Page 1 goes to
 * opportunityListLive and later pages go to moreListLive. pageNum and errorCode are left for
 * callers to read after a load.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.GsonCache
import com.obdanor.entity.TrackingPoint
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.ResourceUtils
import com.ixvono.R
import com.ixvono.growth.entity.applyOperationLinks
import com.ixvono.growth.entity.BusinessOpportunityListItem
import com.ixvono.growth.entity.BusinessOpportunityListItemViewBean
import com.ixvono.growth.entity.GrowBusinessOpportunityEntity
import com.ixvono.growth.entity.GrowBusinessOpportunityViewBean
import com.ixvono.growth.entity.GrowOpportunityThemeEntity
import com.ixvono.growth.entity.themeColorFor
import com.ixvono.growth.transform.BusinessOpportunityPageTransformer
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import logging.Logger3
import org.json.JSONObject

/**
 * Every result is delivered with postValue, so all loads and the collect call can run on IO
 * coroutines in viewModelScope.
 */
class GrowBusinessOpportunityViewModelNew(val app: Application) : AndroidViewModel(app) {

    private val transformer = BusinessOpportunityPageTransformer()
    /**
     * Overwritten with the pageNum of the last successful response, or 1 when the response omits
     * it; the pageNo passed in is not stored here.
     */
    var pageNum = 1
    val apiName = "dsm.grow.shop.api.opportunityStyleAppService.pageOpportunityStyle"
    val opportunityListLive = MutableLiveData<List<BusinessOpportunityListItemViewBean>>()
    /**
     * Set to "-1" when offline, to "401" when the failure message contains 暂无权限, or otherwise to
     * the raw message; a later successful load does not reset it.
     */
    var errorCode = ""
    val moreListLive = MutableLiveData<List<BusinessOpportunityListItemViewBean>>()
    val loadMoreStateLive = MutableLiveData<Int>()
    val trackingPointLive = MutableLiveData<TrackingPoint>()//全透传TrackingPoint
    val collectResultLive = MutableLiveData<Triple<Boolean, String, Int>>()//first:成功or失败 second:message third:    Index
    /**
     * Holds the last first page that was written to the cache; it is only touched inside
     * setCacheData.
     */
    private val listItems = ArrayList<BusinessOpportunityListItem>()
    /**
     * The key joins the login pin with apiName, so each account reads and writes its own cached
     * first page.
     */
    private val opportunityCache = OpportunityListCache(app, "${AccountHelper2.getLoginHelper()?.pin}$apiName")
    private suspend fun listThemeOpportunityStyle(): ApiResponse<List<GrowOpportunityThemeEntity>> {
        return ApiManager.execute(ThemeListRequest())
    }

    /**
     * Only replaced when the theme request returns at least one non-null entry; if a later theme
     * request fails, the previous themes are reused.
     */
    private var themeList: List<GrowOpportunityThemeEntity>? = null
    /**
     * Handles both first-page and load-more responses for one request. curPageNum decides whether
     * results go to opportunityListLive (page 1) or moreListLive (pages above 1).
     */
    private suspend fun reqData(useCache: Boolean, curPageNum: Int, request: ApiRequest<GrowBusinessOpportunityEntity>) {
        var hasCacheData = false
        var doDiskCache = true
        var isSuccess = false
        // The cache is only shown for page 1, and it is posted before the network call so the
        // screen has content at once.
        if (useCache && curPageNum == 1) {
            try {
                val list = opportunityCache.readCache()
                if (!list.isNullOrEmpty()) {
                    hasCacheData = true
                    // Cached items are wrapped as a single page whose pageSize and total equal the
                    // item count; for example, 12 cached items become entity(1, 12, "12", list).
                    val transformed = transformer.transform(
                        GrowBusinessOpportunityEntity(1, list.size, list.size.toString(), ArrayList(list)),
                        TransformerContext(apiName, null)
                    ) as GrowBusinessOpportunityViewBean?
                    opportunityListLive.postValue(transformed?.list)
                }

                // An empty list is posted when nothing is cached, so observers still get a first
                // value before the network result.
                if (!hasCacheData) {
                    opportunityListLive.postValue(emptyList())
                }
            } catch (e: Exception) {
                Logger2.logInfo(e.message)
            }
        }
        // The callback reads isSuccess when it runs, not when it is created, so it posts ERROR
        // only if no successful response has arrived by then. The offline and failure returns
        // leave isSuccess false.
        GrowFeedImageSizeUtil.countDownCoroutines(
            5, viewModelScope
        ) {
            if (!isSuccess) {
                loadMoreStateLive.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.ERROR.typeText)
            }
        }

        // When offline, the method returns before any request is made; any cached page stays on
        // screen and only errorCode changes.
        if (!NetworkUtils.isAnyNetworkConnected(app)) {
            errorCode = "-1"
            return
        }
        val resp = ApiManager.execute(request)
        if (!resp.success()) {
            Logger3.debug { "code:${resp.code} msg:${resp.msg}" }
            errorCode = resp.msg.toString().let {
                if (it.contains("暂无权限")) {
                    "401"
                } else {
                    it
                }
            }
            isSuccess = false
            // A failed first page clears the list only when no cache was shown, so cached items
            // survive a network error.
            if (curPageNum == 1 && !hasCacheData) {
                opportunityListLive.postValue(emptyList())
            }
            return
        }
        isSuccess = true
        if (resp.data == null) {
            if (curPageNum == 1 && !hasCacheData) {
                opportunityListLive.postValue(emptyList())
            }

            // On a load-more page, a success with null data is reported as a load-more error.
            if (curPageNum > 1) {
                loadMoreStateLive.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.ERROR.typeText)
            }
            return
        }
        val rsp = resp.data ?: return

        pageNum = rsp.pageNum ?: 1
        if (curPageNum == 1) {
            try {
                val dataList = rsp.list
                if (dataList == null) {
                    if (!hasCacheData) {
                        opportunityListLive.postValue(emptyList())
                    }
                } else {
                    // An empty first page skips the theme header and the tracking point but is
                    // still transformed, posted and cached.
                    if (dataList.isNotEmpty()) {
                        // 移除有主题插入的位置
                        if (!themeList.isNullOrEmpty()) {
                            // 1 第一个 永远要删除掉 重新设置
                            if (dataList[0]?.itemType == 1) {
                                // Removing an existing header at index 0 prevents two headers when
                                // the incoming list already holds a type-1 item.
                                dataList.removeAt(0)
                            }
                            // The header is a placeholder whose only content is itemType 1 and a
                            // copy of themeList; its trackingPoint is null.
                            val bean = BusinessOpportunityListItem(
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, trackingPoint = null, agentRecTag = null, agentRecUrl = null
                            )
                            bean.itemType = 1
                            bean.blueSeaWordTheme = themeList?.toMutableList()
                            dataList.add(0, bean)
                        }
                        // Runs over every item, including the inserted header.
                        dataList.forEach { item ->
                            applyOperationLinks(item)
                        }
                        // When a theme header was inserted, index 0 is that header, so the posted
                        // tracking point is null.
                        trackingPointLive.postValue(dataList[0]?.trackingPoint)
                    }
                    val entity = GrowBusinessOpportunityEntity(rsp.pageNum, rsp.pageSize, rsp.total, dataList)
                    val transformed = transformer.transform(entity, TransformerContext(apiName, resp.dsmTraceId)) as GrowBusinessOpportunityViewBean?
                    opportunityListLive.postValue(transformed?.list)
                    // The saved list includes the theme header, so a later cache read shows the
                    // themes from that earlier load.
                    if (doDiskCache) {
                        doDiskCache = false
                        setCacheData(dataList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (curPageNum > 1) {
            try {
                // From page 10 onward, Finish is posted but the page's items are still delivered.
                // For example, a response with pageNum 10 and 20 items posts Finish and then those
                // 20 items.
                if (rsp.pageNum != null && rsp.pageNum!! >= 10) {
                    loadMoreStateLive.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.Finish.typeText)
                }
                val dataList = rsp.list
                if (dataList != null) {
                    val entity = GrowBusinessOpportunityEntity(rsp.pageNum, rsp.pageSize, rsp.total, dataList)
                    val transformed = transformer.transform(entity, TransformerContext(apiName, resp.dsmTraceId)) as GrowBusinessOpportunityViewBean?
                    moreListLive.postValue(transformed?.list)
                } else {
                    // A later page without a list ends load-more instead of reporting an error.
                    loadMoreStateLive.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.Finish.typeText)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The disk cache is written before the memory cache, and both
     * receive the same listItems instance.
     */
    private suspend fun setCacheData(growFeedNormal: MutableList<BusinessOpportunityListItem>) {
        withContext(Dispatchers.IO) {
            // listItems is cleared here, so each save holds only the latest first page.
            listItems.clear()
            listItems.addAll(growFeedNormal)
            opportunityCache.saveDiskCache(listItems)
            opportunityCache.saveMemoryCache(listItems)
        }
    }

    /**
     * collectFlg is the current collected state: true sends cancelCollect, false sends collect,
     * and null returns without a request. index is only passed back in collectResultLive so the
     * caller can find the item.
     */
    fun collectOpportunity(collectFlg: Boolean?, baseId: String?, index: Int) {
        val api = when (collectFlg) {
            true -> "dsm.grow.shop.api.collect.BaseCollectService.cancelCollect"
            false -> "dsm.grow.shop.api.collect.BaseCollectService.collect"
            else -> return
        }

        val apiRequest = CollectOpportunityRequest(api, baseId)
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(apiRequest)
            // Success needs a successful response with non-null data; a false Boolean body still
            // counts as success.
            if (response.success() && response.data != null) {
                val message = if (collectFlg == true) R.string.mt_growth_opportunity_cancel_collect_success else R.string.mt_growth_opportunity_collect_success
                collectResultLive.postValue(Triple(true, ResourceUtils.getString(message), index))
            } else {
                val message = if (collectFlg == true) R.string.mt_growth_opportunity_cancel_collect_fail else R.string.mt_growth_opportunity_collect_fail
                collectResultLive.postValue(Triple(false, ResourceUtils.getString(message), index))
            }
        }
    }

    /**
     * useCache only matters when pageNo is 1, because reqData reads the cache only for the first
     * page.
     */
    fun queryGrowBusinessOpportunityList(useCache: Boolean = true, pageNo: Int, pageSize: Int) {
        val apiRequest = object : ApiRequest<GrowBusinessOpportunityEntity>() {
            override fun getApi(): String {
                return apiName
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<GrowBusinessOpportunityEntity>>() {}.type
            }

            override fun getVersion(): String {
                return "1.0"
            }

            // Produces
            // {"request":{"data":{"business":"app_cz"},"pageNum":pageNo,"pageSize":pageSize}}.
            override fun getBody(): String {
                val data = JSONObject().apply {
                    put("business", "app_cz")
                }
                val req = JSONObject().apply {
                    put("data", data)
                    put("pageNum", pageNo)
                    put("pageSize", pageSize)
                }
                val root = JSONObject().apply {
                    put("request", req)
                }
                return root.toString()
            }
        }

        // The theme call is awaited before reqData, so the first-page header is built from fresh
        // themes when they arrive.
        viewModelScope.launch(AppDispatchers.io()) {
            // 第一次把蓝海主题也请求了
            if (pageNo == 1) {
                //查询主题
                val themes = listThemeOpportunityStyle()
                if (themes.success() && !themes.data.isNullOrEmpty()) {
                    val dataList = mutableListOf<GrowOpportunityThemeEntity>()
                    themes.data?.forEach { entity ->
                        entity?.let { growOpportunityThemeEntity ->
                            growOpportunityThemeEntity.themeColor = themeColorFor(growOpportunityThemeEntity.themeType)
                            dataList.add(growOpportunityThemeEntity)
                        }
                    }
                    if (dataList.size > 0) {
                        themeList = dataList
                    }
                }
                //请求完了主题状态 紧接着继续 普通搜索
            }
            reqData(useCache, pageNo, apiRequest)
        }
    }

    // 蓝海主题列表
    class ThemeListRequest : ApiRequest<List<GrowOpportunityThemeEntity>>() {
        /**
         * Fetched once per first-page load; the body fixes wordNum at 1, business at app_cz and
         * themeNum at 5 under request.data.
         */
        override fun getApi(): String {
            return "dsm.grow.shop.api.opportunityStyleAppService.listThemeOpportunityStyle"
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<List<GrowOpportunityThemeEntity>>>() {}.type
        }

        override fun getBody(): String {
            val data = JSONObject().apply {
                put("wordNum", 1)
                put("business", "app_cz")
                put("themeNum", 5)
            }
            val req = JSONObject().apply {
                put("data", data)
            }
            val root = JSONObject().apply {
                put("request", req)
            }
            return root.toString()
        }

    }

    // 蓝海收藏商机接口
    class CollectOpportunityRequest(private val api: String, private val baseId: String?) : ApiRequest<Boolean>() {

        override fun getApi(): String {
            return api
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<Boolean>>() {}.type
        }

        override fun getVersion(): String {
            return "1.0"
        }

        /**
         * Reads the current user when the body is built. With no logged-in user, data is sent as
         * an empty object; a null pin or baseId is sent as an empty string.
         */
        override fun getBody(): String {
            val loginInfo = PinUserCache.getInstance5().currentUserInfo
            val rootObj = JSONObject()
            val req = JSONObject()
            val data = JSONObject()
            if (loginInfo != null) {
                data.put("menuCode", "bluesea")
                data.put("venderId", loginInfo.pin ?: "")
                data.put("baseId", baseId ?: "")
            }
            req.put("data", data)
            rootObj.put("request", req) // 在外层包一层
            return rootObj.toString()
        }
    }

    // 商机列表缓存，key 末尾附加 extraKey
    class OpportunityListCache(
        application: Application,
        val extraKey: String,
    ) : GsonCache<List<BusinessOpportunityListItem>>(application) {

        /**
         * Adding extraKey to the base key keeps each account's cached list separate.
         */
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

}
