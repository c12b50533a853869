/*
 * Login platform type and numeric source, serializable through kotlinx.serialization.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class LoginInfo(
    val platType: String,
    val source: Int
)
