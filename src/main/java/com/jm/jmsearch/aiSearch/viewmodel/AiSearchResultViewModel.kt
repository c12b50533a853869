/*
 * Fetches the tab list for a search id and publishes it through LiveData. requestSearchTabs builds
 * a TabSearchRequest from the cached current user, suspends until ApiManager.post delivers a
 * response, copies the search id onto each returned tab, then posts the list. The request body
 * carries only the user's belongType, and the request reports its full generic response type
 * through a TypeToken subclass.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jm.jmsearch.aiSearch.entity.TabSearchResult
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AiSearchResultViewModel : ViewModel() {
    /**
     * Holds null after a failed request, so observers can tell an error apart from an empty list.
     */
    private val tabResults = MutableLiveData<List<TabSearchResult?>?>()

    val tabSearchResults: MutableLiveData<List<TabSearchResult?>?>
        get() = tabResults

    fun requestSearchTabs(searchId: String) {
        viewModelScope.launch(AppDispatchers.io()) {
            val userInfo =
                PinUserCache.getInstance().getCurrentUser(true)
            val request = TabSearchRequest(
                api,
                "1.0",
                true, userInfo
            )
            request.converter = null
            if (MutableList::class.java == String::class.java) {
                request.converter = TabSearchResultConverter()
            }
            val response = withContext(Dispatchers.IO) {
                // The callback resumes only while the continuation is active, so a response that
                // arrives after viewModelScope is cancelled is dropped instead of resuming a
                // cancelled coroutine.
                suspendCancellableCoroutine<ApiResponse<List<TabSearchResult?>>> { continuation ->
                    ApiManager
                        .post(continuation, request) { response -> if (continuation.isActive) continuation.resume(response) }
                }
            }
            if (response.success()) {
                // The search id is not part of the response; it is copied onto each non-null tab
                // before posting.
                response.data?.forEach {
                    it?.searchId = searchId
                }
                // postValue is used because this runs off the main thread; null entries are
                // removed here, after the id was stamped.
                tabSearchResults.postValue(response.data?.filterNotNull())
            } else {
                tabSearchResults.postValue(null)
            }
        }
    }

    val api: String
        get() = "dsm.jmpc.service.center.UnifiedSearchForDsmProxy.tabInfoApp"

    internal class TabSearchRequest(
        private val api: String,
        private val version: String,
        private val needLogin: Boolean, private val info: PinUserInfo?
    ) :
        ApiRequest<List<TabSearchResult?>>() {
        override fun getApi(): String {
            return api
        }

        override fun getVersion(): String {
            return version
        }

        /**
         * Subclassing TypeToken keeps the generic ApiResponse<List<TabSearchResult?>> type at
         * runtime, which a plain class literal would lose to erasure.
         */
        override fun getType(): Type {
            val type =
                TabSearchResponseType().type
            return type
        }

        override fun getBody(): String {
            val request = JSONObject()

            //传参commonSearchQuery，belongType
            val commonSearchQuery = JSONObject()
            // With no current user, or a null belongType, the fixed value "01" is sent, giving the
            // body {"commonSearchQuery":{"belongType":"01"}}.
            val belongType = info?.belongType ?: "01"
            commonSearchQuery.put("belongType", belongType)
            request.put("commonSearchQuery", commonSearchQuery)

            return request.toString()
        }

        override fun needLogin(): Boolean {
            return needLogin
        }

        internal class TabSearchResponseType :
            TypeToken<ApiResponse<List<TabSearchResult?>>>()
    }

    internal class TabSearchResultConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as List<*>
        }
    }
}
