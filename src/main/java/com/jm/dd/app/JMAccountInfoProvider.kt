/*
 * Answers the SDK's user-id queries: the current pin and its code tail come from PinUserCache, and
 * the aid and vender id come from the WaiterManager entry for a pin.
 */
package com.jm.dd.app

import com.jd.sdk.libbase.provider.UserIdProvider
import com.obdanor.login.db.PinUserCache
import jd.dd.waiter.account.WaiterManager

class JMAccountInfoProvider : UserIdProvider {

    override fun getMainPin(): String? {
        // Any exception while reading the cache gives an empty string instead.
        return try {
            PinUserCache.getInstance().currentPinKey
        } catch (e: Exception) {
            ""
        }
    }

    override fun getA2(): String? {
        return try {
            PinUserCache.getInstance().getUserCodeTail(PinUserCache.getInstance().currentPinKey)
        } catch (e: Exception) {
            ""
        }
    }

    override fun getAid(pin: String, appId: String): String? {
        // 是否需要按照key 和 app 做区分？
        return WaiterManager.getInstance().getWaiter(pin)?.aid
    }

    override fun getVenderId(pin: String, appId: String): String? {
        // 是否需要按照key 和 app 做区分？
        return WaiterManager.getInstance().getWaiter(pin)?.mallId
    }
}
