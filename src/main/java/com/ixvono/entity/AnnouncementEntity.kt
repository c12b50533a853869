/*
 * Holds one announcement's display data as a Serializable list item whose itemType is always 1;
 * isRead and channelName are its only mutable fields.
 */
package com.ixvono.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * channelName has no default and follows the defaulted isRead, so a positional call must also pass
 * isRead.
 */
data class AnnouncementEntity(
    val title: String?,
    val pictures: String?,
    val servicenoName: String?,
    val servicenoHeader: String?,
    val servicenoId: String?,
    val isServicenoFollowed: Boolean?,
    val praiseCount: String?,
    val commentCount: String?,
    val viewCount: String?,
    val hrefUrl: String?,
    val mttIdentitySign: MttIdentitySign?,
    val id: String?,
    var isRead: Boolean = false,
    var channelName: String?,
    ) : Serializable,MultiItemEntity{

    override val itemType: Int
        get() = 1


}
