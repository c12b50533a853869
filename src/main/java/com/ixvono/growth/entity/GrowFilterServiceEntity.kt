/*
 * Serializable pair of a service ID and name; neither field may be null.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowFilterServiceEntity(
        val servicenoId: String,// 服务ID
        val servicenoName: String// 服务名称
) : Serializable
