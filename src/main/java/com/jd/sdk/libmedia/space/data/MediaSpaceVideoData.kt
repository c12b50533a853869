/*
 * One page of video entries, with its page number, page size and total item count.
 */
package com.jd.sdk.libmedia.space.data

import java.io.Serializable

data class MediaSpaceVideoData(
    var totalItem: Int = 0,
    var pageNo: Int = 0,
    var pageSize: Int = 0,
    var data: MutableList<MediaSpaceVideoEntity>? = null
) : Serializable
