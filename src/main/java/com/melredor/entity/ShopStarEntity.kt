/*
 * Pairs a nullable merchant level with a nullable star rating.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopStarEntity(
    val shopLevel: Level?,     // 商家等级
    val shopStar: Star?       //  商家星级
) : Serializable
