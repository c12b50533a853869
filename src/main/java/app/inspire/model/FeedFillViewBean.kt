/*
 * Immutable holder of one feed item's display strings plus a type code, with data-class equality
 * and copy, extending TransformResult.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * All thirteen constructor fields are required and non-null.
 */
data class FeedFillViewBean(
    val type: Int,
    val code: String,
    val codeName: String,
    val value: String,
    val unit: String,
    val title: String,
    val content: String,
    val color: String,
    val fillTitle: String,
    val fillContent: String,
    val fillContentColor: String,
    val fillContentUnit: String,
    val fillImageUrl: String
) : TransformResult()
