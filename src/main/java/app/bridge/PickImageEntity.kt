/*
 * Holds options for picking images or videos and derives the album mode from the accepted MIME
 * prefix.
 */
package app.bridge

import com.jd.lib.mediamaker.pub.MmType

data class PickImageEntity(
    var maxCount: Int,
    var acceptMime: String?,
    var maxFileSize: Long,
    var videoMaxTime: Int,
    var videoMinTime: Int,
    var videoSuffixTypes: String?,
    var videoMineTypes: String?
) {
    /**
     * A null or unmatched MIME shows both kinds; for example "video/mp4" opens the video-only
     * album.
     */
    val albumType: MmType.ALBUM
        get() = when {
            acceptMime == null -> MmType.ALBUM.BOTH
            acceptMime?.startsWith("image") == true -> MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO
            acceptMime?.startsWith("video") == true -> MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE
            else -> MmType.ALBUM.BOTH
        }
}
