/*
 * Asks a remote endpoint whether a vendor's store is a super mall and returns the answer as a
 * Result. checkSupermall is a suspend function: it builds parameters and runs the blocking post
 * and parsing on Dispatchers.IO, then reads isSupermall() from the parsed response. runCatching
 * turns any thrown exception into a failed Result, which is logged, so callers must check success.
 */
package jd.dd.repository

import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.log.LogUtils2
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.CheckSupermallResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CheckSuperMallRepository {

    const val TAG = "CheckSuperMallRepository"

    const val FUN_CHECK_SUPER_MALL = "checkSupermall"

    @JvmStatic
    suspend fun checkSupermall(pin: String, venderId: String): Result<Boolean> {
        return runCatching {
            LogUtils2.info(TAG, "checkSupermall - 开始查询店铺是否为超级店铺：$venderId")
            val params = mutableMapOf<String, Any>()
            params["venderId"] = venderId
            val requestParam = RequestHelper.getRequestParam(pin, FUN_CHECK_SUPER_MALL, params)
            val proxy = HttpRequestProxy.getInstance()
            // The blocking post runs on the IO dispatcher so the calling coroutine's thread is not
            // held.
            val checkRes = withContext(Dispatchers.IO) {
                val res = proxy.post(requestParam)
                LogUtils2.info(TAG, "checkSupermall - 查询结果：$res")
                val response = ResponseHelper.getResponseData<CheckSupermallResponse>(res)
                response
            }
            // The labeled return yields the block's value to runCatching rather than returning
            // from checkSupermall.
            return@runCatching checkRes.isSupermall()
        }.onFailure {
            LogUtils2.error(TAG, "网络请求失败：${it.message}")
        }
    }
}
