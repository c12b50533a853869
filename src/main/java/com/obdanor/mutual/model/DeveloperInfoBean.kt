/*
 * Holds one entry's fields as an immutable, Serializable value in which every field is nullable.
 */
package com.obdanor.mutual.model

/**
 * Equality and hashCode compare all nine fields.
 */
data class DeveloperInfoBean(
    val serviceCode: String?,
    val serviceName: String?,
    val serviceSimpleName: String?,
    val iconUrl: String?,
    val routing: String?,
    val expireStatus: Int?,
    val remainingDays: Int?,
    val pluginLabel: Int?,
    val fwServiceCode: String?
):java.io.Serializable
