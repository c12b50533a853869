package com.jm.performance.dao.inner

import androidx.room.PrimaryKey
import com.jm.performance.buried.ApmType
import java.io.Serializable

abstract class BizBase : Serializable {
    /**
     * An id of 0 lets Room assign the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Defaults to an empty string rather than null.
     */
    var pin: String? = ""

    abstract val moduleType: ApmType.ModuleType

    abstract val cacheType: ApmType.CacheType
}
