/*
 * Wraps an image response and flattens its nested entity list into MediaSpaceModel items.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

/**
 * 响应
 */
data class MediaSpaceImageResponse(
    var type: String? = "",
    var data: MediaSpaceImageData? = null,
) : Serializable {
    fun cast(): List<MediaSpaceModel> {
        return mutableListOf<MediaSpaceModel>().apply {
            // Returns an empty list when data or its inner list is null or empty. Otherwise each
            // entity is converted in its original order.
            if (data?.data?.isNotEmpty() == true) {
                data?.data?.forEach {
                    add(it.cast())
                }
            }
        }
    }
}
