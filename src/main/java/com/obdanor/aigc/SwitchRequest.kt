/*
 * Serializable holder of a nullable success flag, so null stays distinct from false.
 */
package com.obdanor.aigc

import java.io.Serializable

data class SwitchRequest(
    val success: Boolean?,
) : Serializable {
}
