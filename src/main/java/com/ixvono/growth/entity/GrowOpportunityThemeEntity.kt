/*
 * Describes one opportunity theme with its validity dates, jump URL and opportunity items; only
 * themeColor can be changed after construction, and only themeRemainDays is non-null.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowOpportunityThemeEntity(
    val themeId :String?,
    val themeTitle :String?,
    val themeSubTitle :String?,
    val themeType :Int?,
    val themeValidDate :String?,
    val themeInvalidDate :String?,
    val themeRemainDays :Int,
    val themeJumpUrl :String?,
    var themeColor : ThemeColor?,
    val opportunityStyleDtos: ArrayList<BusinessOpportunityListItem>?
) : Serializable
