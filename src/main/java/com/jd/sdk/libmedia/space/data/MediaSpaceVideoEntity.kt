/*
 * Holds one video's fields and converts them to MediaSpaceModel. cast copies each field across,
 * with imageUrl becoming coverUrl and time becoming videoTime.
 */
package com.jd.sdk.libmedia.space.data

import com.jd.sdk.libmedia.model.MediaSpaceModel
import java.io.Serializable

/**
 * Desc：视频信息
 */
data class MediaSpaceVideoEntity(
    var videoName: String?,//视频名称
    var videoType: String?,//视频类型
    var imageUrl: String?,//视频封面链接
    var videoId: String?,//视频ID
    var time: Int?,//视频时长
    var userId: String?,//视频所属userid
) : Serializable {
    fun cast(): MediaSpaceModel {
        return MediaSpaceModel().apply {
            this.videoName = this@MediaSpaceVideoEntity.videoName
            this.videoType = this@MediaSpaceVideoEntity.videoType
            this.coverUrl = this@MediaSpaceVideoEntity.imageUrl
            this.videoId = this@MediaSpaceVideoEntity.videoId
            this.videoTime = this@MediaSpaceVideoEntity.time
            this.userId = this@MediaSpaceVideoEntity.userId
            // The model's id reuses videoId, so id is null whenever videoId is null.
            this.id = this@MediaSpaceVideoEntity.videoId

            //视频
            this.viewType = 2
        }
    }
}
