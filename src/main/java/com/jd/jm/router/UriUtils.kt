package com.jd.jm.router

import android.net.Uri

const val SCHEME_SEPARATOR = "://"

fun joinSchemeAndHost(scheme: String?, host: String?) =
    toLowerCaseOrEmpty(scheme) + SCHEME_SEPARATOR + toLowerCaseOrEmpty(host)

/**
 * Null and empty both give "", so joinSchemeAndHost(null, null) yields "://".
 */
fun toLowerCaseOrEmpty(content: String?) = if (content.isNullOrEmpty()) "" else content.lowercase()

/**
 * Null or empty input maps to Uri.EMPTY instead of parsing.
 */
fun parseUri(content: String?): Uri = if (content.isNullOrEmpty()) Uri.EMPTY else Uri.parse(content)

fun getSchemeAndHost(uri: Uri): String = joinSchemeAndHost(uri.scheme, uri.host)
