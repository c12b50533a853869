/*
 * Requests for media space data. FetchOnStart is the initial load, FetchOnSearch adds an optional
 * keyword, and LoadMore asks for more results. Each carries the waiter, media type, an optional
 * category id and video types.
 */
package com.jd.sdk.libmedia.space

sealed class MediaSpaceIntent {
    data class FetchOnStart(
        val waiter: String,
        val mediaType: Int,
        val cateId: String?,
        val videoTypes: List<Int>,
    ) : MediaSpaceIntent()

    data class FetchOnSearch(
        val waiter: String,
        val mediaType: Int,
        val cateId: String?,
        val videoTypes: List<Int>,
        val keyword: String?,
    ) : MediaSpaceIntent()

    data class LoadMore(
        val waiter: String,
        val mediaType: Int,
        val cateId: String?,
        val videoTypes: List<Int>,
    ) : MediaSpaceIntent()
}
