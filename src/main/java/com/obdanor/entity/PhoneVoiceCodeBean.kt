/*
 * Serializable phone number and voice-code countdown; defaults of zero or empty count as missing.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * 获取手机语音验证码数据实体类
 */
data class PhoneVoiceCodeBean(
    val currentTime: Long = 0L,//	当前系统毫秒数
    val duration: Int = 0,//	语音验证码倒计时时长
    val phone: String = "",// 手机号
) : Serializable {
    /**
     * 判断字段数据是否非空
     */
    fun checkHasData(): Boolean {
        // Any field left at its default makes this false.
        return phone.isNotEmpty() && currentTime > 0L && duration > 0
    }
}
