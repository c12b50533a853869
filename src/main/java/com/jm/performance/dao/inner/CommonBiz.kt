/*
 * Record whose module and cache kinds are chosen by the caller; it is not declared as a Room
 * entity.
 */
package com.jm.performance.dao.inner

import com.jm.performance.buried.ApmType

data class CommonBiz(
    val clientPin: String,
    override val moduleType: ApmType.ModuleType,
    override val cacheType: ApmType.CacheType,
    val bizContent: String
) : BizBase()
