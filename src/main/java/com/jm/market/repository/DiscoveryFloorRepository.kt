/*
 * Fetches one page of discovery floor content and maps it to a view bean. getDiscoveryFloorData
 * builds a DiscoveryFloorRequest, which supplies the API name, version, login flag, JSON body and
 * generic response type. The request is posted on the IO dispatcher, and its callback resumes the
 * suspended coroutine. A successful response with data is mapped by toDiscoveryFloor. A failed
 * response, null data or any exception other than cancellation yields an empty page with all
 * paging fields set to zero, and only the exception path reports an event.
 */
package com.jm.market.repository

import area.DiscoveryFloorViewBean
import com.google.gson.reflect.TypeToken
import com.jm.market.ServiceReporter
import com.jm.market.model.DiscoveryFloorResponse
import com.jm.market.model.PageResultViewBean
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import elmeren.toDiscoveryFloor
import java.lang.reflect.Type
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject

object DiscoveryFloorRepository {
    suspend fun getDiscoveryFloorData(floorCode: String?, pageSize: Number?, currentPage: Number?): DiscoveryFloorViewBean? {
        return try {
            val manager = ApiManager
            val request = DiscoveryFloorRequest(
                "dsm.jm.mobile.plugin.queryDiscoveryFloorContent",
                "1.0",
                true,
                pageSize,
                currentPage,
                floorCode
            )
            // A raw string converter is only needed when the response type is String
            if ((DiscoveryFloorResponse::class.java as Class<*>) == String::class.java) {
                request.setConverter(DiscoveryFloorConverter())
            } else {
                request.setConverter(null)
            }

            val response = withContext(Dispatchers.IO) {
                // The callback resumes only while the continuation is still active, so a result
                // that arrives after cancellation is ignored.
                suspendCancellableCoroutine<ApiResponse<DiscoveryFloorResponse>> { continuation ->
                    manager.post(continuation, request) { r ->
                        if (continuation.isActive) continuation.resumeWith(Result.success(r))
                    }
                }
            }

            // Both a reported failure and a success with no data fall through to the same zeroed
            // empty page.
            if (response.success() && response.data != null) {
                response.data?.let { data -> data.toDiscoveryFloor() }
            } else {
                DiscoveryFloorViewBean(
                    pageResult = PageResultViewBean(0, 0, 0, 0),
                    serviceFloorContentList = emptyList()
                )
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the generic
            // catch below would swallow cancellation and return an empty page instead.
            throw e
        } catch (e: Exception) {
            // Any other exception is reported with code -1 and turned into the same empty page;
            // a cancellation propagates to the caller.
            val map = HashMap<String, String>()
            map["code"] = "-1"
            // Uses a fixed fallback text when the exception has no message.
            map["msg"] = e.message ?: "接口请求失败"
            ServiceReporter.reportEventWithMap("service_discovery_floor", "service", map)
            DiscoveryFloorViewBean(
                pageResult = PageResultViewBean(0, 0, 0, 0),
                serviceFloorContentList = emptyList()
            )
        }
    }

    private class DiscoveryFloorConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as DiscoveryFloorResponse
        }
    }

    private class DiscoveryFloorRequest(
        private val api: String,
        private val version: String,
        private val loginRequired: Boolean,
        private val pageSize: Number?,
        private val currentPage: Number?,
        private val floorCode: String?
    ) : ApiRequest<DiscoveryFloorResponse>() {

        override fun needLogin(): Boolean = loginRequired

        override fun getApi(): String = api

        override fun getVersion(): String = version

        /**
         * With pageSize 10, currentPage 2 and floorCode "A", the body holds param.floorCode "A"
         * and param.page with pageSize 10 and currentPage 2. Null sizes or pages become 0, and a
         * null floor code becomes an empty string.
         */
        override fun getBody(): String {
            val param = JSONObject()
            val page = JSONObject()
            val root = JSONObject()
            page.put("pageSize", pageSize ?: 0)
            page.put("currentPage", currentPage ?: 0)
            param.put("floorCode", floorCode ?: "")
            param.put("page", page)
            root.put("param", param)
            return root.toString()
        }

        override fun getType(): Type {
            // The anonymous TypeToken subclass keeps the full generic type
            // ApiResponse<DiscoveryFloorResponse>, which erasure would otherwise lose.
            val t = object : TypeToken<ApiResponse<DiscoveryFloorResponse>>() {}
            return t.type
        }
    }
}
