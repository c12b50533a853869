package com.jm.message.model

import java.io.Serializable

/**
 * 用户声音配置的响应
 */
data class SoundConfigResponse(
    val rington: String?,
    val type: Int?,
    val vibrateSwitch: Int?,
    val ringtonSwitch: Int?

):Serializable
