/*
 * Wraps the video category list from a response; types builds a new mutable list of the entries,
 * which is empty when data is null or empty.
 */
package com.jd.sdk.libmedia.space.data

import java.io.Serializable

data class MediaSpaceVideoCategoryResponse(
    var data: MutableList<MediaSpaceVideoCategoryEntity>? = null
) : Serializable {

    val types: MutableList<MediaSpaceVideoCategoryEntity>
        get() {
            val result = mutableListOf<MediaSpaceVideoCategoryEntity>()
            if (!data.isNullOrEmpty()) {
                result.addAll(data!!)
            }
            return result
        }
}
