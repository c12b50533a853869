/*
 * Bundles venderId, shopName and a ShopDataDetail list; every field may be null.
 */
package com.melredor.shopManagement.viewModel

data class ShopHeaderInfo (
    val venderId: String?,
    val shopName: String?,
    val data: List<ShopDataDetail>?,
    val api: String?,
    val param: String?
) : java.io.Serializable
