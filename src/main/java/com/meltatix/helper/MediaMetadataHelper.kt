/*
 * Reads a media file's metadata into a JmMediaItem: loadMediaItem checks that the file exists,
 * opens a MediaMetadataRetriever on it and fills each field through extractMetadata, which turns
 * any failure for a single key into null. A new retriever is created on each call and released
 * before returning, so calls share nothing.
 */
package com.meltatix.helper

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build

import com.meltatix.entity.JmMediaItem

import java.io.File

fun extractMetadata(
    metadataKey: Int,
    mediaRetriever: MediaMetadataRetriever,
): String? {
    // Null comes back both when the key is absent and when the call throws, so callers cannot tell
    // the two cases apart.
    return try {
        mediaRetriever.extractMetadata(metadataKey)
    } catch (e: Exception) {
        null
    }
}

fun loadMediaItem(context: Context, path: String?): JmMediaItem {
    // A null path becomes File(""), which does not exist, so the item is returned with only its
    // path set.
    val file = File(path ?: "")
    if (!file.exists()) {
        return JmMediaItem(path)
    }
    val mediaItem = JmMediaItem(path)
    mediaItem.isFileExist = true
    val mediaRetriever = MediaMetadataRetriever()
    try {
        mediaRetriever.setDataSource(context, Uri.fromFile(file))
        mediaItem.author = extractMetadata(MediaMetadataRetriever.METADATA_KEY_AUTHOR, mediaRetriever)
        mediaItem.date = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE, mediaRetriever)
        mediaItem.mimeType = extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE, mediaRetriever)
        mediaItem.location = extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION, mediaRetriever)

        // The capture frame rate key exists only from API 23, so on older devices frameRate keeps
        // its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaItem.frameRate = extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, mediaRetriever)
        }
        mediaItem.duration = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION, mediaRetriever)
        mediaItem.width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, mediaRetriever)
        mediaItem.height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, mediaRetriever)
        mediaItem.fileSize = file.length()
        mediaItem.orientation = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, mediaRetriever)
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        // The retriever is released even when setDataSource throws, and the item is still
        // returned with whatever fields were filled.
        try {
            mediaRetriever.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return mediaItem
}
