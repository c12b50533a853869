/*
 * Holds one feed entry's display fields as non-null strings, counts included, and reports a fixed
 * item type so a multi-type list adapter can pick its layout.
 */
package com.ixvono.growth.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meltatix.transform.base.TransformResult

data class GrowFeedNormalViewBean(
    val code: String,
    val name: String,
    val desc: String,
    val source: String,
    val imageUrl: String,
    val contentType: String,
    val praiseCount: String,
    val entryUrl: String,
    val sourceName: String,
    val lecturerId: String,
    val lecturerName: String,
    val lecturerPhotoUrl: String,
    val scanCount: String,
    val liveState: String
) : TransformResult(), MultiItemEntity {
    /**
     * Every instance returns 1, so all these beans share one view type in the adapter.
     */
    override val itemType: Int
        get() = 1
}
