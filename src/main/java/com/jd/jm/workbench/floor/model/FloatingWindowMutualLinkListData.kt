/*
 * Immutable pair of nullable strings held inside the floating-window data.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class FloatingWindowMutualLinkListData(
    val param: String?,
    val api: String?
) : Serializable
