/*
 * Groups a main banner's fields with its attached banners; every field is nullable.
 */
package com.jm.jmsearch.entity

import java.io.Serializable

/**
 * Java serialization of this object also requires AttachedBannerData to be Serializable.
 */
data class RecommendBanner(
        val attachedBannerDataList: MutableList<AttachedBannerData>?,
        val mainBannerId: String?,
        val mainBannerLinkUrl: String?,
        val mainBannerName: String?,
        val mainBannerUrl: String?,
        val routerApi: String?,
        val param: String?): Serializable
