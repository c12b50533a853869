/*
 * Supplies per-user request settings from a cached user record. It returns the pin given at
 * construction, the belong type, belongType as the device id, and a credential cut from extraCode.
 */
package com.meltatix.login.viewmodel

import android.app.Application
import com.obdanor.login.db.entity.PinUserInfo
import com.meltatix.net.dsm.DsmUserConfig

class PinAccountProvider : DsmUserConfig {

    private val pinCode: String
    private val userInfo: PinUserInfo

    // 去掉存储值的前 5 个字符
    override fun getA2(): String = userInfo.extraCode.substring(5)

    /**
     * The app goes to the DsmUserConfig constructor, and the pin and record are kept for the
     * getters.
     */
    constructor(pinCode: String, userInfo: PinUserInfo, app: Application) : super(app) {
        this.pinCode = pinCode
        this.userInfo = userInfo
    }

    override fun getDsmBelongType(): String? = userInfo.dsmBelongType


    override fun getPin(): String {
        return pinCode
    }

    override fun getDeviceId(): String? {
        return userInfo.belongType
    }
}
