/*
 * Resolves and classifies vender ids for a waiter pin, reading the mall id and a JSON mall list
 * from the waiter that WaiterManager returns. Classification rests on getVenderType: an id
 * starting with "store_" is a store, a store id that also contains "_design_" is a design store,
 * and any other non-empty id is normal. Lookups catch exceptions, log them and return an empty
 * string, null or false. The interceptByVenderId overloads use this classification to decide
 * whether a message from another vender is blocked.
 */
package jd.dd.waiter.account

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.network.response.ShopInfoItem
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.LogUtils

object VenderUtils {

    private const val TAG: String = "VenderUtils"

    const val VENDER_TYPE_UNKNOWN: Int = 0
    const val VENDER_TYPE_NORMAL: Int = 1
    const val VENDER_TYPE_STORE: Int = 2
    const val VENDER_TYPE_DESIGN: Int = 3

    /**
     * 根据pin获取venderID
     *
     * @param pin
     * @return venderId，取不到时为空串
     */
    @JvmStatic
    fun getVenderId(pin: String?): String {
        return try {
            // An empty pin or a missing waiter gives "" rather than null.
            if (TextUtils.isEmpty(pin)) return ""
            val waiter = WaiterManager.getInstance().getWaiter(pin)
                ?: return ""
            waiter.mallId ?: ""
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            ""
        }
    }

    /**
     * 获取venderID，存在设计师店铺时优先返回设计师店铺的venderId
     *
     * @param pin
     * @return venderId
     */
    @JvmStatic
    fun getVenderIdForSearch(pin: String?): String {
        var venderId: String? = getVenderId(pin)
        val designVenderId = getDesignVenderId(pin)
        if (!TextUtils.isEmpty(designVenderId)) {
            // A design store found in the mall list wins over the waiter's own mall id.
            venderId = designVenderId
        }
        return venderId ?: ""
    }

    /**
     * 获取venderID
     *
     * @param sessionId 以冒号分隔，去掉末尾空段后至少三段时取最后一段
     * @return venderId
     */
    @JvmStatic
    fun getVenderIdBySessionId(sessionId: String?): String? {
        try {
            if (sessionId.isNullOrEmpty()) return null
            // Trailing empty segments are dropped first, so "a:b:c" gives "c", while "a:b:" leaves
            // two segments and gives null.
            val venderIds: Array<String> = sessionId.split(regex = ":".toRegex())
                .dropLastWhile { segment -> segment.isEmpty() }
                .toTypedArray()
            return if (venderIds.size < 3) null else venderIds.get(venderIds.size - 1)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            return null
        }
    }

    /**
     * 获取设计师店铺的venderID
     *
     * @param pin
     * @return venderId
     */
    @JvmStatic
    fun getDesignVenderId(pin: String?): String? = try {
        // Returns the relMark of the first mall entry whose relMark is a design vender, or null
        // when nothing matches or the list is missing.
        getMallList(pin)?.let {
            it.find { mall: ShopInfoItem? ->
                isDesignVender(mall?.relMark)
            }?.relMark
        }
    } catch (e: Exception) {
        LogUtils.e(TAG, e.message)
        null
    }

    @JvmStatic
    fun isDesignVenderByPin(pin: String?): Boolean {
        return try {
            val mallList = getMallList(pin) ?: return false
            mallList.any { isDesignVender(it?.relMark) }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            false
        }
    }

    @JvmStatic
    fun isDesignVender(venderId: String?): Boolean {
        return getVenderType(venderId ?: "") == VENDER_TYPE_DESIGN;
    }

    @JvmStatic
    fun isStoreVender(venderId: String?): Boolean {
        return try {
            when {
                TextUtils.isEmpty(venderId) -> false
                // While this switch returns true, no id counts as a store, so getVenderType never
                // returns store or design.
                FallbackSwitch.withJM6290("DDDesignVennder") -> false
                else -> venderId?.startsWith("store_") ?: false
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            return false
        }
    }

    @JvmStatic
    fun getVenderType(venderId: String?): Int {
        return when {
            TextUtils.isEmpty(venderId) -> VENDER_TYPE_UNKNOWN
            // Example: "store_design_9" is design, "store_9" is store and "9" is normal.
            isStoreVender(venderId) -> if (venderId != null && venderId.contains("_design_")) VENDER_TYPE_DESIGN else VENDER_TYPE_STORE
            else -> VENDER_TYPE_NORMAL
        }
    }

    @JvmStatic
    fun interceptByVenderId(
        currentVenderId: String?,
        msg: BaseMessage?
    ): Boolean {
        // Any message that is not a chat_message is never intercepted.
        if (msg !is chat_message) return false
        return interceptByVenderId(currentVenderId, msg.body.venderId)
    }

    @JvmStatic
    fun interceptByVenderId(
        currentVenderId: String?,
        messageVenderId: String?
    ): Boolean {
        return when {
            // Equal ids are never intercepted, including when both are empty. Example: current ""
            // with message "store_1" is intercepted, but current "" with message "123" is not.
            TextUtils.equals(currentVenderId, messageVenderId) -> false
            TextUtils.isEmpty(currentVenderId) -> isStoreVender(messageVenderId) //当前为主站，消息为店铺，则拦截
            TextUtils.isEmpty(messageVenderId) -> isStoreVender(currentVenderId) //当前为店铺，消息为主站则拦截
            else -> true //两个都不为空且不相等，则拦截
        }
    }

    /**
     * Parses the waiter's mallList JSON string into ShopInfoItem entries. A missing waiter,
     * account info or list, or a parse failure, gives null.
     */
    private fun getMallList(pin: String?): List<ShopInfoItem?>? = try {
        WaiterManager.getInstance().getWaiter(pin)?.accountInfo?.mallList
            ?.let { mall: String ->
                GsonUtils.getInstance()
                    .fromStringType(mall, object : TypeToken<List<ShopInfoItem?>?>() {}.type)
                    as List<ShopInfoItem?>?
            }
    } catch (e: Exception) {
        LogUtils.e(TAG, e.message)
        null
    }
}
