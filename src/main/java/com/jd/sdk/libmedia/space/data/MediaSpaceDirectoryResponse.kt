/*
 * Wraps one page of directory results with its paging counters, and flattens the nested entity
 * list into MediaSpaceModel objects through each entity's cast.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

data class MediaSpaceDirectoryResponse(
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var totalPageNum: Int = 0,
    var data: MediaSpaceListData<MediaSpaceDirectoryEntity>? = null,
) : Serializable {
    fun cast(): MutableList<MediaSpaceModel> {
        val ret = mutableListOf<MediaSpaceModel>()
        // A null wrapper, a null list or an empty list all give an empty mutable list, never null.
        if (!data?.data.isNullOrEmpty()) {
            data?.data?.forEach {
                ret.add(it.cast())
            }
        }
        return ret
    }
}
