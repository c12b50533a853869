/*
 * Models a task item; its display fields start empty and are set after construction.
 */
package com.ixvono.growth.entity

import com.ixvono.growth.adapter.GrowItemType

/**
 * Data-class equality and copy cover only itemId and itemName.
 */
data class GrowTaskEntity(val itemId: String, val itemName: String) : GrowEntity(itemId, itemName) {

    var title: String = ""

    var masterImageUrl: String = ""

    var details: String = ""

    var submitterName: String = ""

    var taskType: String = ""

    override val itemType: Int
        get() = GrowItemType.Task.typeValue

}
