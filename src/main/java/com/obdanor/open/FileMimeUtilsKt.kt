@file:JvmName("FileMimeUtilsKt")

package com.obdanor.open

import android.webkit.MimeTypeMap
import java.text.DecimalFormat
import java.util.Locale

const val wildcardMime = "*/*"
const val emptyMime = ""

const val imageMime = "image/*"
const val videoMime = "video/*"
const val audioMime = "audio/*"

/**
 * Units are binary and typed Long, so gigabyte stays well within range.
 */
const val kilobyte: Long = 1024
const val megabyte = kilobyte * 1024
const val gigabyte = megabyte * 1024

val executableMimes = arrayOf("application/x-msdos-program", "application/vnd.microsoft.portable-executable")

val archiveMimes = arrayOf("application/zip", "application/rar", "application/gzip")

/**
 * Below a gigabyte, integer division truncates: 1536 gives "1 KB" and 5,000,000 gives "4 MB". From
 * a gigabyte up one decimal is kept, so 1,610,612,736 gives "1.5 GB". Zero gives an empty string.
 */
fun Long.formatFileSize(): String = when {
    this == 0L -> ""
    this < kilobyte -> "$this B"
    this < megabyte -> "${this / kilobyte} KB"
    this < gigabyte -> "${this / megabyte} MB"
    else -> ("${DecimalFormat("0.#").format(this / gigabyte.toFloat())}") + " GB"
}

fun String.getExtensionAndMime(): Pair<String, String> {
    val filename = this

    // When the platform parser returns nothing, this falls back to the text after the last dot,
    // lowercased. A name with no dot keeps the empty extension.
    var ext = MimeTypeMap.getFileExtensionFromUrl(filename)
    if (ext.isNullOrEmpty()) {
        filename.lastIndexOf('.').let { if (it >= 0) ext = filename.substring(it + 1).lowercase(Locale.getDefault()) }
    }
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    // When the extension has no known MIME type, both halves come back empty, so the extension is
    // dropped as well.
    return if (mime == null) "" to "" else ext to mime
}

/**
 * 判断 mimeType 是否匹配 filter, filter 支持 * 号
 */
fun String?.matchesMimeType(mimeType: String?): Boolean {
    if (mimeType == null) return false
    if (this == null || wildcardMime == this || mimeType == this) return true
    return if (this.endsWith("/*")) {
        regionMatches(0, mimeType, 0, indexOf('/'), false)
    } else false
}

fun String?.matchesAnyMimeType(filters: Array<String>?): Boolean {
    // A null filter list accepts every type, null included; an empty list accepts none.
    if (filters == null) return true
    for (filter in filters) {
        if (filter.matchesMimeType(this)) return true
    }
    return false
}

fun Array<String>?.matchesAnyFilter(mimeType: String?): Boolean {
    if (this == null) return true
    for (filter in this) {
        if (filter.matchesMimeType(mimeType)) return true
    }
    return false
}

/**
 * Unlike the two helpers above, a null list here returns false. The result is true as soon as any
 * one type passes any filter.
 */
fun Array<String>.matchesAnyFilters(mimeTypes: Array<String>?): Boolean {
    if (mimeTypes == null) return false
    for (mimeType in mimeTypes) {
        if (matchesAnyFilter(mimeType)) return true
    }
    return false
}

fun String?.getFileIconRes(): Int {
    // Checks run in order and the first match wins. A null type fails every check and gets the
    // "other" icon.
    return when {
        imageMime.matchesMimeType(this) -> R.drawable.jm_vector_file_type_symdoc
        videoMime.matchesMimeType(this) -> R.drawable.jm_vector_file_type_video
        audioMime.matchesMimeType(this) -> R.drawable.jm_vector_file_type_audio
        archiveMimes.matchesAnyFilter(this) -> R.drawable.jm_vector_file_type_archive
        JMDOCUMENT.TXT.getMime().matchesMimeType(this) -> R.drawable.jm_vector_file_type_txt
        JMDOCUMENT.PDF.getMime().matchesMimeType(this) -> R.drawable.jm_vector_file_type_pdf
        JMDOCUMENT.PPT.getMime().matchesMimeType(this) || JMDOCUMENT.PPTX.getMime().matchesMimeType(this) -> R.drawable.jm_vector_file_type_ppt
        JMDOCUMENT.DOC.getMime().matchesMimeType(this) || JMDOCUMENT.DOCX.getMime().matchesMimeType(this) -> R.drawable.jm_vector_file_type_word
        JMDOCUMENT.XLS.getMime().matchesMimeType(this) || JMDOCUMENT.XLSX.getMime().matchesMimeType(this) -> R.drawable.jm_vector_file_type_excel
        executableMimes.matchesAnyFilter(this) -> R.drawable.jm_vector_file_type_exe
        else -> R.drawable.jm_vector_file_type_other
    }
}
