/*
 * Carries one page of image entities together with its page index, page size, total count and page
 * count.
 */
package com.jd.sdk.libmedia.space.data

import java.io.Serializable

data class MediaSpaceImageData(
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var totalPageNum: Int = 0,
    var data: List<MediaSpaceImageEntity>? = null,
) : Serializable
