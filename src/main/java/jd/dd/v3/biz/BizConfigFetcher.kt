/*
 * Serves per-pin C-app business info and throttles its background refresh. Reads go synchronously
 * through the lazily built repository, which answers from memory or persisted storage.
 * requestCAppBizInfo launches an IO coroutine that refreshes the info remotely and remembers, per
 * formatted pin, when the last refresh finished.
 */
package jd.dd.v3.biz

import java.util.concurrent.ConcurrentHashMap
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 配置中心业务配置获取入口
 *
 */
class BizConfigFetcher {

    private val bizConfigRepository: BizConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DefaultBizConfigRepository(
            api = BizConfigApiHttpImpl(),
            BizConfigStorageMMKVImpl()
        )
    }

    /**
     * Returns the first entry in the pin's list whose customerAppId matches. Returns null when
     * either argument is null or empty, or when nothing matches.
     */
    fun getCAppBizInfo(pin: String?, customerAppId: String?): BizConfigCAppInfo? {
        if (pin.isNullOrEmpty() || customerAppId.isNullOrEmpty()) return null
        getCAppBizInfoList(pin).forEach {
            if (it.customerAppId == customerAppId) return it
        }
        return null
    }

    fun getCAppBizInfoList(pin: String?): List<BizConfigCAppInfo> {
        return bizConfigRepository.getCAppBizInfo(pin)
    }

    fun requestCAppBizInfo(pin: String?) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (pin.isNullOrEmpty()) return@launch

                val key = LogicUtils.getFormattedMyPin(pin)
                val nowTime = System.currentTimeMillis()
                // A pin with no recorded time defaults to 0, so its first request passes the
                // interval check.
                val beforeReqTime = cAppBizInfoReqTime[key] ?: 0L

                // Skip if the last successful request for this pin is within the interval
                if (nowTime - beforeReqTime <= REQ_C_APP_BIZ_INFO_INTERVAL) return@launch

                bizConfigRepository.requestCAppBizInfo(pin)

                // The time is recorded only after the repository returns normally. If it throws,
                // no time is stored, so the next call retries at once.
                cAppBizInfoReqTime[key] = nowTime
            } catch (e: Exception) {
                LogUtils.e(TAG, e.message)
            }
        }
    }

    private val cAppBizInfoReqTime = ConcurrentHashMap<String, Long>()

    companion object {
        const val TAG = "BizConfigFetcher"

        private const val REQ_C_APP_BIZ_INFO_INTERVAL = 30 * 60 * 1000

        @JvmStatic
        val instance: BizConfigFetcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { BizConfigFetcher() }
    }
}
