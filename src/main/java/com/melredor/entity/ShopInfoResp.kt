/*
 * Serializable response holding nullable Item rows and a vc flag that defaults to false.
 */
package com.melredor.entity

import java.io.Serializable

data class ShopInfoResp(
    val data: ArrayList<Item>?,
    val vc: Boolean? = false)
    :Serializable
