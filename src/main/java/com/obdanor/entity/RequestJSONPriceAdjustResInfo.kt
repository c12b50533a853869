/*
 * Nests Request1 under "request", so JSON is {"request":{"data":{...}}}.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class RequestJSONPriceAdjustResInfo(
    val request: Request1
)
