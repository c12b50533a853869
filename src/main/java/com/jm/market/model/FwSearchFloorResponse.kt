/*
 * Carries three nullable strings as an immutable, java.io.Serializable data class with generated
 * copy.
 */
package com.jm.market.model

import java.io.Serializable

data class FwSearchFloorResponse(
        val hintText: String?,
        val api: String?,
        val params: String?,
) : Serializable
