/*
 * Describes one banner image by resource id or URL, both optional.
 */
package com.meltatix.login.entity

import java.io.Serializable

data class PreLoginBannerEntity(
        val imageRes: Int = -1,
        val imageUrl: String = ""
) : Serializable
