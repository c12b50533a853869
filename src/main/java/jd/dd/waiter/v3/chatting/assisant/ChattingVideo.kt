/*
 * Serializable description of a chat video, which cast fills from a media model.
 */
package jd.dd.waiter.v3.chatting.assisant

import com.jd.sdk.libmedia.model.MediaSpaceModel

import java.io.Serializable

/**
 * 聊天视频信息
 */
data class ChattingVideo(
    var videoUrl: String? = null,
    var coverUrl: String? = null,
    var coverWidth: Int? = null,
    var coverHeight: Int? = null,
    var duration: Int? = null,
    var videoSize: Long? = null,
    var format: String? = null
) : Serializable {
    /**
     * Ignores this object's fields and returns a new instance. The cover size is always 300 by
     * 300, and videoSize comes from the model's imgSize.
     */
    fun cast(model: MediaSpaceModel): ChattingVideo {
        return ChattingVideo().apply {
            videoUrl = model.videoUrl
            coverUrl = model.getFixCoverUrl()
            coverWidth = 300
            coverHeight = 300
            duration = model.videoTime
            videoSize = model.imgSize
            format = model.videoType
        }
    }
}
