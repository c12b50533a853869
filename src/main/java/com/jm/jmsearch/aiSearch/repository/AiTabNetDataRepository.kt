/*
 * Fetches AI search tab results from one of two remote APIs and returns them as a list.
 * requestData builds an AiTabSearchRequest. Its getBody assembles the JSON query from the keyword,
 * label, page and current user, and its getType tells the network layer to parse the reply as an
 * ApiResponse holding a result list. The post callback is bridged into a coroutine on the IO
 * dispatcher. Only a successful response with a non-empty list adds items to the result.
 */
package com.jm.jmsearch.aiSearch.repository

import com.google.gson.reflect.TypeToken
import com.weltetia.sdk.baseinfo.BaseInfo
import com.jm.jmsearch.aiSearch.entity.AiSearchTabResp
import com.obdanor.login.db.PinUserCache
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.CommonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.coroutines.resume

class AiTabNetDataRepository {

    private val appInfoApi = "dsm.ai.search.original.getAppinfo"
    private val globalSearchApi = "dsm.jmpc.service.center.UnifiedSearchService.appGlobalSearchForClient"

    suspend fun requestData(
        label: Int,
        subLabelId: Int,
        keyword: String,
        pageNum: Int,
        isClickQuickAction: Boolean
    ): List<AiSearchTabResp> {
        // Starts empty, so a failed response, null data or an empty list yields an empty result
        // rather than an exception.
        val datas = mutableListOf<AiSearchTabResp>()

        // Quick actions query the app info API, everything else the unified search
        val apiName = if (isClickQuickAction) appInfoApi else globalSearchApi
        // The two APIs name the search field differently, and getBody writes the keyword under
        // this key.
        val key = if (isClickQuickAction) "keyWord" else "keywords"
        val request =
            AiTabSearchRequest(apiName, "1.0", true, label, key, keyword, pageNum, subLabelId)
            .apply {
                // List is not String, so getConverter returns null here and the request's
                // converter is set to null.
                converter = getConverter(List::class.java)
            }
        val response = withContext(Dispatchers.IO) {
            // The isActive check stops a callback that arrives after cancellation from resuming a
            // continuation that is already finished.
            suspendCancellableCoroutine<ApiResponse<List<AiSearchTabResp>>> { cothis ->
                ApiManager.post(cothis, request) {
                    if (cothis.isActive) cothis.resume(it)
                }
            }
        }

        if (response.success()) {
            val list = response.data
            if (list != null) {
                // Items are added one by one to datas, so the caller receives a new mutable list
                // rather than response.data itself.
                if (!CollectionUtils2.isListEmpty(list)) {
                    for (resp in list) {
                        datas.add(resp)
                    }
                }
            }
        }
        return datas
    }

    // A custom converter is only needed when the response type is a plain String
    private fun getConverter(
        type: Type
    ): BeanConverter? {
        var converter: BeanConverter? = null
        if (type == String::class.java) {
            converter = AiTabResultConverter()
        }
        return converter
    }

    internal class AiTabSearchRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val needLogin: Boolean,
        private val label: Int,
        private val key: String,
        private val keyword: String,
        private val pageNum: Int,
        private val subLabelId: Int
    ) : ApiRequest<List<AiSearchTabResp>>() {
        override fun getApi(): String {
            return apiName
        }

        override fun getVersion(): String {
            return apiVersion
        }

        override fun needLogin(): Boolean {
            return needLogin
        }

        override fun getBody(): String {
            val query = JSONObject()
            // pinUser may be null, and org.json's put with a null value leaves belongType and
            // belongBizId out of the query.
            val pinUser = PinUserCache.getInstance().getCurrentUser(true)
            val jsonObject = JSONObject()
            query.put("label", label)
            query.put(key, keyword)
            query.put("page", pageNum)
            // Each page asks for 10 items, and pageNum selects which page.
            query.put("pageSize", 10)
            query.put("searchType", "2")
            query.put("subLabelId", subLabelId)
            query.put("siteCode", "110")
            query.put("platform", "mobile-android")
            query.put("conversationId", CommonUtils.getOrCreateDeviceId())
            if (pinUser != null) {
                query.put("belongType", pinUser.belongType)
            } else {
                query.put("belongType", null)
            }
            query.put("site", 1)
            if (pinUser != null) {
                query.put("belongBizId", pinUser.belongBizId)
            } else {
                query.put("belongBizId", null)
            }
            query.put("clientPlatform", 2)
            query.put("platformVersion", BaseInfo.getAppVersionName())
            // The fields are nested under a single top-level key, giving a body shaped like
            // {"query":{"label":...,"page":...}}.
            jsonObject.put("query", query)
            return jsonObject.toString()
        }

        override fun getType(): Type {
            // A TypeToken subclass keeps the generic arguments, so the reply is parsed as
            // ApiResponse<List<AiSearchTabResp>> instead of a raw type.
            return AiTabResponseType().type
        }

        class AiTabResponseType : TypeToken<ApiResponse<List<AiSearchTabResp>>>()
    }

    /**
     * Used only when getConverter receives String as the type.
     */
    class AiTabResultConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as List<*>
        }
    }
}
