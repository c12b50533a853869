/*
 * Serializable holder for a nullable BizNode list and a red-point flag.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class SceneResponse(
    val bizNodeList: List<BizNode>?,
    val showRedPoint: Boolean?
) : Serializable
