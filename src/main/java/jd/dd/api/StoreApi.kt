/*
 * Fetches the merchant information for a pin on the IO dispatcher and returns it as a Kotlin
 * Result instead of throwing. The request is built from the pin and the "halleyQueryWaiterInfo"
 * name, posted, parsed with Gson into a BaseResponse, and then unwrapped. Any Exception raised
 * along the way is logged and returned as Result.failure.
 */
package jd.dd.api

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.GetStoreInfoResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object StoreApi {
    const val TAG = "StoreApi"

    /**
     * 根据pin查询商家信息
     */
    suspend fun getStoreInfo(pin: String): Result<GetStoreInfoResponse> =
        withContext(Dispatchers.IO) {
            try {
                val param =
                    RequestHelper.getRequestParam(pin, "halleyQueryWaiterInfo")
                val rsp: String? = HttpRequestProxy.getInstance().post(param)
                // A null body is turned into a network error so it goes through the same catch and
                // failure path as other errors.
                if (rsp == null) {
                    throw NetException.Network.RESPONSE_IS_NULL
                }
                val response: BaseResponse<GetStoreInfoResponse> = try {
                    ResponseHelper.defaultGson
                        .fromJson(rsp, object : TypeToken<BaseResponse<GetStoreInfoResponse>>() {}.type)
                } catch (e: Exception) {
                    // Parse errors get code -1000 and carry the parser's message, which keeps them
                    // apart from the missing-data case (-1002).
                    throw NetException.Network(-1000, -1, "Failed to parse response: " + e.message)
                }

                if (response.isSuccess()) {
                    val data = response.data
                        ?: throw NetException.Network(-1002, -1, response.message ?: "Response data is null")
                    Result.success(data)
                } else {
                    throw NetException.Business(
                        code = response.getCodeInt(),
                        subCode = response.getSubCodeInt(),
                        message = response.message
                    )
                }
            } catch (e: Exception) {
                // This also catches the NetExceptions thrown above, so callers only ever see them
                // inside Result.failure.
                LogUtils.failed(TAG, "getStoreInfo", e)
                Result.failure(e)
            }
        }
}
