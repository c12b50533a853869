/*
 * Serializable holder of a request ID and a string array.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Generated equals and hashCode compare the array by reference, not contents.
 */
data class TrackingPoint(
    val touchStoneExpIds: Array<String>?,
    val requestId: String?
) : Serializable
