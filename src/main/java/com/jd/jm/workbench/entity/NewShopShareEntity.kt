/*
 * Holds share content of icon, title, text and URL, each nullable.
 */
package com.jd.jm.workbench.entity

data class NewShopShareEntity (

    val icon: String?,

    val title: String?,

    val content: String?,

    val url: String?


)
