/*
 * Wraps one Request2 under a request key for kotlinx JSON serialization.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class RequestJSONPriceStrategyInfo(val request: Request2)
