/*
 * Turns three remote calls into suspend functions: fetching a chat, fetching inspire cards for a
 * list of ids, and reporting an inspire action. Each public method builds one of the private
 * ApiRequest subclasses, which supply the api name, version, login flag, JSON body and Gson
 * response type. It then posts the request through ApiManager on Dispatchers.IO inside
 * suspendCancellableCoroutine, so the callback result resumes the caller. Finally it maps the
 * ApiResponse into a ChatResult, a list of view beans or a Boolean. The repository keeps no
 * fields, so calls share no state and may run in any order.
 */
package com.obdanor.welnerix.repository

import welnerix.convert.WelneRixCardMapper
import ai.diagnose.viewbean.WelneRixInspireCardViewBean
import ai.diagnose.viewbean.WelneRixChatViewBean
import com.google.gson.reflect.TypeToken
import com.obdanor.welnerix.transform.FindChatBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class WelneRixRepository {

    /**
     * Lets callers tell "no chat" apart from content without nulls; findChat yields NoChat when
     * the response fails or carries no data.
     */
    sealed class ChatResult {
        data class Success(val data: WelneRixChatViewBean) : ChatResult()
        object NoChat : ChatResult()
    }

    suspend fun findChat(): ChatResult {
        val response = withContext(Dispatchers.IO) {
            // The callback resumes the coroutine with the raw ApiResponse. The isActive check
            // skips resuming once the coroutine has been cancelled or already resumed.
            suspendCancellableCoroutine<ApiResponse<FindChatBean>> { continuation ->
                FindChatRequest(
                    api = "dsm.shop.api.insChat.findChat",
                    version = "1.0",
                    loginRequired = true
                ).apply {
                    // The converter starts as null and is replaced only when the type comparison
                    // below matches.
                    converter = null
                    // Plain-string responses skip JSON parsing
                    if (FindChatBean::class.java == String::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        converter = FindChatConverter() as BeanConverter
                    }
                }.also { request ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            }
        }
        // Copied to a local val so the null check below smart-casts it for toChatViewBean.
        val data = response.data
        return if (!response.success() || data == null) {
            ChatResult.NoChat
        } else {
            // `with` brings WelneRixCardMapper's extension function into scope for the conversion.
            ChatResult.Success(
                with(WelneRixCardMapper) { data.toChatViewBean() }
            )
        }
    }

    /**
     * Asks for the cards of the given inspire ids. A failed response gives an empty list, the same
     * as an empty id list, so callers cannot tell failure from no results.
     */
    suspend fun findInspires(
        inspireIds: List<String>,
    ): List<WelneRixInspireCardViewBean> {
        // With no ids, no request is sent at all.
        if (inspireIds.isEmpty()) return emptyList()
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<List<FindInspiresInstanceBean>>> { continuation ->
                FindInspiresRequest(
                    api = "dsm.shop.center.InspireAgentFacade.findInspires",
                    version = "1.0",
                    loginRequired = true,
                    inspireIds = inspireIds
                ).apply {
                    converter = null
                    // Plain-string responses skip JSON parsing
                    if (List::class.java == String::class.java) {
                        @Suppress("UNCHECKED_CAST")
                        converter = InspireListConverter() as BeanConverter
                    }
                }.also { request ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            }
        }.let { apiResponse ->
            if (!apiResponse.success()) {
                emptyList<WelneRixInspireCardViewBean>()
            } else {
                // Null data counts as an empty list. The cards returned are the values of the map
                // that buildCardMap builds.
                with(WelneRixCardMapper) { (apiResponse.data ?: arrayListOf()).buildCardMap() }.values.toList()
            }
        }
    }

    /**
     * Returns true only when the call succeeded and data is non-null; the content of data is
     * otherwise ignored.
     */
    suspend fun doInspire(inspire: WelneRixInspireCardViewBean): Boolean {
        val response = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<Any>> { continuation ->
                DoInspireRequest(
                    api = "dsm.shop.center.inspireReferralFacade.doInspire",
                    version = "1.0",
                    loginRequired = true,
                    bean = inspire
                ).apply {
                    // No converter is set, and the response is typed as Any.
                    converter = null
                }.also { request ->
                    ApiManager.post(continuation, request) { result ->
                        if (continuation.isActive) {
                            continuation.resume(result)
                        }
                    }
                }
            }
        }
        val data = response.data
        return response.success() && data != null
    }

    private class FindInspiresRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val inspireIds: List<String>,
    ) : ApiRequest<List<FindInspiresInstanceBean>>() {

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = loginRequired

        /**
         * For ids ["a","b"] the body is {"param":{"bizRequest":{"inspireIds":["a","b"]}}}; an
         * empty list gives an empty array.
         */
        override fun getBody(): String {
            val root = JSONObject()
            val param = JSONObject()
            val bizRequest = JSONObject()
            val ids = JSONArray()
            inspireIds.forEach { ids.put(it) }
            bizRequest.put("inspireIds", ids)
            param.put("bizRequest", bizRequest)
            root.put("param", param)
            return root.toString()
        }

        override fun getType(): Type {
            // Generic type arguments are erased at runtime, so the TypeToken subclass is what
            // keeps the full ApiResponse<List<...>> type available for Gson.
            return FindInspiresResponseType().type
        }

        private class FindInspiresResponseType : TypeToken<ApiResponse<List<FindInspiresInstanceBean>>>()
    }

    private class FindChatRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
    ) : ApiRequest<FindChatBean>() {

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = loginRequired

        /**
         * The body does not depend on any input; it is always
         * {"param":{"bizRequest":{"source":"17"}}}.
         */
        override fun getBody(): String {
            val bizRequest = JSONObject()
            bizRequest.put("source", "17")
            val param = JSONObject()
            param.put("bizRequest", bizRequest)
            return JSONObject().put("param", param).toString()
        }

        override fun getType(): Type {
            return FindChatResponseType().type
        }

        /**
         * A subclass is used for the same reason as in FindInspiresRequest, so that
         * ApiResponse<FindChatBean> survives erasure.
         */
        private class FindChatResponseType : TypeToken<ApiResponse<FindChatBean>>()
    }

    private class DoInspireRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val bean: WelneRixInspireCardViewBean,
    ) : ApiRequest<Any>() {

        override fun getApi(): String = api

        override fun getVersion(): String = version

        override fun needLogin(): Boolean = loginRequired

        /**
         * Copies five fields of the card into param.inspireEventReq. org.json's put with a null
         * value removes the mapping, so any null field leaves its key out of the body.
         */
        override fun getBody(): String {
            val root = JSONObject()
            val param = JSONObject()
            val inspireEventReq = JSONObject()
            inspireEventReq.put("instanceId", bean.instanceId)
            inspireEventReq.put("bizId", bean.bizId)
            inspireEventReq.put("bizData", bean.bizData)
            inspireEventReq.put("inspireId", bean.inspireId)
            inspireEventReq.put("executeType", bean.executeType)
            param.put("inspireEventReq", inspireEventReq)
            root.put("param", param)
            return root.toString()
        }

        override fun getType(): Type {
            return DoInspireResponseType().type
        }

        /**
         * The response payload is typed as Any because doInspire only checks it for null.
         */
        private class DoInspireResponseType : TypeToken<ApiResponse<Any>>()
    }

    /**
     * findChat's type branch assigns this converter; it casts the raw response string to
     * FindChatBean.
     */
    private class FindChatConverter : BeanConverter {
        override fun covert2Bean(result: String): FindChatBean {
            return result as FindChatBean
        }
    }

    private class InspireListConverter : BeanConverter {
        /**
         * findInspires' type branch assigns this converter; it casts the raw string to the list
         * type, with the unchecked warning suppressed.
         */
        override fun covert2Bean(result: String): List<FindInspiresInstanceBean> {
            @Suppress("UNCHECKED_CAST")
            return result as List<FindInspiresInstanceBean>
        }
    }

    private class StringConverter : BeanConverter {
        /**
         * Returns the raw response string unchanged.
         */
        override fun covert2Bean(result: String): Any {
            return result
        }
    }
}
