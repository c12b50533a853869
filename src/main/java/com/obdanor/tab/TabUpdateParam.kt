/*
 * Serializable list of docked and expanded tab ids for one platform.
 */
package com.obdanor.tab

import java.io.Serializable

data class TabUpdateParam(
    val dockedTabIds: List<String>,
    val expandTabIds: List<String>,
    val platform: String,
    val belongType: String
) :Serializable
