package com.jd.sdk.libmedia.space.data

import java.io.Serializable

/**
 * 图片空间信息响应
 */
data class MediaSpaceZoneInfoResponse(
    var type: String? = "",
    var data: MediaSpaceImageZoneEntity? = null,
) : Serializable
