/*
 * Non-null group for display; nodeCount and hasNodes are stored, not derived.
 */
package com.jm.dd.model

data class ImBizNodeGroupViewBean(
    val chatType: Int,
    val chatLabel: Int,
    val imBizNodeList: List<ImBizNodeViewBean>,
    val nodeCount: Int,
    val hasNodes: Boolean
)
