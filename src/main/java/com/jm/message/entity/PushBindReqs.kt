/*
 * Builds a JMPushBindReq for a push token. It puts every cached user that has an extra code into
 * the account list. It reads the logged-in account from AccountHelper2 and adds the device id, the
 * platform and the app version.
 */
@file:JvmName("JMPushBindReqKt")

package com.jm.message.entity

import android.text.TextUtils
import com.weltetia.sdk.baseinfo.BaseInfo
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import com.meltatix.utils.CommonUtils

fun createPushReq(pushToken: String): JMPushBindReq {

    val pinList = PinUserCache.getInstance5().getAllUserInfos()
    val accountShopList = ArrayList<AccountShopDTO>().apply {
        pinList.forEach {
            // Accounts without an extra code are not bound
            if (TextUtils.isEmpty(it.extraCode)) return@forEach
            val belongType = it.belongType
            val pin = it.pin
            val belongBizId = it.belongBizId
            add(AccountShopDTO(belongType, pin, belongBizId))
        }
    }

    // Each of these values falls back to an empty string when there is no login helper.
    val belongType = AccountHelper2.getLoginHelper()?.belongType ?: ""
    val belongID = AccountHelper2.getLoginHelper()?.belongID ?: ""
    val deviceId = CommonUtils.getOrCreateDeviceId()

    val pin = AccountHelper2.getLoginHelper()?.pin ?: ""



    // The push token is passed as the dt field.
    return JMPushBindReq(belongType,
        belongID,

        deviceId,

        "mobile-android",

        pushToken,

        pin,

        BaseInfo.getAppVersionName(),

        accountShopList)

}
