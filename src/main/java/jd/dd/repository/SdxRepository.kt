/*
 * Swaps an original URL for an SDX URL by posting a getSdxUrl request for the given pin. Both
 * entry points share the request built by getRequestParam. The callback version posts
 * asynchronously and returns the request tag. The suspend version posts on the IO dispatcher and
 * falls back to the original URL on errors or an empty result.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.callback.HttpStringCallback
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.http.request.HttpRequestParam
import jd.dd.network.newhttp.Callback
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.GetSdxResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

object SdxRepository {
    const val TAG = "SdxUtils"

    /**
     * 构建Sdx获取请求参数
     * @param pin 用户PIN码
     * @param originalUrl 原始URL
     * @return 请求参数
     */
    private fun getRequestParam(pin: String, originalUrl: String): HttpRequestParam {
        val params: MutableMap<String, Any> = LinkedHashMap()
        params["originalUrl"] = originalUrl
        return RequestHelper.getRequestParam(pin, "getSdxUrl", params)
    }

    /**
     * 获取SDX后的URL
     * @param originalUrl 原始URL
     * @param pin 用户PIN码
     * @param callback 回调接口
     */
    @JvmStatic
    fun getUrlSdx(pin: String, originalUrl: String, callback: Callback<String>): Any {
        val requestParam = getRequestParam(pin, originalUrl)
        // requestPost does not wait for the reply, and the callback later receives either the
        // transport error or the raw body.
        HttpRequestProxy.getInstance().requestPost(requestParam, object : HttpStringCallback {
            override fun onFail(e: Exception?) {
                callback.onFailure(e)
            }

            override fun onSuccess(response: String?) {
                try {
                    // Parse errors from getResponseData go to onFailure instead of escaping the
                    // HTTP callback.
                    val getSdxResponse = ResponseHelper.getResponseData<GetSdxResponse>(response)
                    callback.onSuccess(getSdxResponse.sdxUrl)
                } catch (e: Exception) {
                    callback.onFailure(e)
                }
            }
        })
        // The tag is returned before any response arrives.
        return requestParam.tag()
    }

    suspend fun getUrlSdx(pin: String, originalUrl: String): String {
        return withContext(Dispatchers.IO) {
            try {
                val requestParam = getRequestParam(pin, originalUrl)
                val response = HttpRequestProxy.getInstance().post(requestParam)
                val getSdxResponse = ResponseHelper.getResponseData<GetSdxResponse>(response)
                // A null or empty sdxUrl falls back to originalUrl unchanged.
                return@withContext getSdxResponse.sdxUrl.takeIf { it.isNullOrEmpty().not() } ?: originalUrl
            } catch (e: Exception) {
                // Any Exception from the post or the parse is logged, and the method answers with
                // originalUrl instead of rethrowing it.
                LogUtils.failed(TAG, "getUrlSdxAsync", e)
                return@withContext originalUrl
            }
        }
    }
}
