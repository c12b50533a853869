/*
 * Loads a paged feed from a remote API, converts each item into a view bean, and posts results
 * through LiveData. loadData runs a FeedPageRequest, which reads this view model's page number and
 * size, and posts a Triple of (is first page, items or null, footer state). isLoading and pageNum
 * are shared across calls: a call made while another runs is dropped, and the page advances only
 * after a successful response.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.inspire.model.FeedViewBean
import com.jd.jm.cbench.entity.FeedFlowData
import com.jd.jm.cbench.entity.PageData
import com.jd.jm.cbench.floor.transform.FeedFlowTransformer
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.reflect.Type

class FeedFlowViewModel : ViewModel() {

    private var isLoading = false
    private var pageNum = 1
    private val pageSize = 20

    /**
     * The Triple holds whether the result replaces the list, the new items (null when empty or
     * failed), and one of the companion's footer states.
     */
    val feedData = MutableLiveData<Triple<Boolean, ArrayList<FeedViewBean>?, Int>>()

    private val transformer = FeedFlowTransformer()

    val api = "dsm.grow.shop.smallshop.getSmartGrowFeed"

    private class FeedPageRequest(
        private val model: FeedFlowViewModel,
    ) : ApiRequest<PageData<FeedFlowData>>() {

        override fun getApi(): String {
            return model.api
        }

        /**
         * Produces {"request":{"pageSize":20,"pageNum":n,"data":{"place":PLACE}}}, reading pageNum
         * when the body is built.
         */
        override fun getBody(): String {
            val rootObj = JSONObject()

            val requestObj = JSONObject()
            requestObj.put("pageSize", model.pageSize)
            requestObj.put("pageNum", model.pageNum)
            val dataObj = JSONObject()
            dataObj.put("place", PLACE)
            requestObj.put("data", dataObj)

            rootObj.put("request", requestObj)
            return rootObj.toString()
        }

        override fun getType(): Type {
            return object : TypeToken<ApiResponse<PageData<FeedFlowData>>>() {}.type
        }
    }

    fun loadData(
        isFirstPage: Boolean,
    ) {
        viewModelScope.launch {
            // Drops overlapping calls, because the flag is cleared only after the response has
            // been posted.
            if (isLoading) {
                return@launch
            }
            isLoading = true

            if (isFirstPage) {
                pageNum = 1
            } else {
                feedData.postValue(Triple(false, null, LOADING))
            }

            val response = ApiManager.execute(FeedPageRequest(this@FeedFlowViewModel))
            if (response.success()) {
                if (response.data?.list.isNullOrEmpty().not()) {
                    val newList = response.data?.list ?: emptyList()
                    val listData = newList.filterNotNull().mapNotNull {
                        transformer.transform(it, TransformerContext(api, response.dsmTraceId))
                    }
                    // The footer state is HAS_MORE only when the transformed list reaches
                    // pageSize. For example, 20 converted items give HAS_MORE and 19 give NO_MORE,
                    // counted after null and untransformed entries are removed.
                    feedData.postValue(
                        Triple(
                            isFirstPage, ArrayList(listData),
                            if (listData.size >= pageSize) HAS_MORE else NO_MORE
                        )
                    )
                } else {
                    feedData.postValue(Triple(isFirstPage, null, NO_MORE))
                }
                // pageNum advances even when the page was empty. On failure pageNum stays, so the
                // next call asks for the same page again.
                pageNum++
            } else {
                feedData.postValue(Triple(isFirstPage, null, ERROR))
            }

            isLoading = false
        }
    }

    companion object {
        const val PLACE = "app_home_page_feed"

        // 上拉状态
        const val NO_MORE = 4
        const val ERROR = 3
        const val LOADING = 2
        const val HAS_MORE = 1
    }
}
