package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * 楼层信息
 */
data class PositionInfoVO(
    val positionId: String?,
    val resourceVOList: List<ResourceVO>?,
    val warnLevel: String?,
    val sceneCode: String?,
    val componentType: String?
) : Serializable
