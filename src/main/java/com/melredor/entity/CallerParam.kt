/*
 * Serializable caller identification with fixed default ids and app name, overridable per
 * instance.
 */
package com.melredor.entity

import java.io.Serializable

data class CallerParam (
    val buid: Int = 301,
    val tenantId: Int = 1024,
    val appName: String = "jm-app"
):Serializable
