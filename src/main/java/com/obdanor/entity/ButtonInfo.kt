/*
 * Immutable Serializable pair of an open name and an app URL, both nullable.
 */
package com.obdanor.entity

import java.io.Serializable

data class ButtonInfo(
    val openName: String?,
    val appOpenUrl: String?
) : Serializable
