/*
 * Serializable holder of one nullable integer switch status, with no range enforced.
 */
package com.obdanor.aigc

import java.io.Serializable

data class SwitchStatus(
    val switchStatus: Int?,
) : Serializable {
}
