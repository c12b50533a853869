/*
 * Non-null view of one message type, holding msgCode as text plus a display flag.
 */
package com.jm.message.entity

import com.meltatix.transform.base.TransformResult

data class MessageSettingDtoViewBean(
    val msgType: String, // 信息类型代码
    val msgName: String, // 信息类型名称
    val redDot: Int,
    val msgCode: String,
    val display: Boolean
) : TransformResult()
