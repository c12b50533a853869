/*
 * Reports a conference type value for a call between a waiter pin and a customer pin, and reduces
 * the outcome to a Boolean. The @JvmStatic overload launches the suspend version in a scope the
 * caller supplies, and returns null when that scope is null. The suspend version builds the
 * parameter map, posts it on the IO dispatcher and parses the reply into BaseResponse. It then
 * requires both business success and non-null data. Every failure other than cancellation ends as
 * false.
 */
package jd.dd.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object RtcReportRepo {
    private const val TAG = "RtcReportRepo"
    
    @JvmStatic
    fun reportConferenceType(scope: CoroutineScope?, myPin: String, customerPin: String, type: Int, conferenceId: String): Job? {
        // The launched job's Boolean result is discarded, so callers only get the Job, for example
        // to cancel or join it.
        return scope?.launch {
            reportConferenceType(myPin, customerPin, type, conferenceId)
        }
    }

    suspend fun reportConferenceType(myPin: String, customerPin: String, type: Int, conferenceId: String) : Boolean {
        try {
            // LinkedHashMap keeps the keys in the order they are inserted below.
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["conferenceId"] = conferenceId
            params["type"] = type
            params["waiterPin"] = myPin
            params["customerPin"] = customerPin

            val requestParams = RequestHelper.getRequestParam(myPin, FUN_ID_REPORT_CONFERENCE_TYPE, params)
            LogUtils.d(TAG, "上报音视频接通状态参数：${Gson().toJson(requestParams)}")
            // The blocking post runs on the IO dispatcher so that the calling dispatcher is not
            // blocked, and a null body is handled just after.
            val json : String?= withContext(Dispatchers.IO) {
                HttpRequestProxy.getInstance().post(requestParams);
            }
            
            LogUtils.d(TAG, "上报音视频接通状态响应：$json")
            
            return try {
                // A null body is turned into an exception only so that the inner catch maps it to
                // false.
                json ?: throw NetException.Network.RESPONSE_IS_NULL

                val gson = ResponseHelper.defaultGson
                val response: BaseResponse<Any> = try {
                    gson.fromJson(json, object : TypeToken<BaseResponse<Any>?>() {}.type)
                } catch (e: Exception) {
                    // Parse errors become a NetException that only reaches the inner catch, which
                    // returns false without logging it.
                    throw NetException.Network(
                        -1000,
                        -1,
                        "Failed to parse response: ${e.message}"
                    )
                }
    
                // Check business response
                if (!response.isSuccess()) {
                    throw NetException.Business(
                        code = response.getCodeInt(),
                        subCode = response.getSubCodeInt(),
                        message = response.message
                    )
                }
    
                // Validate data
                if (response.data == null) {
                    // Even a successful business response counts as failure when its data is null.
                    throw NetException.Network(
                        -1002,
                        -1,
                        response.message ?: "Response data is null"
                    )
                }
    
                true
            } catch (e: Throwable) {
                // Cancellation is rethrown so that it propagates through the coroutine instead of
                // being reported as false.
                if (e is CancellationException) throw e
                false
            }
        } catch (e: Throwable) {
            // The outer catch covers errors from building the parameters or from the post, and
            // only these are logged before the final false.
            if (e is CancellationException) throw e
            LogUtils.e(TAG, "获取会话标签失败：${e.message}")
        }

        return false
    }
    

}
