/*
 * Serializable holder of a single nullable pin, used as the properties of an OperationLink.
 */
package com.obdanor.entity

import java.io.Serializable

data class OperationProp(
    val pin: String?,
):Serializable
