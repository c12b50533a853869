/*
 * Loads the AI search entry data once per call and publishes five lists through LiveData for the
 * UI to observe. A coroutine in viewModelScope builds an AiSearchPreRequest. It suspends on an IO
 * dispatcher until ApiManager's callback delivers the response. It then posts each list from the
 * response, or empty lists on failure. Cancelling the scope, for example when the ViewModel is
 * cleared, stops the coroutine before any list is posted.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jm.jmsearch.aiSearch.entity.AiSearchPreResp
import com.jm.jmsearch.aiSearch.entity.GuessSearchListItem
import com.jm.jmsearch.aiSearch.entity.HotWordListItem
import com.jm.jmsearch.aiSearch.entity.PromotionWordListItem
import com.jm.jmsearch.aiSearch.entity.ShortcutListItem
import com.jm.jmsearch.aiSearch.entity.TabSearchResult
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AiSearchPreViewModel : ViewModel() {

    val api = "dsm.ai.search.original.findHisAndHot" // AI搜索页首次进入刷新接口
    val tabList = MutableLiveData<List<TabSearchResult>>()
    val guessSearchList = MutableLiveData<List<GuessSearchListItem>>()
    val hotWordList = MutableLiveData<List<HotWordListItem>>()
    val promotionWordList = MutableLiveData<List<PromotionWordListItem>>()
    val shortcutList = MutableLiveData<List<ShortcutListItem>>()

    /**
     * 请求AI搜索首次进入页面的刷新数据
     * */
    fun requestSearchPreData() {
        viewModelScope.launch {
            val request = AiSearchPreRequest(api, "1.0", true)
            // The converter is cleared first, so a converter is present only when the type check
            // below sets it.
            request.converter = null
            // 返回类型为字符串时直接透传，不做解析
            if (AiSearchPreResp::class.java == String::class.java) {
                request.converter = AiSearchPreConverter()
            }
            val resultData = withContext(Dispatchers.IO) {
                // Turns the callback-based ApiManager.post into a suspending call. The isActive
                // check skips resuming a continuation that was already cancelled.
                suspendCancellableCoroutine<ApiResponse<AiSearchPreResp>> { continuation ->
                    ApiManager.post(continuation, request) {
                        if (continuation.isActive) {
                            continuation.resume(it)
                        }
                    }
                }
            }
            // A successful response with null data posts nothing. Each list is posted only when
            // its field is non-null, with null elements dropped. A null field leaves that LiveData
            // holding its earlier value.
            if (resultData.success()) {
                resultData.data?.let {
                    it.tabList?.let { list -> tabList.postValue(list.filterNotNull()) }
                    it.guessSearchList?.let { list -> guessSearchList.postValue(list.filterNotNull()) }
                    it.hotWordList?.let { list -> hotWordList.postValue(list.filterNotNull()) }
                    // The response's acquiesceWordList is the source for promotionWordList.
                    it.acquiesceWordList?.let { list -> promotionWordList.postValue(list.filterNotNull()) }
                    it.shortcutList?.let { list -> shortcutList.postValue(list.filterNotNull()) }
                }
            } else {
                // On failure every list is replaced with an empty one, so observers receive empty
                // lists rather than keeping earlier data.
                tabList.postValue(java.util.ArrayList())
                guessSearchList.postValue(java.util.ArrayList())
                hotWordList.postValue(java.util.ArrayList())
                promotionWordList.postValue(java.util.ArrayList())
                shortcutList.postValue(java.util.ArrayList())
            }
        }
    }
}
