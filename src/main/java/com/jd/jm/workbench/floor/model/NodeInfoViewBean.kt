/*
 * Immutable view record of a node's name, status code and current flag.
 */
package com.jd.jm.workbench.floor.model

data class NodeInfoViewBean(
    val nodeName: String,
    val nodeStatus: Int,
    val isCurrent: Boolean

)
