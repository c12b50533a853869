package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

/**
 * 视频列表响应
 */
data class MediaSpaceVideoResponse(
    var type: String? = "",
    var data: MediaSpaceVideoData? = null,
) : Serializable {
    /**
     * One model per video of the page, in order; empty when the page has none.
     */
    fun cast(): List<MediaSpaceModel> {
        return data?.data?.map { it.cast() } ?: emptyList()
    }
}
