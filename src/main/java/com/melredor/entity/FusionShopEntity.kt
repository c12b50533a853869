/*
 * Java-serializable holder of five nullable strings; data-class equality compares all five.
 */
package com.melredor.entity

import java.io.Serializable

data class FusionShopEntity(
        val head: String?,
        val shopName : String?,
        val param: String?,
        val api: String?,
        val title: String?) : Serializable
