package com.melredor.entity

import java.io.Serializable

/**
 * One part of a shop name as the name editor sends it (ShopNameModifyModel.updateShopName): the
 * part's kind (name) and its text (value).
 */
data class ShopNameDetailDto(
    val name: String?,
    val value: String?
) : Serializable
