/*
 * Carries one fetch outcome: a code, a message, and a payload that is null on failure.
 */
package com.obdanor.repository

import com.obdanor.model.ProtocolResponse

data class ProtocolViewBean(
    val code: Int,
    val msg: String,
    val data: ProtocolResponse?
)
