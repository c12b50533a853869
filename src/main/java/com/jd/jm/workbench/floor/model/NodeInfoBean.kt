/*
 * Serializable record of one node in a flow, holding its name, status code and whether it is
 * current.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class NodeInfoBean(
    /**
     * 节点名称
     */
    val nodeName: String?,

    /**
     * 节点状态
     */
    val nodeStatus: Int?,

    /**
     * 是否当前节点
     */
    val isCurrent: Boolean?

) : Serializable
