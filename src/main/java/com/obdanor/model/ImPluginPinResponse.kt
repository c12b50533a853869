package com.obdanor.model

import java.io.Serializable

/**
 * im 加解密
 */
data class ImPluginPinResponse(val pin: String?) : Serializable {

}
