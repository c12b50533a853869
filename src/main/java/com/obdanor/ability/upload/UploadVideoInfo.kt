/*
 * Holds one video upload's path, name, size, type, id, description, target and completion flag,
 * plus a resume offset kept as text that defaults to "1"; it is Serializable so it can be passed
 * whole.
 */
package com.obdanor.ability.upload

import java.io.Serializable

data class UploadVideoInfo(
    /**
     * 文件路径
     */
    val filePath: String?,
    /**
     * 文件名
     */
    var fileName: String = "",
    /**
     * 文件大小
     */
    var fileSize: Long =0,
    /**
     * 视频类型
     */
    val videoType : Int = 1,
    /**
     * 视频ID
     */
    var agentVideoId: Long =0,

    /**
     * 断点续传的偏移量
     */
    var breakpoint: String = "1",

    /**
     * 视频描述
     */
    val desc: String? ,
    /**
     * 目标地址
     */
    val target: String? ,
    /**
     * 已上传完成
     */
    var completed: Boolean? = false
) : Serializable
