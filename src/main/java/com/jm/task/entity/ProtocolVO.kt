package com.jm.task.entity

import java.io.Serializable

/**
 * 协议参数对象
 * @property appProtocolId 协议id
 * @property appProtocolParam 协议参数
 */
data class ProtocolVO(

    val appProtocolId: String?,

    val appProtocolParam: String?,

): Serializable
