/*
 * Serializable task summary; pendingTotalCount is stored on its own, not derived from itemVOS.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable
import java.util.ArrayList

data class JMTaskVO(
    val pendingTotalCount: Int?,
    val itemVOS: ArrayList<JmTaskListItemVO>?,
    val mutualLinkId: String?,
    val appParam: String?,
): Serializable
