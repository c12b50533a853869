package com.jd.sdk.libmedia.space.data

import java.io.Serializable

/**
 * 数据
 */
data class MediaSpaceImageZoneEntity(
    var userId: String?,
    var zoneId: String?,
    var shopId: String?,
    var imgZoneName: String?,
    var totalSize: String?,
    var usedSize: String?,
    var state: String?
) : Serializable
