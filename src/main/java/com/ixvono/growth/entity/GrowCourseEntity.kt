/*
 * Course item for multi-type growth lists: it reports the Course item type and holds display
 * fields that callers fill in after construction.
 */
package com.ixvono.growth.entity

import com.ixvono.growth.adapter.GrowItemType

/**
 * itemName is passed on to become the base class's public name.
 */
class GrowCourseEntity(val itemId: String, private val itemName: String) : GrowEntity(itemId, itemName) {
    /**
     * Counters start at 0 and text fields start empty until set.
     */
    var thumbCount: Long = 0
    var viewCount: Long = 0
    var title: String = ""
    var detaile: String = ""
    var masterImageUrl: String = ""
    var submitterName: String = ""

    override val itemType: Int
        get() = GrowItemType.Course.typeValue
}
