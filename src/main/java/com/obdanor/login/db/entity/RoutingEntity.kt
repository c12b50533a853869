/*
 * Pairs two routing flags in a serializable value with data-class equality.
 */
package com.obdanor.login.db.entity

import java.io.Serializable

data class RoutingEntity(
    val isRoutingChanged: Boolean,
    val isForceRefresh: Boolean
) : Serializable
