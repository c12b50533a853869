package com.jm.jmsearch.entity

import java.io.Serializable

/**
 * 搜索banner
 */
data class AttachedBannerData(
    val attachedParam: String?,
    val attachedRouterApi: String?,
    val attachedBannerUrl: String?,
    val attachedBannerId: String?,
    val attachedBannerName: String?
) : Serializable
