/*
 * Holds one nullable pin, and is serializable so an OperationLink carrying it can be serialized
 * too.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class OperationProp(
    val pin: String?
): Serializable
