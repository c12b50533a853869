/*
 * Immutable feed entry that nests two FeedFillViewBean lists and extends TransformResult.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * Data-class equality compares both nested lists element by element.
 */
data class FeedViewBean(
    val code: String,
    val name: String,
    val desc: String,
    val entryUrl: String,
    val sourceName: String,
    val buttonName: String,
    val extInfos: List<FeedFillViewBean>,
    val hasMoreThanOneSkuPictures: Boolean,
    val supportInfos: List<FeedFillViewBean>
) : TransformResult()
