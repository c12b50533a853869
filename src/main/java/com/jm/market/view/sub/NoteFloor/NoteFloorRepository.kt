/*
 * Loads note-floor content for a floor code through a three-level cache base class, which this
 * class supplies with a key-value store, a network fetch and a Gson type. queryByFloorCode wraps
 * the floor code in nested JSON and hands the text to the inherited getNetFlow. getSourceData
 * builds a NoteFloorRequest with the given text as its body, posts it through ApiManager on the IO
 * dispatcher and suspends until the callback delivers the ApiResponse.
 */
package com.jm.market.view.sub.NoteFloor

import com.google.gson.reflect.TypeToken
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class NoteFloorRepository : ThreeLevelCacheWithConvert<NoteFloorResponse>() {

    override fun getKvStore(): MMKV = MmkvStore.getMmkv()


    override suspend fun getSourceData(code: String?): ApiResponse<NoteFloorResponse> {
        val request = NoteFloorRequest(
            "dsm.jm.mobile.plugin.queryNoteFloorContent",
            "1.0",
            true,
            code
        )
        request.converter = null

        if (NoteFloorResponse::class.java == String::class.java) {
            request.converter = NoteFloorResultConverter()
        }

        // The network callback is bridged into this suspend
        // function on it.
        return withContext(Dispatchers.IO) {
            // Suspends until ApiManager calls back; the isActive check skips resuming once the
            // coroutine has been cancelled.
            suspendCancellableCoroutine<ApiResponse<NoteFloorResponse>> {
                ApiManager.post(it, request) { stratum ->
                    if (it.isActive) {
                        it.resume(stratum)
                    }
                }
            }
        }

    }

    /**
     * The TypeToken subclass keeps the generic type that erasure would drop, so the cache layer
     * can rebuild NoteFloorResponse.
     */
    override fun getDataType(): Type =
        NoteFloorResponseType().type

    /**
     * For floorCode "A1" the text sent is {"param":{"floorCode":"A1"}}.
     */
    fun queryByFloorCode(floorCode: String): Flow<ApiResponse<NoteFloorResponse>> {
        val bodyParam = JSONObject().apply {
            put("floorCode", floorCode)
        }
        val param = JSONObject().apply {
            put("param", bodyParam)
        }

        return getNetFlow(param.toString())
    }

    /**
     * Returns the same API name that getSourceData requests, as a fixed string.
     */
    override fun getUserIdentify(): String =
        "dsm.jm.mobile.plugin.queryNoteFloorContent"

    class NoteFloorRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val login: Boolean,
        private val bodyText: String?
    ) : ApiRequest<NoteFloorResponse>() {


        override fun needLogin(): Boolean =
            login

        override fun getApi() =
            apiName

        override fun getVersion() =
            apiVersion

        /**
         * A null body is sent as an empty string.
         */
        override fun getBody(): String =
            bodyText ?: ""

        class NoteFloorApiResponseType :
            TypeToken<ApiResponse<NoteFloorResponse>>()

        /**
         * Gives the full ApiResponse<NoteFloorResponse> type for parsing the reply.
         */
        override fun getType(): Type =
            NoteFloorApiResponseType().type
    }

    /**
     *结果转换器
     */
    class NoteFloorResultConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as NoteFloorResponse
        }

    }

    class NoteFloorResponseType : TypeToken<NoteFloorResponse>()
}
