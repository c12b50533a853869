/*
 * Device id, platform, time and online flag for a QR login device.
 */
package com.meltatix.login.model

import com.meltatix.transform.base.BaseResponse

data class LoginQrDeviceInfoBean(
    val deviceId : String?,
    val platform : String?,
    val time : String?,
    val online : Boolean?
) : BaseResponse()
