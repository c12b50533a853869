/*
 * Plain holder of text fields and one flag; only tips has a default, so every other field must be
 * passed.
 */
package com.melredor.shopManagement.viewModel

data class SalesWeComViewBean(
    val icon: String,
    val name: String,
    val job: String,
    val tips: String = "加我企业微信，遇到任何问题可随时联系我",
    val btnText: String,
    val operaLink: String,
    val isJW: Boolean,
    val contactUserId: String,
)
