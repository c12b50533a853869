/*
 * Serializable holder for an acceleration rights description, a status code and a show flag, each
 * nullable.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowAccelerateEntity(
    val flowRightsDesc: String?,
    val accelerateStatus: Int?,
    val isShow: Boolean?//是否展示
) : Serializable
