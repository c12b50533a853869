/*
 * Gson cache for WorkFlowListData whose key is split by api and by the logged-in account.
 */
package com.jd.jm.workbench.floor.cache

import android.app.Application
import com.jd.jm.workbench.floor.model.WorkFlowListData
import com.obdanor.arch.cache.GsonCache
import com.meltatix.account.AccountHelper2

/**
 * 待办楼层接口设置缓存
 */
class WorkFlowFloorCache(app: Application, private val api: String) :
    GsonCache<WorkFlowListData>(app) {

    /**
     * Built on first read and then fixed for this instance; with no login helper it is "__v1".
     */
    private val baseKey by lazy {
        val login = AccountHelper2.getLoginHelper()
        (login?.pin ?: "") + "_" + (login?.belongType ?: "") + "_v1"
    }

    override fun generateKey(): String {
        return super.generateKey() + "_" + "${api}_${baseKey}"
    }
}
