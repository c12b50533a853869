/*
 * Serializable developer service entry; every field is nullable, so readers must handle absent
 * values.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class DeveloperInfoBean(
	val routing: String?,
	val serviceSimpleName: String?,
	val serviceCode: String?,
    val pluginLabel: Int?,
    val remainingDays: Int?,
    val fwServiceCode: String?,
    val expireStatus: Int?,
    val iconUrl: String?,
    val serviceName: String?
) : Serializable
