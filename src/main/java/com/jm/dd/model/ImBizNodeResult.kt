/*
 * Serializable result with nullable expiration time and groups, stored by ImMutualLinkCache.
 */
package com.jm.dd.model

import java.io.Serializable

data class ImBizNodeResult(
    val expirationTime: Long?,
    val imBizNodeGroupList: List<ImBizNodeGroup>?
) : Serializable
