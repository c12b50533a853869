package com.ixvono.growth.entity

import java.io.Serializable

/**
 * Serializable so a channel filter can be passed in a Bundle or Intent.
 */
data class GrowFilterChannelEntity(
        val code: String?,// >code	频道code
        val name: String?// >name	频道名称

) : Serializable
