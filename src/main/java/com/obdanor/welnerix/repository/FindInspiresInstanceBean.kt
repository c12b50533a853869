package com.obdanor.welnerix.repository

import java.io.Serializable

/**
 * 灵感实例
 */
data class FindInspiresInstanceBean(
    val instanceId: String?,
    val finesseId: String?,
    val strategyCode: String?,
    val inspireId: String?,
    val instanceDetail: List<FindInspiresDetailBean>?
):Serializable
