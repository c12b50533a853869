/*
 * Holds one rule entry for the growth list and passes its id and name up to GrowEntity.
 */
package com.ixvono.growth.entity

import com.ixvono.growth.adapter.GrowItemType

/**
 * 规则
 */
data class GrowRuleEntity(val itemId:String,val itemName:String) : GrowEntity(itemId,itemName){
    override val itemType: Int
        get() = GrowItemType.Rule.typeValue

    /**
     * These fields are declared in the body, so data-class equals, hashCode and copy leave them
     * out.
     */
    var viewCount:Long = 0
    var title:String=""
    var submitterName:String=""
    var submitterIconUrl:String=""
}
