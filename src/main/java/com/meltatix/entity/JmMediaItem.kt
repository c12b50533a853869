/*
 * Holds a media file path with mutable string metadata, a size and an existence flag. Serializable
 * allows Java object serialization.
 */
package com.meltatix.entity

import java.io.Serializable

data class JmMediaItem(
    val path: String?,
    var mimeType: String? = "",
    var author: String? = "",
    var date: String? = "",
    var width: String? = "",
    var height: String? = "",
    var location: String? = "",
    var frameRate: String? = "",
    var duration: String? = "",
    var orientation: String? = "",
    var fileSize: Long = 0L,
    var isFileExist: Boolean = false,
) : Serializable
