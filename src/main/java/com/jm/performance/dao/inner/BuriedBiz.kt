/*
 * Room entity for buried-point events in table buriedbiz. The module and cache kinds are the same
 * for every instance, so they are listed as ignored columns and are not stored.
 */
package com.jm.performance.dao.inner

import androidx.room.Entity
import com.jm.performance.buried.ApmType

@Entity(ignoredColumns = ["moduleType", "cacheType"],tableName = "buriedbiz")
data class BuriedBiz(val buriedPoint: String) : BizBase() {
    override val moduleType: ApmType.ModuleType = ApmType.ModuleType.BURIED

    override val cacheType: ApmType.CacheType = ApmType.CacheType.MEMORY

    var opdate: String? = ""
    var extend1: String? = ""
    var extend2: String? = ""
    var extend3: String? = ""
    var extend4: String? = ""
    var extend5: String? = ""
    var extend6: String? = ""
    var extend7: String? = ""
}
