package com.jd.sdk.libmedia.space.data

import java.io.Serializable

/**
 * Desc：视频分类
 */
data class MediaSpaceVideoCategoryEntity(
    var name: String?,// 分类名称
    var code: Int?,// 分类选项值
    var desc: String?,// 分类描述
    var selected: Boolean
) : Serializable
