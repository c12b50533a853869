/*
 * Holds one business entry as an immutable value whose eighteen properties may each be null; data
 * class equality compares them all, and Serializable lets instances go through Java object
 * serialization.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class BizNode(
    val serviceParam: String?,
    val display: Boolean?,
    val remainingDays: Int?,
    val pluginLabel: Int?,
    val isAuthority: Boolean?,
    val categoryCode: String?,
    val type: Int?,
    val serviceName: String?,
    val categoryName: String?,
    val categoryIndex: Int?,
    val displayNewLogo: Boolean?,
    val serviceApi: String?,
    val param: String?,
    val name: String?,
    val expireStatus: Int?,
    val id: String?,
    val iconUrl: String?,
    val api: String?
) : Serializable
