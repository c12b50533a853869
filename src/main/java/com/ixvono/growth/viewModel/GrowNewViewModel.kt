/*
 * Loads a paged feed for the growth screens and publishes it through LiveData. requestFeed builds
 * a JSON body holding the page number and a fixed place value. While the network call runs, it
 * shows a first page read from a per-account file. It then turns each returned item into a course,
 * task or rule entity according to its source and content type codes. The first page goes to
 * feedLiveData and later pages to moreFeedLiveData, while the flags lastSuccess, hasCache and
 * cacheEnabled are shared across requests and decide which state is posted and whether a first
 * page is written back to the file.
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
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.NetworkUtils
import com.ixvono.growth.entity.GrowCourseEntity
import com.ixvono.growth.entity.GrowEntity
import com.ixvono.growth.entity.GrowFeedData
import com.ixvono.growth.entity.GrowRuleEntity
import com.ixvono.growth.entity.GrowTaskEntity
import com.ixvono.growth.utils.GrowFeedImageSizeUtil
import com.ixvono.growth.utils.ObjectFileUtils
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the feed state for one screen; requests and the load-more countdown run in viewModelScope,
 * so they are cancelled when the ViewModel is cleared.
 */
class GrowNewViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * API name sent with each request. It is also appended to the account pin to form the file key
     * for the saved first page, so each account reads and writes its own file. When there is no
     * login helper, Kotlin's nullable-string plus makes that key start with the text null.
     */
    val apiName = "dsm.grow.shop.smallshop.pageGrowFeed"
    /**
     * Holds the whole first-page list; null is posted to clear it when nothing can be shown.
     */
    val feedLiveData = MutableLiveData<List<GrowEntity>?>()
    /**
     * Receives FloorView state codes: loading, content, empty and failed.
     */
    val stateLiveData = MutableLiveData<Int>()
    /**
     * Receives only the items of a page after the first, for the view to append.
     */
    val moreFeedLiveData = MutableLiveData<List<GrowEntity>>()
    /**
     * Receives load-more type codes for the footer, taken from OnLoadMoreState enums.
     */
    val loadMoreStateLiveData = MutableLiveData<Int>()
    /**
     * Page number from the last successful response that carried data, or 1 when the response
     * leaves it out.
     */
    var pageNum = 1
    private val cache =
        FeedCache(
            app,
            AccountHelper2.getLoginHelper()?.pin + apiName
        )

    /**
     * Extends GsonCache so that the key from the base class is followed by extraKey, which keeps
     * entries apart per account.
     */
    class FeedCache(app: Application, val extraKey: String) :
        GsonCache<List<GrowEntity>>(app) {
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    private val feeds = ArrayList<GrowEntity>()
    /**
     * Set false when each request starts and true only on a successful response; read by the
     * load-more timeout when it ends.
     */
    var lastSuccess = false
    /**
     * Becomes true once a list has been shown, either from the file or from a non-empty first
     * page, and no code here sets it back to false. Failure paths use it to choose between keeping
     * the current feed and clearing it.
     */
    var hasCache = false
    /**
     * Allows one write of the first page to the file. It is cleared after that write, so later
     * refreshes in the same ViewModel are not saved unless it is set true again from outside.
     */
    var cacheEnabled = true;
    /**
     * Reads the list saved for this account and, if there is one, shows it and marks hasCache.
     * With no saved list, only page 1 posts the empty state, which replaces the loading state
     * posted by requestFeed.
     */
    private fun loadCachedFeed(page: Int) {
        val feeds = ObjectFileUtils.readObject(
            getApplication(),
            AccountHelper2.getLoginHelper()?.pin + apiName
        ) as List<GrowEntity>?
        if (feeds != null) {
            hasCache = true
            feedLiveData.postValue(feeds)
        } else {
            if (page == 1) {
                stateLiveData.postValue(FloorView.empty)
            }
        }
    }

    /**
     * Posts the final state of a first page. The callers pass hasCache as success, so a list
     * already on screen stays with the given state; otherwise the feed is cleared and the empty
     * state shown.
     */
    private fun postResult(success: Boolean, state: Int) {
        if (success) {
            stateLiveData.postValue(state)
        } else {
            feedLiveData.postValue(null)
            stateLiveData.postValue(FloorView.empty)
        }
    }

    /**
     * Sends one request for page; page 1 loads or reloads the whole feed, and any higher page is
     * appended through moreFeedLiveData.
     */
    fun requestFeed(refresh: Boolean = true, page: Int) {
        // Loading is posted on the calling thread before the coroutine starts, for every page.
        stateLiveData.postValue(FloorView.loading)
        val request = object : ApiRequest<GrowFeedData>() {
            override fun getApi(): String {
                return apiName
            }

            override fun getVersion(): String? {
                return "1.0"
            }

            // The TypeToken keeps the generic ApiResponse<GrowFeedData> type at runtime so the
            // response can be parsed into GrowFeedData.
            override fun getType(): Type {
                return object : TypeToken<ApiResponse<GrowFeedData>>() {}.type
            }

            // Builds nested JSON; for page 2 the body is
            // {"request":{"pageNum":2,"data":{"place":"NEW_HAND_SHOP"}}}.
            override fun getBody(): String {
                val result = JSONObject()
                val request = JSONObject()
                val data = JSONObject()

                try {
                    with(data) {
                        put("place", "NEW_HAND_SHOP")
                    }
                    with(request) {
                        put("pageNum", page)
                        put("data", data)
                    }
                    with(result) {
                        put("request", request)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return result.toString()
            }


        }
        // The block runs on the dispatcher from AppDispatchers.io(), so every result is handed to
        // the views through postValue rather than setValue.
        viewModelScope.launch(AppDispatchers.io()) {
            lastSuccess = false
            // Report a load-more error if no successful response has arrived by the end of the countdown
            GrowFeedImageSizeUtil.countDownCoroutines(
                total = 5,
                scope = viewModelScope
            ) {
                // Only later pages report the timeout; page 1 gets its states from the file and
                // the response.
                if (page > 1) {
                    if (!lastSuccess) {
                        loadMoreStateLiveData.postValue(OnLoadMoreState.ERROR.typeText)
                    }
                }
            }
            // With no network the cached feed is the only source, and the request is skipped. A
            // later page with no network does not read the cache, and the load-more timeout
            // reports the error.
            if (!NetworkUtils.isAnyNetworkConnected(getApplication())) {
                if (page == 1) {
                    loadCachedFeed(page)
                }
                return@launch
            }
            // With a network, the saved first page is shown first so content appears while the
            // request is in flight.
            if (page == 1) {
                loadCachedFeed(page)
            }
            val response =
                ApiManager.suspendRequest(request)
            // Only a successful response sets lastSuccess true. It is reset when each request
            // starts, so the load-more timeout looks at this request only.
            if (response.success()) {
                lastSuccess = true
                if (response.data != null) {
                    // pageNum arrives as text; for example "3" gives 3, and a missing value gives
                    // 1.
                    val data = response.data as GrowFeedData?
                    pageNum = (data?.pageNum ?: "1").toInt()
                    // Items are collected in response order. An item whose source or content type
                    // matches none of the branches below is dropped, so the list can be shorter
                    // than data.list.
                    val list = ArrayList<GrowEntity>()
                    try {
                        data?.list?.forEach {
                            // Growth center items (source "1"): content type "0" becomes a course
                            // entity with a like count, "4" a task of the course kind, and "3" a
                            // task of the practical kind.
                            if (it.source == SourceType.GrowthCenter.typeText) {
                                if (it.contentType == GrowthContentType.Case.typeText) {
                                    list.add(
                                        GrowCourseEntity(
                                            it.code ?: "",
                                            it.name ?: ""
                                        ).apply {
                                            title = it.name ?: ""
                                            submitterName = it.sourceName ?: ""
                                            detaile = it.desc ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            parameter = it.entryUrl ?: ""
                                            // A praise count that is null or cannot be converted
                                            // gives 0; a count of 12 stays 12.
                                            thumbCount = try {
                                                it.praiseCount?.toLong() ?: 0
                                            } catch (e: Exception) {
                                                0L
                                            }
                                            contentFrom = SourceType.GrowthCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )

                                } else if (it.contentType == GrowthContentType.Course.typeText) {
                                    list.add(
                                        GrowTaskEntity(it.code ?: "", it.name ?: "").apply {
                                            title = it.name ?: ""
                                            details = it.desc ?: ""
                                            submitterName = it.sourceName ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            parameter = it.entryUrl ?: ""
                                            taskType = TaskType.TaskTypeGrowCourse.typeText
                                            contentFrom = SourceType.GrowthCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )

                                } else if (it.contentType == GrowthContentType.PracticalOperation.typeText) {
                                    list.add(
                                        GrowTaskEntity(it.code ?: "", it.name ?: "").apply {
                                            title = it.name ?: ""
                                            details = it.desc ?: ""
                                            parameter = it.entryUrl ?: ""
                                            submitterName = it.sourceName ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            taskType =
                                                TaskType.TaskTypeGrowPracticalOperation.typeText
                                            contentFrom = SourceType.GrowthCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )
                                }
                            } else if (it.source == SourceType.LearnCenter.typeText) {
                                // Learn center items (source "2") of types "2", "3" and "4" all
                                // become course entities with the same fields and no like count;
                                // any other type is dropped.
                                if (it.contentType == LearnContentType.Video.typeText) {
                                    list.add(
                                        GrowCourseEntity(
                                            it.code ?: "",
                                            it.name ?: ""
                                        ).apply {
                                            title = it.name ?: ""
                                            detaile = it.desc ?: ""
                                            submitterName = it.sourceName ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            parameter = it.entryUrl ?: ""
                                            contentFrom = SourceType.LearnCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )
                                } else if (it.contentType == LearnContentType.Live.typeText) {
                                    list.add(
                                        GrowCourseEntity(
                                            it.code ?: "",
                                            it.name ?: ""
                                        ).apply {
                                            title = it.name ?: ""
                                            detaile = it.desc ?: ""
                                            submitterName = it.sourceName ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            parameter = it.entryUrl ?: ""
                                            contentFrom = SourceType.LearnCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )
                                } else if (it.contentType == LearnContentType.ImageText.typeText) {
                                    list.add(
                                        GrowCourseEntity(
                                            it.code ?: "",
                                            it.name ?: ""
                                        ).apply {
                                            title = it.name ?: ""
                                            detaile = it.desc ?: ""
                                            submitterName = it.sourceName ?: ""
                                            masterImageUrl = it.imageUrl ?: ""
                                            parameter = it.entryUrl ?: ""
                                            contentFrom = SourceType.LearnCenter.typeText
                                            contentType = it.contentType ?: ""
                                        }
                                    )
                                }
                            } else if (it.source == SourceType.RuleCenter.typeText) {
                                // Every rule center item becomes a rule entity whatever its
                                // content type, with no description or image set.
                                list.add(GrowRuleEntity(it.code ?: "", it.name ?: "").apply {
                                    title = it.name ?: ""
                                    submitterName = it.sourceName ?: ""
                                    parameter = it.entryUrl ?: ""
                                    contentFrom = SourceType.RuleCenter.typeText
                                    contentType = it.contentType ?: ""
                                })
                            } else if (it.source == SourceType.NewsCenter.typeText) {
                                // News center items become course entities for any content type.
                                list.add(
                                    GrowCourseEntity(
                                        it.code ?: "",
                                        it.name ?: ""
                                    ).apply {
                                        title = it.name ?: ""
                                        detaile = it.desc ?: ""
                                        submitterName = it.sourceName ?: ""
                                        masterImageUrl = it.imageUrl ?: ""
                                        parameter = it.entryUrl ?: ""
                                        contentFrom = SourceType.NewsCenter.typeText
                                        contentType = it.contentType ?: ""
                                    }
                                )
                            }
                        }


                        // When a first page comes back empty, a feed already shown stays with the
                        // content state; if nothing was shown, the feed is cleared to the empty
                        // state.
                        if (page == 1) {
                            if (list.isEmpty()) {
                                postResult(hasCache, FloorView.content)
                            } else {
                                // A non-empty first page replaces the feed and marks hasCache. It
                                // is written to the account file at most once per ViewModel,
                                // guarded by cacheEnabled.
                                stateLiveData.postValue(FloorView.content)
                                feedLiveData.postValue(list)
                                hasCache = true
                                if (cacheEnabled) {
                                    cacheEnabled = false
                                    ObjectFileUtils.writeObject(
                                        getApplication(), AccountHelper2.getLoginHelper()
                                            ?.pin + apiName, list
                                    )
                                }
                            }
                        }
                        if (page > 1) {
                            // An empty later page means there are no more items: the footer gets
                            // the finished code and the page state is set to empty.
                            if (list.isEmpty()) {
                                stateLiveData.postValue(FloorView.empty)
                                loadMoreStateLiveData.postValue(GrowRecommendFeedViewModel.OnLoadMoreState.Finish.typeText)
                            } else {
                                // A non-empty later page is posted on its own; the view adds it to
                                // the list it already shows.
                                stateLiveData.postValue(FloorView.content)
                                moreFeedLiveData.postValue(list)
                            }
                        }
                    } catch (e: Exception) {

                    }
                } else {
                    // A success without data on page 1 is handled like an empty list.
                    if (page == 1) {
                        postResult(hasCache, FloorView.content)
                    }
                    // On a later page, a success without data clears the feed only if nothing was
                    // ever shown, then posts empty and a load-more error code.
                    if (page > 1) {
                        if (!hasCache) {
                            feedLiveData.postValue(null)
                        }
                        stateLiveData.postValue(FloorView.empty)
                        loadMoreStateLiveData.postValue(GrowNoticeViewModel.OnLoadMoreState.ERROR.typeText)
                    }
                }
            } else {
                lastSuccess = false
                if (page == 1) {
                    // A failed first page reads the file again, so a list saved earlier in this
                    // ViewModel is shown; postResult then chooses between content and empty.
                    loadCachedFeed(page)
                    postResult(hasCache, FloorView.content)
                } else {
                    // A failed later page clears the whole feed only when no cached or first-page
                    // list was ever loaded.
                    if (!hasCache) {
                        feedLiveData.postValue(null)
                    }
                    stateLiveData.postValue(FloorView.failed)
                }
            }
        }
    }

    /**
     * Content type codes used only when the source is the learn center. "3" and "4" also appear in
     * GrowthContentType with other meanings, so they are compared only after the source has been
     * matched.
     */
    enum class LearnContentType(var typeText: String) {
        Video("2"),
        Live("3"),
        ImageText("4")
    }

    /**
     * Content type codes used only when the source is the growth center.
     */
    enum class GrowthContentType(var typeText: String) {
        Case("0"),
        PracticalOperation("3"),
        Course("4"),
    }

    /**
     * Source codes compared with each item's source field to choose how it is mapped, and stored
     * as contentFrom on the entity.
     */
    enum class SourceType(var typeText: String) {
        GrowthCenter("1"),
        LearnCenter("2"),
        RuleCenter("3"),
        NewsCenter("4")
    }

    /**
     * Codes posted to loadMoreStateLiveData; ERROR is the one posted by the timeout in
     * requestFeed.
     */
    enum class OnLoadMoreState(var typeText: Int) {
        Finish(1), ERROR(2)
    }

    /**
     * Text stored as taskType on task entities built from growth center items, one value for each
     * task content type.
     */
    enum class TaskType(var typeText: String) {
        TaskTypeGrowCourse("成长课程"),
        TaskTypeGrowPracticalOperation("成长实操")
    }
}
