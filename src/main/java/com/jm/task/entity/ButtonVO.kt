/*
 * Serializable value object for one button: style code, description, event type, parameter and
 * protocol.
 */
package com.jm.task.entity

import java.io.Serializable

data class ButtonVO(
    val buttonType: Int?,// 按钮样式
    val buttonDesc: String?,// 按钮描述
    val mutualLinkId: String?,// 事件类型
    val appParam: String?,// 跳转类型参数
    val protocolVO: ProtocolVO?
) : Serializable
