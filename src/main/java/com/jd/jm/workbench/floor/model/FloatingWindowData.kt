/*
 * Groups nullable floating-window values with a nested link record that is also Serializable.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class FloatingWindowData(
    val mutualLinkList: FloatingWindowMutualLinkListData?,
    val show: Boolean?,
    val purl: String?,
    val protocol: String?
) : Serializable
