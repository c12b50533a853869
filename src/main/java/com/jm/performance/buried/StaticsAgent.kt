/*
 * Collects business records per module and uploads them in batches through ApmHttpProcessor,
 * either at once or after buffering. The original path, trackBiz, buffers in a per-module memory
 * map or in database tables chosen by the record's cache type, and sends the buffered records plus
 * the current one once the count reaches the batch threshold. trackBizNew buffers memory-type
 * records in a separate synchronized pending map and hands database-type records, and any record
 * while tracing is on, to trackBiz. A heartbeat-fetched switch list decides which modules
 * uploadSwitched flushes and what isModuleEnabled reports.
 */
package com.jm.performance.buried

import android.content.Context
import com.alibaba.fastjson.JSON
import com.jm.performance.buried.ApmType.CacheType
import com.jm.performance.buried.ApmType.ModuleType
import com.jm.performance.dao.inner.ApmClientInfo
import com.jm.performance.dao.inner.ApmDatabase
import com.jm.performance.dao.inner.ApmHttpProcessor
import com.jm.performance.dao.inner.ApmResponse
import com.jm.performance.dao.inner.BizBase
import com.jm.performance.dao.inner.BizListRequest
import com.jm.performance.dao.inner.BuriedBiz
import com.jm.performance.dao.inner.CommonBiz
import com.jm.performance.dao.inner.CommonBizRequest
import com.jm.performance.dao.inner.Func
import com.jm.performance.dao.inner.HeartbeatRequest
import com.jm.performance.dao.inner.KeepLiveBiz
import com.jm.performance.dao.inner.KeepLiveRequest
import com.jm.performance.dao.inner.LoginBiz
import com.jm.performance.dao.inner.LoginLinkBiz
import com.jm.performance.dao.inner.SignedBizListRequest
import com.jm.performance.dao.inner.SysExceptionBiz

object StaticsAgent {
    /**
     * Buffer used only by the trackBiz and uploadByTable paths for MEMORY records; lists are
     * created on first save and cleared in place, so a key stays once added.
     */
    private var memoryCache: MutableMap<ModuleType, MutableList<out BizBase>> = LinkedHashMap()
    /**
     * A batch is sent once buffered records plus the new one reach 5.
     */
    private const val batchThreshold = 5
    /**
     * After a failed send, this caps how many records are kept for retry.
     */
    private const val batchLimit = 10
    /**
     * Stays null until fetchSwitchList succeeds; while null, every module counts as enabled and
     * uploadSwitched sends nothing.
     */
    private var switchList: List<Func>? = null
    /**
     * One-shot flag: the next trackBiz call sends its record at once and resets this to false.
     */
    @JvmStatic
    var tracingPaused = false
    @JvmStatic
    var tracingEnabled = false
    /**
     * Buffer for trackBizNew, separate from memoryCache; writes and drains lock on this map.
     */
    private var pendingBizMap: MutableMap<ModuleType, MutableList<BizBase>> = LinkedHashMap()

    @Deprecated(message = "use trackBizNew")
    @JvmStatic
    fun trackBiz(context: Context, clientInfo: ApmClientInfo, biz: BizBase) {
        // The record's class picks the request shape that dispatch builds: 1 keep-live, 2 common,
        // 4 signed login link, 3 the generic list.
        val requestType = when (biz) {
            is KeepLiveBiz -> 1
            is CommonBiz -> 2
            is LoginLinkBiz -> 4
            else -> 3
        }
        val moduleType = biz.moduleType
        val cacheType = biz.cacheType
        biz.pin = clientInfo.pin

        // In tracing mode the record skips the cache and is sent alone, with no listener, so a
        // failed send is not retried.
        if (tracingEnabled || tracingPaused) {
            val arrayList = mutableListOf(biz)
            dispatch(requestType, moduleType, arrayList, clientInfo)
            tracingPaused = false
            return
        }
        // For DATABASE records this count has no try/catch, so a database error here reaches the
        // caller.
        val crtCount = countCached(context, moduleType, cacheType)
        if (crtCount + 1 >= batchThreshold) {// 一次上传本地+当前信息限制张数。
            // A null from loadCached, such as after a database error, falls back to saving the
            // record for a later batch.
            val cachedList = loadCached(context, moduleType, cacheType)?.toMutableList() ?: return saveBiz(context, biz)
            (cachedList as MutableList<BizBase>).add(biz)
            // Example: 4 cached plus this one gives 5, so all 5 are sent; on failure with crtCount
            // 4 (5 is not over 10) the cache is kept and this record is added to it.
            dispatch(requestType, moduleType, cachedList, clientInfo) { success, _ ->
                if (success) {
                    clearCache(context, moduleType, cacheType)
                } else {
                    // Example: 10 cached makes 11, over the limit, so the cache is wiped and only
                    // the current record is kept.
                    if (crtCount+1 > batchLimit) {
                        clearCache(context, moduleType, cacheType)
                    }
                    saveBiz(context, biz)
                }
            }
        } else {
            saveBiz(context, biz)
        }
    }

    @JvmStatic
    fun trackBizNew(context: Context, clientInfo: ApmClientInfo, biz: BizBase) {
        // DATABASE records and tracing mode go through the original path, so only MEMORY records
        // use the pending map.
        if (tracingEnabled || tracingPaused || biz.cacheType == CacheType.DATABASE) {
            trackBiz(context, clientInfo, biz)
            return
        }
        val requestType = when (biz) {
            is KeepLiveBiz -> 1
            is CommonBiz -> 2
            is LoginLinkBiz -> 4
            else -> 3
        }
        val moduleType = biz.moduleType
        biz.pin = clientInfo.pin

        var crtCount = pendingCount(moduleType)
        // Example: 3 pending plus this one is 4, under 5, so it is only buffered; with 4 pending,
        // those 4 are drained and sent with this one.
        if (crtCount + 1 < batchThreshold) {
            addPending(moduleType, biz)
        } else {
            val list = drainPending(moduleType)
            list.add(biz)
            val sendListSize = crtCount + 1
            dispatch(requestType, moduleType, list, clientInfo) { success, _ ->
                if (!success) {
                    // Recounts records buffered while the request was in flight, since the drained
                    // ones are no longer in the map.
                    crtCount = pendingCount(moduleType)
                    // Example: 5 sent and 2 new pending gives 7, under 10, so all 5 are
                    // re-buffered; with 5 new pending (10) only the current record is kept and the
                    // other 4 drained ones are dropped.
                    if ((sendListSize + crtCount) < batchLimit) {
                        addPending(moduleType, *list.toTypedArray<BizBase>())
                    } else {
                        addPending(moduleType, biz)
                    }
                }
            }
        }
    }

    private fun pendingCount(moduleType: ModuleType): Int {
        return (pendingBizMap[moduleType]?.size) ?: 0
    }

    /**
     * Copies the module's list and empties it under the lock, leaving an empty list in the map; a
     * module with no list yields a fresh empty list.
     */
    private fun drainPending(moduleType: ModuleType): MutableList<BizBase> {
        synchronized(pendingBizMap) {
            val arrayList = ArrayList<BizBase>()
            pendingBizMap[moduleType]?.let { pendingList ->
                arrayList.addAll(pendingList)
                pendingList.clear()
                return arrayList
            }
        }
        return mutableListOf()
    }

    /**
     * Creates the module's list on first use; records are appended in the order given.
     */
    private fun addPending(moduleType: ModuleType, vararg endedBizList: BizBase) {
        synchronized(pendingBizMap) {
            val current = pendingBizMap
            val cur = current[moduleType] ?: ArrayList()
            current[moduleType] = cur
            cur.addAll(endedBizList)
        }
    }

    private fun dispatch(
        requestType: Int,
        moduleType: ModuleType,
        list: MutableList<out BizBase>,
        clientInfo: ApmClientInfo,
        listener: ((Boolean, ApmResponse) -> Unit)? = null
    ) {
        // The unchecked casts depend on requestType having been derived from the record's class;
        // an unknown type sends nothing and never calls the listener.
        when (requestType) {
            1 -> {// live
                ApmHttpProcessor.send(KeepLiveRequest(clientInfo).apply {
                    bizList.addAll(list as MutableList<KeepLiveBiz>)
                }, listener)
            }
            3 -> {
                ApmHttpProcessor.send(BizListRequest<BizBase>(moduleType, clientInfo).apply {
                    bizList.addAll(list as MutableList<BizBase>)
                }, listener)
            }
            2 -> {// common
                ApmHttpProcessor.send(CommonBizRequest(
                    moduleType,
                    clientInfo
                ).apply {
                    commonBizList.addAll(list as MutableList<CommonBiz>)
                }, listener)
            }
            4 -> {
                ApmHttpProcessor.send(SignedBizListRequest<LoginLinkBiz>(
                    moduleType,
                    clientInfo
                ).apply {
                    bizList.addAll(list as MutableList<LoginLinkBiz>)
                }, listener)
            }
            else -> {

            }
        }
    }

    /**
     * A memory module with no list yet yields null, which callers treat as nothing to send. Any
     * exception, such as a database error, also yields null.
     */
    private fun loadCached(context: Context, moduleType: ModuleType, cacheType: CacheType): MutableList<out BizBase>? {
        try {
            return if (cacheType == CacheType.DATABASE) {
                when (moduleType) {
                    ModuleType.LOGIN -> ApmDatabase.getInstance(context).loginBizDao.getAll()
                    ModuleType.KEEPLIVE -> ApmDatabase.getInstance(context).keepLiveBizDao.getAll()
                    ModuleType.LoginLink -> ApmDatabase.getInstance(context).loginLinkBizDao.getAll()
                    ModuleType.BURIED -> ApmDatabase.getInstance(context).buriedBizDao.getAll()
                    ModuleType.SYS_EXCEPTION -> ApmDatabase.getInstance(context).sysExceptionBizDao.getAll()
                    else -> mutableListOf()
                }
            } else {
                // Returns the live cached list rather than a copy; trackBiz copies it with
                // toMutableList before adding to it.
                memoryCache[moduleType]
            }
        } catch (ex: Exception) {
            return null
        }

    }

    private fun countCached(context: Context, moduleType: ModuleType, cacheType: CacheType): Int {
        return if (cacheType == CacheType.DATABASE) {
            when (moduleType) {
                ModuleType.LOGIN -> ApmDatabase.getInstance(context).loginBizDao.getCount()
                ModuleType.KEEPLIVE -> ApmDatabase.getInstance(context).keepLiveBizDao.getCount()
                ModuleType.LoginLink -> ApmDatabase.getInstance(context).loginLinkBizDao.getCount()
                ModuleType.BURIED -> ApmDatabase.getInstance(context).buriedBizDao.getCount()
                ModuleType.SYS_EXCEPTION -> ApmDatabase.getInstance(context).sysExceptionBizDao.getCount()
                else -> 0
            }
        }else {
            memoryCache[moduleType]?.size ?: 0
        }
    }

    /**
     * Errors are swallowed, so a failed delete leaves records that a later batch sends again.
     */
    private fun clearCache(context: Context, moduleType: ModuleType, cacheType: CacheType) {
        try {
            if (cacheType == CacheType.DATABASE) {
                when (moduleType) {
                    ModuleType.LOGIN -> ApmDatabase.getInstance(context).loginBizDao.deleteAll()
                    ModuleType.KEEPLIVE -> ApmDatabase.getInstance(context).keepLiveBizDao.deleteAll()
                    ModuleType.LoginLink -> ApmDatabase.getInstance(context).loginLinkBizDao.deleteAll()
                    ModuleType.BURIED -> ApmDatabase.getInstance(context).buriedBizDao.deleteAll()
                    ModuleType.SYS_EXCEPTION -> ApmDatabase.getInstance(context).sysExceptionBizDao.deleteAll()
                    else -> {}
                }
            } else {
                memoryCache[moduleType]?.clear()
            }
        } catch (ex: Exception) {
        }
    }

    private fun saveBiz(context: Context, biz: BizBase) {
        // MEMORY records go to memoryCache; all others are stored in the table chosen by module
        // type.
        if (biz.cacheType == CacheType.MEMORY) {
            val cur = memoryCache[biz.moduleType] ?: ArrayList()
            memoryCache[biz.moduleType] = cur
            (cur as MutableList<BizBase>).add(biz)
        } else {
            // The cast must match the module type or a ClassCastException is thrown; a module with
            // no table here is dropped without saving.
            when (biz.moduleType) {
                ModuleType.KEEPLIVE -> {
                    ApmDatabase.getInstance(context).keepLiveBizDao.insert(biz as KeepLiveBiz)
                }
                ModuleType.LOGIN -> {
                    ApmDatabase.getInstance(context).loginBizDao.insert(biz as LoginBiz)
                }
                ModuleType.LoginLink -> {
                    ApmDatabase.getInstance(context).loginLinkBizDao.insert(biz as LoginLinkBiz)
                }
                ModuleType.BURIED -> {
                    ApmDatabase.getInstance(context).buriedBizDao.insert(biz as BuriedBiz)
                }
                ModuleType.SYS_EXCEPTION -> {
                    ApmDatabase.getInstance(context).sysExceptionBizDao.insert(biz as SysExceptionBiz)
                }
                else -> {}
            }
        }
    }

    @JvmStatic
    fun uploadSwitched(context: Context, clientInfo: ApmClientInfo) {
        // Only entries whose flag is set are flushed; keep-live reads from the database and the
        // other modules read from memory; values with no match are ignored.
        switchList?.forEach { func ->
            if (func.flag) {
                when (func.func) {
                    ModuleType.LOGIN.value -> uploadByTable(context, clientInfo, ModuleType.LOGIN, CacheType.MEMORY)
                    ModuleType.KEEPLIVE.value -> uploadByTable(context, clientInfo, ModuleType.KEEPLIVE, CacheType.DATABASE)
                    ModuleType.BURIED.value -> uploadByTable(context, clientInfo, ModuleType.BURIED, CacheType.MEMORY)
                    ModuleType.SYS_EXCEPTION.value -> uploadByTable(context, clientInfo, ModuleType.SYS_EXCEPTION, CacheType.MEMORY)
                    ModuleType.LoginLink.value -> uploadByTable(context, clientInfo, ModuleType.LoginLink, CacheType.MEMORY)
                }
            }
        }
    }

    /**
     * Requests the module switch list and keeps it when the request succeeds.
     */
    @JvmStatic
    fun fetchSwitchList() {
        ApmHttpProcessor.send(HeartbeatRequest()) { success, resp ->
            if (success) {
                // A successful heartbeat replaces the whole list with the parsed entries.
                val data = (resp.packet as HeartbeatRequest?)?.data
                switchList = JSON.parseArray(data, Func::class.java)
            }
        }
    }

    /**
     * Sends everything buffered for the module, whatever its size, and clears it only on success,
     * so a failure keeps it for the next call.
     */
    private fun uploadByTable(context: Context, clientInfo: ApmClientInfo, moduleType: ModuleType, cacheType: CacheType) {
        val list = loadCached(context, moduleType, cacheType) ?: return
        if (list.isEmpty()) {
            return
        }
        val resultProcessor: (Boolean, ApmResponse) -> Unit = { success, _ ->
            if (success) {
                clearCache(context, moduleType, cacheType)
            }
        }
        // Keep-live records use their own request type; all other modules, LoginLink included, go
        // through the generic list request here.
        when (moduleType) {
            ModuleType.KEEPLIVE -> {
                ApmHttpProcessor.send(KeepLiveRequest(clientInfo).apply {
                    bizList.addAll(list as MutableList<KeepLiveBiz>)
                }, resultProcessor)
            }
            else -> {
                ApmHttpProcessor.send(BizListRequest<BizBase>(moduleType, clientInfo).apply {
                    bizList.addAll(list as MutableList<BizBase>)
                }, resultProcessor)
            }
        }
    }

    @JvmStatic
    fun isModuleEnabled(type: ModuleType): Boolean {
        // Once a list is loaded, a module needs an entry with its value and a set flag; a module
        // missing from the list is disabled.
        val switch = switchList ?: return true
        return switch.any { it.func == type.value && it.flag }
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    @JvmStatic
    fun shutdown() {
    }

    @JvmStatic
    fun initialize() {

    }
}
