/*
 * Loads and refreshes per-pin C-app business info, with a memory cache in front of the injected
 * storage and remote API. getCAppBizInfo reads from memory first and otherwise loads storage into
 * memory. requestCAppBizInfo checks the waiter's mallId and the client appId, then calls the API.
 * It parses the response and writes the list to storage before the cache. Failures reach the
 * caller as exceptions.
 */
package jd.dd.v3.biz

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import jd.dd.config.ConfigCenter
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.waiter.account.WaiterManager

class DefaultBizConfigRepository(
    private val api: BizConfigApi,
    private val storage: BizConfigStorage,
) : BizConfigRepository {

    private val cAppBizInfoConfigKey = "cAppBizInfoForApp"
    /**
     * Keyed by formatted pin. An empty list is cached too, so later reads skip storage until a
     * refresh replaces the entry.
     */
    private val cAppBizInfoCache = ConcurrentHashMap<String, List<BizConfigCAppInfo>>()

    private fun getCAppBizInfoCache(pin: String): List<BizConfigCAppInfo>? {
        val key = LogicUtils.getFormattedMyPin(pin)
        return cAppBizInfoCache[key]
    }

    private fun handleCAppBizInfoResponse(pin: String, responseText: String?) {
        if (responseText == null) throw NetException.Network.RESPONSE_IS_NULL

        val gson = ResponseHelper.defaultGson
        val type = object : TypeToken<BaseResponse<BizConfigCAppInfoBody?>?>() {}.type

        val response: BaseResponse<BizConfigCAppInfoBody?> = try {
            gson.fromJson<BaseResponse<BizConfigCAppInfoBody?>>(responseText, type)
        } catch (e: Exception) {
            // Parse failures are rethrown as NetException.Network with code -1000.
            throw NetException.Network(
                -1000,
                -1,
                "Failed to parse response: ${e.message}"
            )
        }

        if (!response.isSuccess()) {
            throw NetException.Business(response.getCodeInt(), response.getSubCodeInt(), response.message)
        }

        val data = response.data ?: throw NetException.Network(
            -1002,
            -1,
            response.message ?: "Response data is null"
        )
        // A successful body without the list is treated as an empty list, which still overwrites
        // both storage and the cache.
        val bizList = data.cAppBizInfoForApp?.getData() ?: emptyList()

        storage.storageCAppInfo(pin, bizList)
        putCAppBizInfoCache(pin, bizList)
    }

    private fun putCAppBizInfoCache(pin: String, cAppBizInfo: List<BizConfigCAppInfo>) {
        val key = LogicUtils.getFormattedMyPin(pin)
        cAppBizInfoCache[key] = cAppBizInfo
    }

    override fun getCAppBizInfo(pin: String?): List<BizConfigCAppInfo> {
        // Only null is rejected here; an empty pin still goes through the cache and storage
        // lookup.
        if (pin == null) return emptyList()
        getCAppBizInfoCache(pin)?.let {
            return it
        }

        val localStorageBizInfo = storage.retrieveCAppInfo(pin)
        putCAppBizInfoCache(pin, localStorageBizInfo)

        return getCAppBizInfoCache(pin) ?: emptyList()
    }

    override suspend fun requestCAppBizInfo(pin: String?) {
        if (pin.isNullOrEmpty()) throw IllegalArgumentException("pin is null or empty")

        val waiterInfo = WaiterManager.getInstance().getWaiter(pin)
        if (waiterInfo == null || TextUtils.isEmpty(waiterInfo.mallId)) {
            throw IllegalArgumentException("waiter or venderId is empty")
        }

        val appId = ConfigCenter.getClientApp(pin)
        if (TextUtils.isEmpty(appId)) {
            throw IllegalArgumentException("appId is null or empty")
        }

        val responseText = api.getConfig4B(pin, appId, waiterInfo.mallId, cAppBizInfoConfigKey)
        // An empty response leaves the cache and storage unchanged and returns normally.
        // BizConfigFetcher therefore still records the request time and waits out its interval.
        if (TextUtils.isEmpty(responseText)) {
            return
        }

        handleCAppBizInfoResponse(pin, responseText)
    }

}
