/*
 * Serializable record of a request ID, a label and ID list.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * Generated equals compares the list by contents.
 */
data class TrackingPoint1(
    val serialVersionUID: String?,
    val requestId: String?,
    val exp1Label: String?,
    val touchStoneExpIds: List<String>?
) : Serializable
