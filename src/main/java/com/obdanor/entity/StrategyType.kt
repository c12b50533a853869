/*
 * Kotlinx-serializable wrapper whose contentId is required, so decoding JSON without it fails.
 */
package com.obdanor.entity

import kotlinx.serialization.Serializable

@Serializable
data class StrategyType(val contentId: String)
