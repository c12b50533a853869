/*
 * Serializable identity entry: belong business id and name, belong and account types, and logo
 * path.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class Identities(
    val belongBizId: String? = "",
    val belongType: Int?,
    val accountType: Int?,
    val belongBizName: String? = "",
    val logoImagePath: String? = ""
) : Serializable
