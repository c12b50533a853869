package com.jd.sdk.libmedia

import android.app.Activity
import android.content.Context
import album.AlbumPicker
import com.jd.lib.mediamaker.pub.MmType

/**
 * The chat's way into the app's album picker: pick pictures or videos, record a video, take a
 * photo. Each answers the calling screen with [requestCode]; a context that is no activity starts
 * nothing.
 */
object MediaFacade {

    /**
     * @param maxCount  most items that may be picked
     * @param mediaType 1 pictures, 2 videos, anything else both
     */
    @JvmStatic
    fun openAlbum(context: Context?, requestCode: Int, maxCount: Int, mediaType: Int) {
        val activity = context as? Activity ?: return
        val type = when (mediaType) {
            1 -> MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO
            2 -> MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE
            else -> MmType.ALBUM.BOTH
        }
        AlbumPicker.builder()
            .setMaxCount(maxCount)
            .setAlbumType(type)
            .setOpenType(MmType.OPEN.ALBUM)
            .start(activity, requestCode)
    }

    /** Records one video of [minSeconds] to [maxSeconds]. */
    @JvmStatic
    fun recordVideo(context: Context?, requestCode: Int, minSeconds: Int, maxSeconds: Int) {
        val activity = context as? Activity ?: return
        AlbumPicker.builder()
            .setMaxCount(1)
            .setAlbumType(MmType.ALBUM.VIDEO_ONLY_HIDE_IMAGE)
            .setOpenType(MmType.OPEN.RECORD_VIDEO)
            .setMinDuration(minSeconds.toLong())
            .setMaxDuration(maxSeconds.toLong())
            .start(activity, requestCode)
    }

    /** Takes one photo. */
    @JvmStatic
    fun takePhoto(context: Context?, requestCode: Int) {
        val activity = context as? Activity ?: return
        AlbumPicker.builder()
            .setMaxCount(1)
            .setAlbumType(MmType.ALBUM.IMAGE_ONLY_HIDE_VIDEO)
            .setOpenType(MmType.OPEN.TAKE_PHOTO)
            .start(activity, requestCode)
    }
}
