/*
 * Describes a shop logo by authCode and logoUrl; modifiable defaults to false.
 */
package com.melredor.shopManagement.viewModel

data class ShopLogo (
    val authCode: String?,
    val logoUrl: String?,
    val modifiable: Boolean? = false
):java.io.Serializable
