/*
 * Serializable result of a shop logo save check, in which every field may be null.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopLogoUpdateCheckVo(
    val msg: String?,
    val allowSaveShopLogo: Boolean?,
    val code: String?,
    val limitTotalTimes: Int?,//全店累计总限制次数
    val availableTimes: Int?//剩余次数
):Serializable{

}
