/*
 * Mirrors GrowToolsBean's fields with every property nullable, so readers must handle null for
 * each field; GrowToolsAuthEntity holds lists of these.
 */
package com.ixvono.growth.entity

import java.io.Serializable

data class GrowToolsItem(
        val contentBaseColor: String?,
        val contentPicUrl: String?,
        val operateUrl: String?,
        val name: String?,
        val operateName: String?,
        val toolPicUrl: String?,
        val contentColor: String?,
        val content: String?,
        val desc: String?,
        val operateColor: String?,
        val operateBaseColor: String?
) : Serializable
