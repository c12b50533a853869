/*
 * Room entity stored in table sysexceptionbiz for system-exception records under the SYS_EXCEPTION
 * module, cached in memory. Each record carries an integer type given at construction.
 */
package com.jm.performance.dao.inner

import androidx.room.Entity
import com.jm.performance.buried.ApmType

@Entity(
    tableName = "sysexceptionbiz",
    ignoredColumns = ["moduleType", "cacheType"]
)
data class SysExceptionBiz(
    var type: Int
) : BizBase() {
    override val moduleType = ApmType.ModuleType.SYS_EXCEPTION
    override val cacheType = ApmType.CacheType.MEMORY
    var traceId: String? = null
    var businessCode: String? = null
    var description: String? = null
    var opdate: String? = null

}
