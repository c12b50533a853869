/*
 * Fetches suggestion words for a keyword and publishes them through the sugList LiveData.
 * requestSugList builds a SugRequest and turns the callback-based ApiManager.post into a
 * suspending call on the IO dispatcher. It then posts either the word list or null.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class AISearchSugViewModel : ViewModel() {

    // 数据流
    val sugList: MutableLiveData<List<String>?> = MutableLiveData()

    val apiPath = "dsm.jmpc.service.center.UnifiedSearchForDsmProxy.searchThink"
    /**
     * 从服务器获取搜索sug词推荐
     */
    fun requestSugList(keyword: String) {
        // Each call launches its own request in viewModelScope, so pending requests are cancelled
        // with the ViewModel. Overlapping calls post their results in the order they finish.
        viewModelScope.launch(AppDispatchers.coroutineContext()) {
            val apiRequest = SugRequest(apiPath = apiPath, apiVersion = "1.0", needLogin = true, keyword = keyword)
            run {
                apiRequest.setConverter(null)

                if (List::class.java == String::class.java) {
                    apiRequest.setConverter(SugListConverter())
                }
                val apiResponse = withContext(Dispatchers.IO) {
                    // Suspends until the ApiManager callback fires. The continuation is resumed
                    // only while the coroutine is still active; after cancellation the result is
                    // dropped.
                    suspendCancellableCoroutine<ApiResponse<List<String>>> { con ->
                        ApiManager.post(con, apiRequest) { t ->
                            // Coroutine is still active
                            if (con.isActive) {
                                con.resume(t)
                            }
                            // else 协程已取消
                        }
                    }
                }
                // 返回结果
                if (apiResponse.success()) {
                    val data = apiResponse.data
                    // postValue allows posting from any thread. Null entries are removed, and null
                    // data posts null, the same value a failed response posts.
                    sugList.postValue(data?.filterNotNull())
                } else {
                    // 接口失败处理
                    sugList.postValue(null)
                }
            }
        }
    }
}
