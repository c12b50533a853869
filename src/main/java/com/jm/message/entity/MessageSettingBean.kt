/*
 * Extends BaseResponse to hold one message type's settings, with every field nullable; three
 * checks turn its string flags into booleans.
 */
package com.jm.message.entity

import com.meltatix.transform.base.BaseResponse

data class MessageSettingBean(
    val msgCat: String?,
    var receive: String?,
    val msgType: String?,
    val msgName: String?,
    val redDot: Int?,
    var remind: String?, // 1:提醒
    val fixReceive: Int?,
    val unread: Int?,
    val msgCode: Int?,
    val defReceive: Int?,
    var crossStore: String?
) : BaseResponse() {

    /**
     * True only for the exact string "1"; null or any other value means off.
     */
    fun checkReceiveOpen(): Boolean {
        return receive == "1"
    }

    fun checkPushOpen(): Boolean {
        return remind == "1"
    }

    fun checkCrossStore(): Boolean {
        return crossStore == "1"
    }
}
