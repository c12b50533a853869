/*
 * Carries an optional URL as a Serializable value.
 */
package com.melredor.model

import java.io.Serializable

data class JumpUrlResponse(val url: String?): Serializable
