/*
 * Combines header info, logo and flags; styleTemplate defaults to 0, authResult to false.
 */
package com.melredor.shopManagement.viewModel

data class ShopHeaderInfoResp (
    val headerInfo: ShopHeaderInfo?,
    val clickArea: Boolean?,
    val logo: ShopLogo?,
    val styleTemplate:Int? = 0,
    val authResult:Boolean? = false
) : java.io.Serializable
