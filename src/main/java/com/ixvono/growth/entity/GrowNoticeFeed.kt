/*
 * Holds one notice feed item for a multi-type list, with counts kept as nullable strings, and can
 * be passed whole because it is Serializable.
 */
package com.ixvono.growth.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class GrowNoticeFeed(
    val title :String?,
    val pictures :String?,
    val servicenoName :String?,
    val servicenoId :String?,
    val isServicenoFollowed :Boolean?,
    val praiseCount :String?,
    val commentCount :String?,
    val viewCount :String?,
    val hrefUrl :String?,
    val mttIdentitySign: GrowMttIdentitySign?
) : MultiItemEntity, Serializable{
    /**
     * Returns 1 for every instance, so the list adapter gives all notice feeds the same view type.
     */
    override val itemType: Int
        get() = 1
}
