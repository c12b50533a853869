/*
 * Immutable serializable item whose logo URL, description, icon and name may each be null.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class WaterFlowItem(
    val logoUrl: String?,
    val desc: String?,
    val icon: String?,
    val name: String?
) : Serializable
