package com.jm.message.entity

import com.meltatix.transform.base.TransformResult
import java.io.Serializable

/**
 * One message type's subscribe setting as the settings screen shows it: receive, remind and
 * crossStore are "1" when on, and the screen writes them back after a save.
 */
data class SettingDTOViewBean(
    val msgCat: String?,
    var receive: String?,
    val msgType: String?,
    val msgName: String?,
    var remind: String?,
    val fixReceive: Int,
    val defReceive: Int,
    var crossStore: String?
) : TransformResult(), Serializable {

    fun checkReceiveOpen(): Boolean = receive == "1"

    fun checkPushOpen(): Boolean = remind == "1"

    fun checkCrossStore(): Boolean = crossStore == "1"
}
