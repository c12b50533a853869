/*
 * Serializable feed entry whose fields are all nullable strings, counts included.
 */
package com.ixvono.growth.entity

import java.io.Serializable

/**
 * praiseCount is a String, so callers must parse it before doing arithmetic.
 */
data class GrowFeed(
    val code: String?,
    val name: String?,
    val desc: String?,
    val source: String?,
    val imageUrl: String?,
    val contentType: String?,
    val praiseCount: String?,
    val entryUrl: String?,
    val sourceName: String?
) : Serializable
