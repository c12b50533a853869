/*
 * Holds one course's data for a video list, with nullable course fields and mutable display state
 * such as button, counts, like flag and video size. It extends VideoInfo, is Serializable, and
 * reports a fixed item type for multi-type list adapters.
 */
package com.ixvono.shortvideo.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable
import tv.danmaku.ijk.media.ext.list.VideoInfo

/**
 * As a data class, the var fields enter equals and hashCode, so updating likeCount or isLike
 * changes equality.
 */
data class CoursePageInfo(
    val courseType: Int?,
    val lectureName: String?,
    val modifier: String?,
    val videoId: String?,
    val courseCoverUrl: String?,
    val imageUrl: String?,
    val courseSign: Int?,
    val scene: String?,
    val lecturePicUrl: String?,
    val videoUrl: String?,
    val bizId: String?,
    val lang: Int?,
    val courseId: String?,
    val courseKeyword: String?,
    val traceId: String?,
    val buId: String?,
    val publishTime: Double?,
    val throwType: Int?,
    val creator: String?,
    val courseDesc: String?,
    val created: Double?,
    val packageId: String?,
    val lectureId: String?,
    val courseName: String?,
    val system: String?,
    val businessType: Int?,
    val courseOutLine: String?,
    val categoryId: String?,
    val status: Int,
    var isShowButton: Boolean,
    var buttonName: String,
    var jumpUrl: String,
    var viewCount: Int,
    var likeCount: Int,
    var isLike: Boolean,
    var videoHeight: Int,
    var videoWidth: Int
) : VideoInfo(), Serializable, MultiItemEntity {

    /**
     * Every instance reports type 1, whatever its courseType or businessType.
     */
    override val itemType: Int
        get() = 1
}
