/*
 * Loads official-notice channels, paged notice feeds and service-number filter items on IO
 * coroutines through ApiManager, and publishes each result through LiveData. loadNoticeFeed first
 * shows any stored feed list from NoticeCache, then requests the page. It sends page 1 to
 * feedsLiveData and stores it back in the cache through setCacheData, and it sends later pages to
 * moreFeedsLiveData. stateLiveData carries FloorView states and loadMoreStateLiveData carries
 * OnLoadMoreState codes. loadServiceNoInfo replaces the service list on page 1 and appends later
 * pages on the main thread.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.GsonCache
import com.obdanor.arch.floor.FloorView
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.ixvono.growth.adapter.MultipleItemBean
import com.ixvono.growth.entity.GrowFilterChannelEntity
import com.ixvono.growth.entity.GrowFilterServiceEntity
import com.ixvono.growth.entity.GrowNoticeFeed
import com.ixvono.growth.entity.GrowNoticeFeedData
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class GrowNoticeViewModel(val app: Application) : AndroidViewModel(app) {

    val channelApiName = "dsm.mtt.notice.MttNewNoticeFacadeImpl.getMenusForOfficalNotice"
    /**
     * A posted null clears the displayed list; this happens when a request fails or returns
     * nothing and no cached list was shown first.
     */
    val feedsLiveData = MutableLiveData<List<GrowNoticeFeed?>>()
    val stateLiveData = MutableLiveData<Int>()
    /**
     * The key joins the login pin with the channel api name, so each account reads its own stored
     * feeds; with no login helper, Kotlin's nullable string plus makes the key begin with the text
     * null.
     */
    private val noticeCache: NoticeCache = NoticeCache(
        app,
        AccountHelper2.getLoginHelper()?.getPin() + channelApiName
    )

    /**
     * Set from the pageNo the server returns, or 1 when the response has none.
     */
    var currentPage = 1

    /**
     * Carries only pages after the first; page 1 always goes to feedsLiveData.
     */
    val moreFeedsLiveData: MutableLiveData<List<GrowNoticeFeed?>> =
        MutableLiveData<List<GrowNoticeFeed?>>()
    /**
     * Holds the last non-empty page-1 result; all access goes through synchronized on this list.
     */
    private val cachedFeeds: ArrayList<GrowNoticeFeed> = ArrayList<GrowNoticeFeed>()
    /**
     * 加载更多状态
     */
    val loadMoreStateLiveData: MutableLiveData<Int> = MutableLiveData<Int>()
    val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val channelsLiveData = MutableLiveData<List<GrowFilterChannelEntity>>()
    val serviceNoItemsLiveData = MutableLiveData<List<MultipleItemBean>>()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Starts true; only loadServiceNoInfo changes it, setting false when a later service page
        // comes back empty.
        loadingLiveData.postValue(true)
    }


    /**
     * Switches to IO because both cache writes may touch disk, and it hands them a copy taken
     * inside the lock so later clears of cachedFeeds cannot change what they write.
     */
    private suspend fun setCacheData(data: GrowNoticeFeedData) {
        withContext(Dispatchers.IO) {
            // cachedFeeds is replaced by each successful page-1 load, under its own lock; the
            // caches keep a copy taken under it.
            val feeds = synchronized(cachedFeeds) {
                cachedFeeds.clear()
                cachedFeeds.addAll(data.result ?: arrayListOf())
                ArrayList(cachedFeeds)
            }
            noticeCache.saveDiskCache(feeds)
            noticeCache.saveMemoryCache(feeds)
        }
    }


    /**
     *缓存提/错误提示
     */
    private fun postFeedState(cache: Boolean, state: Int) {
        if (cache) {
            stateLiveData.postValue(state)
        } else {
            feedsLiveData.postValue(null)
            stateLiveData.postValue(FloorView.empty)
        }
    }


    /**
     * 获取频道列表
     */
    fun loadChannels() {
        // The body has the form request, then data, then domainType; user type two and the default
        // case send POP, and type three sends SELF.
        val apiRequest = object : ApiRequest<List<GrowFilterChannelEntity>>() {
            override fun getApi(): String {
                return channelApiName
            }

            override fun getBody(): String {
                val `object`: JSONObject = JSONObject()
                val requestObject: JSONObject = JSONObject()
                val `data`: JSONObject = JSONObject()
                try {
                    if (PinUserCache.getInstance().isCurrentUserTypeTwo)
                        data.put("domainType", "POP")
                    else if (PinUserCache.getInstance().isCurrentUserTypeThree)
                        data.put("domainType", "SELF")
                    else
                        data.put("domainType","POP")
                    `object`.put("data", `data`)
                    requestObject.put("request", `object`)
                } catch (e: JSONException) {
                    // On a JSON error the body still returns whatever was built before the
                    // failure.
                    e.printStackTrace()
                }
                return requestObject.toString()
            }

            override fun getType(): Type {
                return object : TypeToken<ApiResponse<List<GrowFilterChannelEntity>>>() {}.type
            }

            override fun getVersion(): String {
                return "1.0"
            }
        }
        app.let {
            viewModelScope.launch(AppDispatchers.io()) {
                val apiResponse = ApiManager.execute(apiRequest)
                // On failure or null data, channelsLiveData keeps its old value; filterNotNull
                // drops null entries from the list.
                if (apiResponse.success() && apiResponse.data != null) {
                    val channelEntities = apiResponse.data?.filterNotNull() ?: arrayListOf()
                    channelsLiveData.postValue(channelEntities)
                }
            }
        }
    }

    /**
     * orderSign	标题排序标记，-1 不启排序
     * importantNotices	标题加急标记，-1 不启排序
     * pageNo	分页参数
     * pageSize	分页参数
     * channelCode	频道code
     * servicenoIdStr	服务单id集合
     */
    fun loadNoticeFeed(
        useCache: Boolean = true,
        pageNo: Int,
        orderSign: Int,
        importantNotices: Int,
        channelCode: String,
        serviceNoIdStr: String
    ) {
        // Loading is posted before any cache read or network call, so the view shows it at once.
        stateLiveData.postValue(FloorView.loading)

        val apiRequest = NoticeFeedRequest(
            orderSign,
            importantNotices,
            pageNo,
            channelCode,
            serviceNoIdStr
        )
        // Set true only when the cache held a non-empty list that was posted; later branches use
        // it to decide between keeping that list and clearing it.
        val hasCache = Ref.BooleanRef()
        // A fresh local on every call, so it is always true at its check and every non-empty
        // page-1 result is cached.
        var isPageOne = true
        var isSuccess = Ref.BooleanRef()

        viewModelScope.launch(AppDispatchers.io()) {

            try {
                // With useCache, stored feeds appear before the network reply; an empty or missing
                // cache on page 1 shows the empty state until then.
                if (useCache) {
                    val noticeFeeds: List<GrowNoticeFeed>? =
                        noticeCache.readCache()
                    if (noticeFeeds != null) {
                        if (!noticeFeeds.isEmpty()) {
                            hasCache.element = true
                            feedsLiveData.postValue(noticeFeeds)
                        }

                    }

                    if (!hasCache.element) {
                        if (pageNo == 1) {
                            stateLiveData.postValue(FloorView.empty)
                        }

                    }
                }
            } catch (e: Exception) {
                Logger2.logError(e.message)
            }

            // The block reads isSuccess when it runs: if no successful response has been recorded
            // by then, it posts the error load-more state.
            GrowFeedImageSizeUtil.countDownCoroutines(5, viewModelScope) {
                if (!isSuccess.element) {
                    loadMoreStateLiveData.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.ERROR.typeText)
                }
            }

            val apiResponse = ApiManager.execute(apiRequest)
            // Failure handling splits by page: page 1 goes through postFeedState, while a later
            // page clears the list only if no cached list was shown and then posts the error
            // state.
            if (!apiResponse.success()) {
                isSuccess.element = false
                if (pageNo == 1) {
                    postFeedState(hasCache.element, FloorView.content)
                } else {
                    if (!hasCache.element) {
                        feedsLiveData.postValue(null)
                    }
                    stateLiveData.postValue(FloorView.error)
                }
                return@launch
            } else {
                isSuccess.element = true
            }
            // A success with null data counts as empty: page 1 keeps any cached list, and a later
            // page posts both the empty state and the load-more error.
            if (apiResponse.data == null) {
                if (pageNo == 1) {
                    postFeedState(hasCache.element, FloorView.content)
                }

                if (pageNo > 1) {
                    if (!hasCache.element) {
                        feedsLiveData.postValue(null)
                    }
                    stateLiveData.postValue(FloorView.empty)
                    loadMoreStateLiveData.postValue(OnLoadMoreState.ERROR.typeText)
                }

                return@launch
            }
            val growNoticeFeedData: GrowNoticeFeedData? = apiResponse.data //请求结果
            currentPage = growNoticeFeedData?.pageNo ?: 1
            // Example: page 1 returns 20 feeds, so the state becomes content, feedsLiveData gets
            // the 20, and setCacheData replaces cachedFeeds and both caches with them.
            if (pageNo == 1) {
                //加载第一页缓存
                try {
                    val noticeFeeds: List<GrowNoticeFeed> =
                        growNoticeFeedData?.result ?: arrayListOf()
                    // An empty first page keeps any cached list on screen, or shows the empty
                    // state when none was shown.
                    if (noticeFeeds.isEmpty()) {
                        postFeedState(hasCache.element, FloorView.content)
                    } else {
                        stateLiveData.postValue(FloorView.content)
                        feedsLiveData.postValue(growNoticeFeedData?.result ?: arrayListOf())
                        if (isPageOne) {
                            isPageOne = false
                            growNoticeFeedData?.let { setCacheData(it) }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception here, including one from the cache write, ends the coroutine
                    // after logging.
                    e.printStackTrace()
                    return@launch
                }
            }
            if (pageNo > 1) {
                try {
                    val loadedData: List<GrowNoticeFeed> =
                        growNoticeFeedData?.result ?: arrayListOf()
                    // An empty later page marks load-more as finished; a non-empty one is posted
                    // for the observer to add.
                    if (loadedData.isEmpty()) {
                        stateLiveData.postValue(FloorView.empty)
                        loadMoreStateLiveData.postValue(OnLoadMoreState.Finish.typeText)
                    } else {
                        stateLiveData.postValue(FloorView.content)
                        moreFeedsLiveData.postValue(growNoticeFeedData?.result ?: arrayListOf())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    //获取服务单信息
    fun loadServiceNoInfo(pageNo: Int) {
        val apiRequest = ServiceNoRequest(pageNo)
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(apiRequest)
            if (response.success() && response.data != null) {
                val list = response.data
                if (pageNo == 1) {
                    // Each service entity becomes an unselected item holding its name and id.
                    val array = arrayListOf<MultipleItemBean>()
                    list?.let { data ->
                        data.forEach {
                            array.add(
                                MultipleItemBean(
                                    it.servicenoName,
                                    it.servicenoId,
                                    select = false
                                )
                            )
                        }
                    }
                    serviceNoItemsLiveData.postValue(array)
                } else withContext(Dispatchers.Main) {
                    val array = arrayListOf<MultipleItemBean>()
                    // The merge runs on the main thread, so .value already holds every earlier
                    // merged page.
                    serviceNoItemsLiveData.value?.let {
                        if (it.isNotEmpty()) {
                            array.addAll(it)
                        }
                    }
                    // Example: page 1 gave 50 items and page 2 gives 12, so the list becomes 62
                    // and loading stays true; an empty page 3 leaves the list alone and sets
                    // loading false.
                    var ls = list ?: arrayListOf()
                    if (ls.size > 0) {
                        list?.let { l ->
                            val array2 = arrayListOf<MultipleItemBean>()
                            l.forEach {
                                array2.add(
                                    MultipleItemBean(
                                        it.servicenoName,
                                        it.servicenoId,
                                        select = false
                                    )
                                )
                            }
                            array.addAll(array2)
                            // Set directly rather than posted, because this block already runs on
                            // the main thread.
                            serviceNoItemsLiveData.value = array
                            loadingLiveData.postValue(true)
                        }
                    } else {
                        loadingLiveData.postValue(false)
                    }
                }
            }
        }

    }

    /**
     * Asks for service numbers 50 per page, wrapped under servicenoInfoOfficalQuery.
     */
    private class ServiceNoRequest(private val pageNo: Int) :
        ApiRequest<List<GrowFilterServiceEntity>>() {

        override fun getBody(): String {
            val dataObject: JSONObject = JSONObject()
            val `data`: JSONObject = JSONObject()
            try {
                `data`.put("pageNo", pageNo)
                `data`.put("pageSize", 50)
                dataObject.put("servicenoInfoOfficalQuery", `data`)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return dataObject.toString()
        }

        override fun getApi(): String {
            return "dsm.mtt.notice.MttNewNoticeFacadeImpl.getOfficalServicenoInfo"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<List<GrowFilterServiceEntity>?>?>() {}.type
        }
    }

    /**
     * Builds the sort-algorithm query for one notice page of 20.
     */
    private class NoticeFeedRequest(
        private val orderSign: Int,
        private val importantNotices: Int,
        private val pageNo: Int,
        private val channelCode: String,
        private val serviceNoIdStr: String
    ) : ApiRequest<GrowNoticeFeedData>() {
        override fun getBody(): String {
            val requestObject = JSONObject()
            val algorithm = JSONObject()
            try {
                // A value of -1 for orderSign or importantNotices leaves that key out of the
                // request.
                if (orderSign != -1) {
                    algorithm.put("orderSign", orderSign)
                }
                if (importantNotices != -1) {
                    algorithm.put("importantNotices", importantNotices)
                }
                algorithm.put("pageNo", pageNo)
                algorithm.put("pageSize", 20)
                algorithm.put("channelCode", channelCode)
                // The domainType rule matches the one in loadChannels: type three sends SELF, and
                // every other user sends POP.
                if (PinUserCache.getInstance().isCurrentUserTypeTwo)
                    algorithm.put("domainType", "POP")
                else if (PinUserCache.getInstance().isCurrentUserTypeThree)
                    algorithm.put("domainType", "SELF")
                else
                    algorithm.put("domainType","POP")
                val venderId = PinUserCache.getInstance().defaultBelongId
                // An empty pin is sent when no login helper exists.
                val pins = AccountHelper2.getLoginHelper()?.pin ?: ""
                algorithm.put("venderId", venderId)
                algorithm.put("pin", pins)
                algorithm.put("servicenoIdStr", serviceNoIdStr)
                requestObject.put("mttContentSortAlgorithm", algorithm)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return requestObject.toString()
        }

        override fun getApi(): String {
            return "dsm.mtt.notice.ContentSortAlgorithmFacade.getPageListNotice"
        }

        override fun getVersion(): String {
            return "1.0"
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<GrowNoticeFeedData>>() {}.type
        }

    }

    /**
     * Adds extraKey to the base cache key, so caches built with different pins stay separate.
     */
    class NoticeCache(app: Application, val extraKey: String) :
        GsonCache<List<GrowNoticeFeed>>(app) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    /**
     * typeText is the code posted on loadMoreStateLiveData: 1 when no more pages exist, 2 on a
     * load error.
     */
    enum class OnLoadMoreState(var typeText: Int = -1) {
        Finish(1),
        ERROR(2),
    }

}
