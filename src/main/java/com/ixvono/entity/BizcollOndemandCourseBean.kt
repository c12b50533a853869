/*
 * Serializable record of one on-demand course: cover, lecturer, video and clip list, share text,
 * an optional button with its jump URL, and the last play time.
 */
package com.ixvono.entity

import java.io.Serializable

/**
 * Every field is nullable, so each reader must handle any value being absent.
 */
data class BizcollOndemandCourseBean (
    val bizCode: Int?,
    val bizMsg: String?,
    val courseCoverUrl: String?,
    val teacherUrl: String?,
    val lecturerName: String?,
    val courseId: String?,
    val modified: Long?,
    val courseDesc: String?,
    val playCount: String?,
    val courseName: String?,
    val videoId: String?,
    val pericopeList: List<BizcollVideoSourcePericope>?,
    val videoUrl: String?,
    val shareUrl : String?,
    val shareTitle : String?,
    val courseType: Int?,
    val shareContent : String?,
    val isShowButton: Boolean?,
    val buttonName: String?,
    val jumpUrl: String?,
    val lastPlayTime: String?// 返回最后看到时间。非从头开始看
) : Serializable
