/*
 * Reads and writes the offline-sync setting for waiters through a remote service, running on the
 * IO dispatcher. Each suspend function fills a parameter map, wraps it with RequestHelper under
 * the caller's pin and a service name, posts it through HttpRequestProxy, and parses the JSON
 * reply into a BaseResponse with the shared Gson. A null reply, a parse error, a non-success
 * status or missing data each become a NetException. runCatching turns that exception into a
 * failed Result after it is logged. The nested data classes describe the payload objects placed in
 * the request map.
 */
package jd.dd.repository

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.OfflineSyncResult
import jd.dd.network.response.SetOfflineSyncResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object OfflineSyncRepo {

    const val OFFLINE_SYNC = "offlineSync"
    const val TAG = "OfflineSyncRepo"

    /**
     * Takes the first entry whose settingCode equals OFFLINE_SYNC and returns its isOpen. The
     * result is null when no entry matches, when that entry's settings are null, or when isOpen is
     * null, and callers cannot tell these cases apart; for example, [{settingCode:"other"}] gives
     * null.
     */
    private fun isOpenSync(settings: List<OfflineSyncResult>): Boolean? {
        return settings.run {
            firstOrNull {
                it.settingCode == OFFLINE_SYNC
            }?.settings?.isOpen
        }
    }

    /**
     * A successful Result can still hold null when the server omits the flag. Any exception from
     * building, sending or parsing ends up in the Result and is not thrown to the caller.
     */
    suspend fun getWaitersOfflineSync(pin: String): Result<Boolean?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val params = mutableMapOf<String, Any>()
                params["settingCodeList"] = listOf(OFFLINE_SYNC)
                val requestParam = RequestHelper.getRequestParam(
                    pin, "getWaiterSettings", params
                )
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL
                val gson = ResponseHelper.defaultGson
                // The anonymous TypeToken keeps the List<OfflineSyncResult> type argument so Gson
                // builds real OfflineSyncResult elements. Any parse exception is rethrown as a
                // Network error with code -1000 and the original message.
                val baseResponse: BaseResponse<List<OfflineSyncResult>> = try {
                    gson.fromJson(
                        response,
                        object : TypeToken<BaseResponse<List<OfflineSyncResult>>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }
                // This check runs before the data check, so a business failure reports the
                // server's code, subcode and message and not the null-data error.
                if (!baseResponse.isSuccess()) {
                    throw NetException.Business(
                        baseResponse.getCodeInt(),
                        baseResponse.getSubCodeInt(),
                        baseResponse.message
                    )
                }
                // Null data becomes a Network error with code -1002, using the server message when
                // there is one. An empty list reaches isOpenSync and yields null, not a failure.
                isOpenSync(
                    baseResponse.data
                        ?: throw NetException.Network(
                            -1002,
                            -1,
                            baseResponse.message ?: "Response data is null"
                        )
                )
            }.onFailure {
                LogUtils.failed(TAG, "getWaitersOfflineSync failed", it)
            }
        }
    }

    /**
     * Applies one isOpen value to every waiter in waiterInfoList in a single request. Unlike the
     * getter, a successful Result always holds non-null data here, because null data is thrown as
     * -1002.
     */
    suspend fun setWaitersOfflineSync(
        pin: String,
        isOpen: Boolean,
        waiterInfoList: List<WaiterInfo>
    ): Result<SetOfflineSyncResponse?> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val params = mutableMapOf<String, Any>()
                params["waiters"] = waiterInfoList
                // Config nests a Setting, so the payload carries settingCode and settings.isOpen
                // in the shape that the getter reads back.
                params["setting"] = Config(
                    settingCode = OFFLINE_SYNC,
                    settings = Setting(isOpen = isOpen)
                )
                val requestParam = RequestHelper.getRequestParam(
                    pin, "setWaitersOfflineSync", params
                )
                val response = HttpRequestProxy.getInstance().post(requestParam)
                    ?: throw NetException.Network.RESPONSE_IS_NULL
                val gson = ResponseHelper.defaultGson
                val baseResponse: BaseResponse<SetOfflineSyncResponse> = try {
                    gson.fromJson(
                        response,
                        object :
                            TypeToken<BaseResponse<SetOfflineSyncResponse>>() {}.type
                    )
                } catch (e: Exception) {
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }
                if (!baseResponse.isSuccess()) {
                    throw NetException.Business(
                        baseResponse.getCodeInt(),
                        baseResponse.getSubCodeInt(),
                        baseResponse.message
                    )
                }
                baseResponse.data
                    ?: throw NetException.Network(
                        -1002,
                        -1,
                        baseResponse.message ?: "Response data is null"
                    )
            }.onFailure {
                LogUtils.failed(TAG, "setWaitersOfflineSync failed", it)
            }
        }
    }

    data class Setting(
        @Expose @SerializedName("isOpen") val isOpen: Boolean?,
    )

    data class Config(
        @Expose @SerializedName("settingCode") val settingCode: String?,
        @Expose @SerializedName("settings") val settings: Setting?,
    )

    data class WaiterInfo(
        @Expose @SerializedName("pin") val pin: String?,
        @Expose @SerializedName("appId") val appId: String?,
        @Expose @SerializedName("aid") val aid: String?,
        @Expose @SerializedName("clientType") val clientType: String?,
    )
}
