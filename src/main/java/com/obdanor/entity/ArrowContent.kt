/*
 * Serializable holder of two nullable lines of arrow text.
 */
package com.obdanor.entity

import java.io.Serializable

data class ArrowContent(
    val arrowFirstLine :String?,
    val arrowSecondLine  :String?,
) : Serializable
