/*
 * Room entity stored in table loginbiz for login records, sent under the LOGIN module and cached
 * in memory. moduleType and cacheType are not stored as columns.
 */
package com.jm.performance.dao.inner

import androidx.room.Entity
import com.jm.performance.buried.ApmType

@Entity(
    tableName = "loginbiz",
    ignoredColumns = ["moduleType", "cacheType"]
)
/**
 * As a data class, equals, hashCode and copy use only loginType, not the body properties.
 */
data class LoginBiz(
    var loginType: String?
) : BizBase() {
    override val moduleType = ApmType.ModuleType.LOGIN
    override val cacheType = ApmType.CacheType.MEMORY
    /**
     * Defaults to "login" unless it is reassigned.
     */
    var buriedPoint: String = "login"
    var status: String? = null
    var param: String? = null        // 登录参数
    var reason: String? = null       // 登录失败原因
    var extend1: String? = null      // 扩展字段1
    var extend2: String? = null      // 扩展字段2
    var loginOften: String? = null
    var opdate: String? = null
}
