package com.jd.sdk.libmedia.space.data

import java.io.Serializable

/**
 * 列表
 */
data class MediaSpaceListData<T>(
    var data: List<T>?
) : Serializable
