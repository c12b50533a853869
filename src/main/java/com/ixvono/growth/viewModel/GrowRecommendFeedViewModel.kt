/*
 * Loads a paged recommendation feed for the logged-in account through one API call and reports the
 * outcome through LiveData: feedList carries page one, loadMoreList carries later pages, and
 * pageState and loadMoreState carry screen status. requestFeed first reads the feed and
 * page-number caches. It shows cached items only when there is no network. It then runs the
 * network request on an IO dispatcher and maps the response through GrowFeedNormalDataTransformer.
 * Only a successful, non-empty first page is written back to both caches. pageNum is refreshed
 * from the cache and from each response, so callers can pick the next page from it.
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
import com.meltatix.transform.base.TransformerContext
import com.meltatix.utils.NetworkUtils
import com.ixvono.growth.entity.GrowFeedNormal
import com.ixvono.growth.entity.GrowFeedNormalData
import com.ixvono.growth.entity.GrowFeedNormalDataViewBean
import com.ixvono.growth.entity.GrowFeedNormalViewBean
import com.ixvono.growth.transform.GrowFeedNormalDataTransformer
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject

/**
 * 商家成长-精选推荐feed流
 **/
class GrowRecommendFeedViewModel(val app: Application) : AndroidViewModel(app) {
    /**
     * The API name is sent with each request, tags every TransformerContext, and forms part of
     * both cache keys.
     */
    val api9 = "dsm.grow.shop.smallshop.getSmartGrowFeed"
    /**
     * Set from the page cache, from the transformed response, or from the raw result's pageNum
     * with 1 as fallback; the setter only assigns.
     */
    var pageNum = 1
        set(value) {
            field = value
        }
    /**
     * Fixed page size sent with every request.
     */
    private val pageSize = 20

    private val transformer = GrowFeedNormalDataTransformer()
    val feedList = MutableLiveData<List<GrowFeedNormalViewBean>?>()

    //页面状态
    val pageState = MutableLiveData<Int>()

    val loadMoreList = MutableLiveData<List<GrowFeedNormalViewBean>?>()
    /**
     * Holds only the raw items of the most recently cached first page; setCacheData clears it
     * before refilling, so pages never accumulate here.
     */
    private val feedItems: ArrayList<GrowFeedNormal> = arrayListOf()

    /**
     * Carries OnLoadMoreState.typeText: 1 when no further pages exist, 2 on error or when the
     * countdown ends without success.
     */
    val loadMoreState = MutableLiveData<Int>()

    /**
     * The key includes the login pin and api9, so each account has its own cached feed.
     */
    private val feedCache: FeedCache =
        FeedCache(app, AccountHelper2.getLoginHelper()?.pin + api9)
    private val pageCache: PageCache =
        PageCache(app, AccountHelper2.getLoginHelper()?.pin + api9)

    /**
     * Replaces feedItems with the response list and writes it to disk and memory. The page number
     * is saved only when it is non-null, so a null pageNum keeps the previously cached value.
     */
    private suspend fun setCacheData(data: GrowFeedNormalData) {
        withContext(Dispatchers.IO) {
            feedItems.clear()
            data.list?.let { items ->
                feedItems.addAll(items)
            }
            feedCache.saveDiskCache(feedItems)
            feedCache.saveMemoryCache(feedItems)
            data.pageNum?.let {
                pageCache.saveDiskCache(it)
                pageCache.saveMemoryCache(it)
            }
        }
    }

    /**
     * Callers pass hasCache as isSuccess. If cached items are already on screen, the given state
     * is posted. Otherwise feedList is cleared and the error state is shown; for example, an empty
     * page one with no cache ends in error.
     */
    private fun postPageState(isSuccess: Boolean, state: Int) {
        if (isSuccess) {
            pageState.postValue(state)
        } else {
            feedList.postValue(null)
            pageState.postValue(FloorView.error)
        }
    }
    /**
     * 请求推荐feed流
     */
    fun requestFeed(useCache: Boolean = true, pageNo: Int, place: String) {
        // Loading is posted before any cache or network work starts.
        pageState.postValue(FloorView.loading)
        // Builds a body shaped like
        // {"request":{"pageSize":20,"pageNum":pageNo,"data":{pin,venderId,place,platform}}}; the
        // pin becomes an empty string when there is no login helper.
        val apiRequest = object : ApiRequest<GrowFeedNormalData>() {
            override fun getBody(): String {
                val body = JSONObject()
                val request = JSONObject()
                val data = JSONObject()
                data.put("pin", AccountHelper2.getLoginHelper()?.pin ?: "")
                data.put("venderId", PinUserCache.getInstance().defaultBelongId)
                data.put("place", place)
                data.put("platform", "ANDROID")

                request.put("pageSize", pageSize)
                request.put("pageNum", pageNo)

                request.put("data", data)
                body.put("request", request)
                return body.toString()
            }

            override fun getVersion(): String? {
                return "1.0"
            }

            override fun getApi(): String {
                return api9
            }

            override fun getType(): Type {
                // The TypeToken keeps the generic type, so the response parses into
                // ApiResponse<GrowFeedNormalData>.
                return object : TypeToken<ApiResponse<GrowFeedNormalData?>?>() {}.type
            }
        }

        // Local to this call, so the first-page cache write can happen at most once per request.
        var isPageOne = true

        // Read by the countdown callback to decide whether to report a load-more error.
        var isSuccess = false

        viewModelScope.launch(AppDispatchers.io()) {
            var hasCache = false
            // Cached items are posted only when offline, and then hasCache becomes true. pageNo is
            // not checked at this point.
            if (useCache) {
                try {
                    val fetchData = feedCache.readCache()
                    if (fetchData?.isNotEmpty() == true) {
                        if (!NetworkUtils.isAnyNetworkConnected(app)) {
                            hasCache = true
                            // Only the list comes from the cache; it is wrapped so the same
                            // transformer can turn it into view beans.
                            val normalData = GrowFeedNormalData(
                                "", 0,
                                0,
                                fetchData as MutableList<GrowFeedNormal>
                            )
                            val transform = transformer.transform(
                                normalData,
                                TransformerContext(api9, null)
                            ) as GrowFeedNormalDataViewBean?
                            feedList.postValue(transform?.list)
                        }
                    }

                    // The cached page number is restored into pageNum whether or not a network is
                    // available.
                    val pages = pageCache.readCache()
                    pages?.let {
                        pageNum = it
                    }
                    if (!hasCache) {
                        // Offline on page one with nothing cached shows an error at once; the
                        // network request below still runs.
                        if (pageNo == 1 && !NetworkUtils.isAnyNetworkConnected(app)) {
                            pageState.postValue(FloorView.error)
                        }
                    }
                } catch (e: Exception) {
                    // Cache failures are only logged, and the request continues.
                    Logger2.logInfo(e.message)
                }
            }

            // When this countdown finishes and the request has not succeeded, loadMoreState
            // reports ERROR.
            GrowFeedImageSizeUtil.countDownCoroutines(5, viewModelScope) {
                if (!isSuccess) {
                    loadMoreState.postValue(OnLoadMoreState.ERROR.typeText)
                }
            }


            val response = ApiManager.execute(apiRequest)

            // Three outcomes follow: success with data, success without data, and failure.
            if (response.success()) {
                isSuccess = true
                val result = response.data
                if (result != null) {
                    try {
                        val transform = transformer.transform(
                            result,
                            TransformerContext(api9, response.dsmTraceId)
                        ) as GrowFeedNormalDataViewBean?

                        if (transform == null) {
                            // A null transform falls back to the raw pageNum. Page one is treated
                            // as empty, later pages are marked finished, and return@launch ends
                            // the coroutine.
                            pageNum = result.pageNum ?: 1
                            if (pageNo == 1) {
                                postPageState(hasCache, FloorView.content)
                            }
                            if (pageNo > 1) {
                                pageState.postValue(FloorView.empty)
                                loadMoreState.postValue(OnLoadMoreState.Finish.typeText)
                            }
                            return@launch
                        }

                        pageNum = transform.pageNum

                        // On page one, an empty list keeps content only when cache was shown. A
                        // non-empty list is published and then cached.
                        if (pageNo == 1) {
                            if (transform.list.isEmpty()) {
                                postPageState(hasCache, FloorView.content)
                            } else {
                                pageState.postValue(FloorView.content)
                                feedList.postValue(transform.list)
                                if (isPageOne) {
                                    isPageOne = false
                                    result.let {
                                        setCacheData(result)
                                    }
                                }
                            }

                        }

                        // On later pages, an empty list marks the end with Finish; otherwise the
                        // new items go to loadMoreList for appending.
                        if (pageNo > 1) {
                            if (transform.list.isEmpty()) {
                                pageState.postValue(FloorView.empty)
                                loadMoreState.postValue(OnLoadMoreState.Finish.typeText)
                            } else {
                                pageState.postValue(FloorView.content)
                                loadMoreList.postValue(transform.list)
                            }
                        }

                    } catch (e: Exception) {
                        // A transform or cache-write exception is handled the same way as a null
                        // transform.
                        e.printStackTrace()
                        pageNum = result.pageNum ?: 1
                        if (pageNo == 1) {
                            postPageState(hasCache, FloorView.content)
                        }
                        if (pageNo > 1) {
                            pageState.postValue(FloorView.empty)
                            loadMoreState.postValue(OnLoadMoreState.Finish.typeText)
                        }
                    }
                } else {
                    if (pageNo == 1) {
                        postPageState(hasCache, FloorView.content)
                    }

                    // When the call succeeds but returns no data, later pages get ERROR instead of
                    // Finish, so loading more can be retried.
                    if (pageNo > 1) {
                        pageState.postValue(FloorView.empty)
                        loadMoreState.postValue(OnLoadMoreState.ERROR.typeText)
                    }
                }
            } else {
                // On failure, page one keeps content only if cached items were shown. Later pages
                // show failed, and feedList is cleared when nothing was cached.
                isSuccess = false
                if (pageNo == 1) {
                    postPageState(hasCache, FloorView.content)
                } else {
                    if (hasCache) {
                        pageState.postValue(FloorView.failed)
                    } else {
                        feedList.postValue(null)
                        pageState.postValue(FloorView.failed)
                    }
                }
            }
        }
    }


    /**
     * These typeText values are what loadMoreState carries.
     */
    enum class OnLoadMoreState(var typeText: Int = -1) {
        Finish(1), ERROR(2)
    }

    class FeedCache(app: Application, val extraKey: String) :
        GsonCache<List<GrowFeedNormal>>(app) {
        override fun generateKey(): String {
            // The final key is the base key plus pin and api9.
            return super.generateKey() + extraKey
        }
    }

    class PageCache(app: Application, val extraKey: String) :
        GsonCache<Int>(app) {
        override fun generateKey(): String {
            // The "pageCache" suffix keeps this key apart from FeedCache's key for the same
            // account.
            return super.generateKey() + extraKey + "pageCache"
        }
    }
}
