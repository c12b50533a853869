/*
 * A push bind request that carries device, platform, token and account data.
 */
package com.jm.message.entity

data class JMPushBindReq(
    var belongType: String?,
    var belongBizId: String?,
    var deviceId: String?,
    var platform: String,
    var dt: String,
    var pin: String?,
    var platformVersion: String,
    var accountShopList: List<AccountShopDTO>?,
)
