/*
 * Serializable node group tagged by chat type and label, all nullable.
 */
package com.jm.dd.model

import java.io.Serializable

data class ImBizNodeGroup(
    val chatType: Int?,
    val chatLabel: Int?,
    val imBizNodeList: List<ImBizNode>?
) : Serializable
