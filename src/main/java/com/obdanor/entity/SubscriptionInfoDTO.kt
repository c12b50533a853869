/*
 * Serializable holder of nullable type and status codes plus a description.
 */
package com.obdanor.entity

import java.io.Serializable

data class SubscriptionInfoDTO(val type: Int?, val status: Int?, val desc: String?): Serializable
