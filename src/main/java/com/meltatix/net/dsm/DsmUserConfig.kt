/*
 * Answers three identity lookups from PinUserCache entries for the current pin, returning empty
 * strings when no entry exists.
 */
package com.meltatix.net.dsm

import android.app.Application
import com.obdanor.config.AppDsmProvider
import com.obdanor.login.db.PinUserCache

open class DsmUserConfig(context : Application) : AppDsmProvider(context) {

    // 去掉前 5 位后返回，不足时返回空串
    override fun getA2(): String {
        val info =  PinUserCache.getInstance().getUserInfoByPin(getPin())
        // For an extraCode of "abcdefgh" this returns "fgh"; a code of exactly five characters
        // fails the length check and falls back.
        return info?.extraCode?.takeIf { it.isNotBlank() && it.length > 5 } ?.substring(5) ?: ""
    }

    override fun getDsmBelongType(): String? {
        // Calls the getDeviceId override below, so the key is built from the cached belongType for
        // this pin.
        val key = PinUserCache.getInstance().buildKey(getPin(),getDeviceId())
        val info =  PinUserCache.getInstance().getRoleUserInfo(key)
        return info?.extraInfo  ?: ""
    }

    override fun getDeviceId(): String? {
        return PinUserCache.getInstance().getUserInfoByPin(getPin())?.belongType ?: ""
    }
}
