/*
 * Room entity for keep-alive records in table keeplivebiz. Its KEEPLIVE module and DATABASE cache
 * kind are the same for every instance and are not stored; the other string fields start empty.
 */
package com.jm.performance.dao.inner

import androidx.room.Entity
import com.jm.performance.buried.ApmType

@Entity(ignoredColumns = ["moduleType", "cacheType"],tableName = "keeplivebiz")
data class KeepLiveBiz(val recordDate: String?) : BizBase() {
    var deviceType: String? = ""
    var pingInterval: String? = ""
    override val moduleType: ApmType.ModuleType = ApmType.ModuleType.KEEPLIVE

    override val cacheType: ApmType.CacheType = ApmType.CacheType.DATABASE
    var totalBackgroundLevel: String? = ""
    var detail: String? = ""
}
