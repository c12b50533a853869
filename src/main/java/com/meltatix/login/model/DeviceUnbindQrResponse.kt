/*
 * Data for a code and message in a device-unbind QR response.
 */
package com.meltatix.login.model

import java.io.Serializable

data class DeviceUnbindQrResponse(
    val code : Int?,
    val msg : String?
) : Serializable
