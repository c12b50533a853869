/*
 * Keeps one in-memory copy of the shop-data response in a StateFlow and derives a keyword-filtered
 * list of module view beans from it for observers. Loading goes through the inherited three-level
 * cache: the disk flow runs first, then the network flow, and a failed request falls back to a
 * direct disk read or to an empty response. Some edits change _modules first and are copied back
 * into the source by updateSourceDataShowHidden; others change the source copy, write it to disk
 * with writeToDisk, and sometimes reconvert it. Every network call goes through awaitPost, which
 * suspends on the IO dispatcher until ApiManager delivers the response. Logout and role switch
 * clear the source, so the next ensureSourceData or loadSourceData fetches again.
 */
package com.jd.jm.workbench.repository

import app.model.ShopDataModuleViewBean
import app.model.ShopDataSetViewBean
import com.google.gson.reflect.TypeToken
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.model.SzShopDataModuleBean
import com.jd.nut.components.ui.data.Type
import com.meltatix.cache.kt.ThreeLevelCacheWithConvert
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.FormatUtils
import com.tencent.mmkv.MMKV
import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger2
import logging.Logger3
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * 店铺经营数据仓库
 * 负责数据获取、缓存（磁盘缓存 → 网络 → 失败时回退缓存）、状态管理和模块转换
 */
class ShopDataRepository :
    ThreeLevelCacheWithConvert<SzMobileShopDataResponse>(), AppStateListener {

    /**
     * Lazily created singleton with double-checked locking: the volatile field lets the
     * unsynchronized first read see a fully built instance, and the second check inside
     * synchronized stops two threads from both constructing one.
     */
    companion object {
        @Volatile
        private var instance: ShopDataRepository? = null

        fun getInstance(): ShopDataRepository =
            instance ?: synchronized(this) {
                instance ?: ShopDataRepository().also { instance = it }
            }
    }

    // ===== 被积极观察的状态 =====

    private val _sourceData = MutableStateFlow<SzMobileShopDataResponse?>(null)

    /** 原始数据 — 网络拉取和缓存读取的单一数据源 */
    val sourceData: StateFlow<SzMobileShopDataResponse?> = _sourceData.asStateFlow()

    /**
     * Registers this AppStateListener with the network monitor when the instance is built; through
     * getInstance that happens at most once per process.
     */
    init {
        NetworkStateMonitor.getInstance().addObserver(this)
    }

    /**
     * Empty until the first conversion; every writer replaces the whole list with a new one rather
     * than editing it in place.
     */
    private val _modules = MutableStateFlow<List<ShopDataModuleViewBean>>(emptyList())

    /** 模块视图模型 — 由 _sourceData 转换而来 */
    val modules: StateFlow<List<ShopDataModuleViewBean>> = _modules.asStateFlow()

    /** 可见指标的数量 */
    var visibleCount: Int = 0

    // ===== 获取 =====

    /**
     * 从绑定的 API 获取店铺数据，然后更新 _sourceData 和缓存。
     * 流程：先读磁盘缓存，再请求网络，失败时回退到缓存
     * @param keyword 用于模块过滤的关键字
     */
    suspend fun fetchShopDataFromApi(keyword: String = "") {
        // The network request starts only after the disk flow has finished emitting, so cached
        // data can be shown before the fresh response replaces it.
        try {
            getDiskFlow().collect { result ->
                if (result != null) {
                    // The disk result is published as the source before conversion, so if the
                    // request later fails, loadFromCache sees a non-null source and keeps this
                    // data.
                    _sourceData.value = result
                    convertToShopDataResult(result, keyword)
                }
            }
            // getSourceDataParams is a lambda property, so it is invoked here to build the request
            // body; each emitted response is handled by ResponseCollector with the same keyword.
            getNetFlow(getSourceDataParams()).collect(ResponseCollector(keyword))

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine actually stops instead of being
            // treated as a fetch failure and falling back to the cache.
            throw e
        } catch (e: Exception) {
            // Any other exception from either flow lands here. The cache fallback still only fills
            // _sourceData when it is null, so disk data already shown is kept.
            Logger3.logDebug { "fetchShopDataFromApi error: ${e.message}" }
            resetModulesIfEmpty()
            loadFromCache(keyword)
        }
    }

    /** 将 API 响应应用到状态和磁盘缓存 */
    private fun applyResponse(data: SzMobileShopDataResponse?, keyword: String) {
        if (data != null) {
            // Order matters: modules are rebuilt first, then the response is persisted, and only
            // then published as the source, so observers of sourceData see it after modules
            // already reflect it.
            visibleCount = 0
            convertToShopDataResult(data, keyword)
            writeToDisk(data)
            _sourceData.value = data
        } else {
            resetModulesIfEmpty()
        }
    }

    /** 模块列表为空时重新置为空列表 */
    private fun resetModulesIfEmpty() {
        if (_modules.value.isEmpty()) {
            _modules.value = emptyList()
        }
    }


    /** API 请求失败时调用，仅在 _sourceData 为空时从磁盘缓存加载 */
    private fun loadFromCache(keyword: String) {
        // A non-null source means disk or network data is already shown, so the fallback does
        // nothing and the keyword is not reapplied either.
        if (_sourceData.value != null) return
        // Reads the cache directly, using the inherited cache key and the type from getDataType.
        val data = readDiskData(buildCacheKey(), getDataType())
        if (data != null) {
            _sourceData.value = data
            convertToShopDataResult(data, keyword)
        } else {
            // With no cache either, an empty response with an empty module list is published, so
            // sourceData becomes non-null and ensureSourceData will not fetch again afterwards.
            val emptyData = SzMobileShopDataResponse(null, null, null, emptyList(), null, null)
            _sourceData.value = emptyData
            convertToShopDataResult(emptyData, keyword)
        }
    }

    // ===== 转换 =====

    /**
     * 将原始 API 数据转换为ShopDataModuleViewBean
     */
    private fun convertToShopDataResult(
        sourceData: SzMobileShopDataResponse,
        keyWords: String = "",

        ) {
        // Reset here so the count covers only this conversion; a non-blank keyword that matches no
        // title yields an empty list and a count of 0.
        visibleCount = 0
        // A null module list gives an empty list. A module is kept when the keyword is blank or
        // equals its title exactly, so keyword Sales keeps a module titled Sales but drops one
        // titled Sales Trend.
        _modules.value = sourceData.modules?.mapNotNull { module ->
            val moduleId = module?.moduleId ?: ""
            val moduleName = module?.moduleTitle ?: ""
            if (FormatUtils.isNullOrBlank(keyWords) || keyWords == moduleName) {
                ShopDataModuleViewBean(
                    moduleId = moduleId,
                    moduleTitle = moduleName,
                    infosBean = (module?.infos?.map { info ->
                        Logger3.logDebug { "info: ${info?.sort} " + " ${info?.name}" }
                        // A null info or one without a display flag counts as displayed; infos
                        // with display true, null and false give visibleCount 2.
                        val isDisplay = info?.display ?: true
                        // 可见计数
                        if (isDisplay) {
                            // visibleCount is zeroed at the start of each conversion, so it
                            // counts only the visible infos of this conversion.
                            visibleCount++
                        }

                        // Null infos are kept as beans with empty name and code, sort 0 and no new
                        // logo. Displayed entries get the first button text and DEFAULT type,
                        // hidden ones the second text and PRIMARY type.
                        ShopDataSetViewBean(
                            name = info?.name ?: "",
                            bizCode = info?.indicator ?: "",
                            isDisplay = isDisplay,
                            buttonText = if (isDisplay) "移除" else "添加",
                            buttonType = if (isDisplay) Type.DEFAULT else Type.PRIMARY,
                            isFake = false,
                            sort = info?.sort ?: 0,
                            displayNewLogo = info?.displayNewLogo ?: false,
                        )
                    } ?: emptyList())
                )
            }else {
                null
            }
        } ?: emptyList()
    }


    class ShopDataConverter : BeanConverter {
        override fun covert2Bean(result: String): SzMobileShopDataResponse {
            return result as SzMobileShopDataResponse
        }
    }

    /**
     * Supplies the network request for the inherited cache; requestJson becomes the request body,
     * and FetchSourceDataRequest sends null as an empty string.
     */
    override suspend fun getSourceData(requestJson: String?): ApiResponse<SzMobileShopDataResponse> {
        val requestParams = FetchSourceDataRequest(
            "dsm.jm.data.szShopData.getSzMobileShopData",
            "1.0",
            true,
            requestJson
        )
        requestParams.setConverter(null) //设为null， 不做数据转换
        if (SzMobileShopDataResponse::class.java == String::class.java) {
            requestParams.setConverter(ShopDataConverter()) //自定义数据转换
        }
        return awaitPost(requestParams)
    }

    /**
     * 仅从网络 API 刷新数据。请求失败时回退到缓存。
     * @param keyword 用于模块过滤的关键字
     */
    suspend fun refreshFromApi(keyword: String = "") {
        // Unlike fetchShopDataFromApi, no disk read comes first, nothing is written to disk on
        // success, and exceptions from the flow are not caught here, so they reach the caller. A
        // successful response with null data changes nothing.
        getNetFlow(getSourceDataParams()).collect { response ->
            if (response.success()) {
                val data = response.data
                if (data != null) {
                    Logger2.logDebug("lyt1","resp.data:"+data)
                    _sourceData.value = data
                    convertToShopDataResult(data,keyword)
                }
            } else {
                loadFromCache(keyword)
            }
        }
        }


    /**
     * 确保 _sourceData 已填充。若为空则从 API 拉取。
     */
    suspend fun ensureSourceData() {
        // Only a null source triggers a fetch; the empty placeholder from loadFromCache counts as
        // filled.
        if (_sourceData.value == null) {
            // Called without a keyword, so the rebuilt modules are unfiltered.
            fetchShopDataFromApi()
        }
    }


    /**
     * 从现有 _sourceData 加载并转换为 _modules。
     * 若 _sourceData 为空则从 API 刷新。
     * @param keyword 用于模块过滤的关键字
     */
    suspend fun loadSourceData(keyword: String = "") {
        // Reconverts from memory with no network call, so a new keyword filter applies at once;
        // only a null source goes to the network, and then without the disk step.
        val source = _sourceData.value
        if (source != null) {
            convertToShopDataResult(source,keyword)
        } else {
            refreshFromApi(keyword)
        }
    }

    /**
     * Copies the module display and sort state back into the source and disk before clearing the
     * view list, so toggles made through updateShowHidden survive. The order matters because
     * updateSourceDataShowHidden reads _modules.
     */
    fun reset() {
        updateSourceDataShowHidden()
        _modules.value = emptyList()
    }






    // ===== 排序 =====

    /**
     * 调用 API 持久化排序顺序。
     */
    suspend fun sort(infoIds: Array<String>): ApiResponse<Boolean> {
        // The order of infoIds is the new order: position i becomes sort value i in
        // updateSourceDataSorted.
        val requestParams = SortShopDataRequest(
            "dsm.jm.data.szShopData.sortShopData",
            "1.0",
            true,
            infoIds
        )
        requestParams.setConverter(null)
        val response = awaitPost(requestParams)
        // Local state changes only when the call succeeds and the server returns true; the
        // response is returned either way so the caller can report a failure.
        if (response.success() && response.data == true) {
            updateSourceDataSorted(infoIds)
        }
        return response
    }

    // ===== 单个模块操作 =====
    /**
     * 调用 API 更新显示状态。成功时更新 _sourceData。
     */


    suspend fun updateDisplayByIndicator(indicator: String, status: Boolean): Boolean {
        // Fetches first if nothing is loaded; if the source is still null the call returns false
        // without sending the update.
        if (_sourceData.value == null) fetchShopDataFromApi()
        val source = _sourceData.value ?: return false
        // The target module is the first one whose infos contain the indicator; an indicator found
        // in no module returns false before any request.
        val moduleId = source.modules?.find { module ->
            module?.infos?.any { it?.indicator == indicator } == true
        }?.moduleId ?: return false

        val requestParams = UpdateDisplayRequest(
            "dsm.jm.data.szShopData.updShopDataDisplay",
            "1.0",
            true,
            indicator,
            status
        )
        requestParams.setConverter(null)
        val response = awaitPost(requestParams)
        if (response.success() && response.data == true) {
            // Only the matching info in the matching module gets the new display flag; every other
            // module and info is passed through as it was.
            val mutableModules = source.modules?.map { module ->
                if (module?.moduleId == moduleId) {
                    module.copy(
                        infos = module.infos?.map { info ->
                            if (info?.indicator == indicator) info.copy(display = status)
                            else info
                        }
                    )
                } else module
            }
            val data = source.copy(modules = mutableModules)
            _sourceData.value = data
            writeToDisk(data)
            // Reconverted without a keyword, so any keyword filter previously applied to _modules
            // is dropped.
            convertToShopDataResult(data)
            return true
        }
        return false
    }
    /**
     * 切换模块 info 的显示/隐藏状态。
     * 更新 _modules 中的按钮文本、类型和可见计数。
     *
     * @param moduleId 父模块 ID
     * @param bizCode  info 的业务代码（用于标识具体 info）
     * @param display  true 表示显示（添加），false 表示隐藏（移除）
     * @return 错误消息，成功时为空字符串
     */
    suspend fun updateShowHidden(
        moduleId: String,
        bizCode: String,
        display: Boolean
    ): String {
        // Calls the same endpoint as updateDisplayByIndicator but changes only _modules; the
        // source and disk keep the old state until updateSourceDataShowHidden or reset copies it
        // back.
        val requestParams = UpdateShowHiddenRequest(
            "dsm.jm.data.szShopData.updShopDataDisplay",
            "1.0",
            true,
            bizCode,
            display
        )
        requestParams.setConverter(null)
        val response = awaitPost(requestParams)
        if (response.success() && response.data == true) {
            // 根据 API 响应更新状态
            val mutableModules = _modules.value.map { module ->
                if (module.moduleId == moduleId) {
                    val updatedInfos = module.infosBean.map { info ->
                        if (info.bizCode == bizCode) {
                            // A shown info takes the next visible position: with visibleCount 3 it
                            // becomes 4 and the info gets sort 4. Hiding keeps the old sort and
                            // does not decrement the count.
                            info.copy(
                                isDisplay = display,
                                buttonText = if (display) "移除" else "添加",
                                buttonType = if (display) Type.DEFAULT else Type.PRIMARY,
                                sort = if (display) ++visibleCount else info.sort
                            )
                        } else {
                            info
                        }
                    }
                    module.copy(infosBean = updatedInfos)
                } else {
                    module
                }
            }
            _modules.value = mutableModules
            return ""
        } else {
            return "插件显隐操作失败，请稍后再试"
        }
    }

    /**
     * 将 _modules 中的显示状态和排序同步回 _sourceData 并写入缓存
     */

    fun updateSourceDataShowHidden() {
        val source = _sourceData.value
        if (source == null) {
            Logger3.logDebug { "SourceData is null, skipping update" }
            return
        }
        // Matching is by module id, then by info indicator against the bean's bizCode; modules or
        // infos with no counterpart in _modules, such as ones dropped by a keyword filter, keep
        // their stored values, and null entries stay null.
        val data = source.copy(
            modules = source.modules?.map { module ->
                if (module == null) return@map null
                val currentModule = _modules.value.find { it.moduleId == module.moduleId }
                    ?: return@map module
                module.copy(
                    infos = module.infos?.map { info ->
                        if (info == null) return@map null
                        val currentInfo = currentModule.infosBean.find { it.bizCode == info.indicator }
                            ?: return@map info
                        info.copy(display = currentInfo.isDisplay, sort = currentInfo.sort)
                    }
                )
            }
        )
        _sourceData.value = data
        // No reconversion here, since _modules already holds the state being saved.
        writeToDisk(data)
    }

    /** 由 sort 成功后调用，将排序顺序应用到 _sourceData 和 _modules */
    fun updateSourceDataSorted(ids: Array<String>) {
        val source = _sourceData.value
        if (source == null) {
            Logger3.logDebug { "SourceData is null, skipping update" }
            return
        }
        // Maps each id to its index, so [b, a] gives b to 0 and a to 1; a repeated id keeps its
        // later index, and infos whose indicator is not listed keep their old sort.
        val newSortMap = ids.mapIndexed { index, id -> id to index }.toMap()
        val data = source.copy(
            modules = source.modules?.map { module ->
                if (module == null) return@map null
                module.copy(
                    infos = module.infos?.map { info ->
                        if (info == null) return@map null
                        val sort = newSortMap[info.indicator]
                        if (sort != null) info.copy(sort = sort) else info
                    }
                )
            }
        )
        _sourceData.value = data
        writeToDisk(data)
        // 重建 _modules 以反映新排序
        _sourceData.value?.let { convertToShopDataResult(it) }
    }

    /**
     * 从 ShopDataCacheInfo 数据合并到 sourceData 并写入缓存。
     */
    fun mergeWorkData(workDatas: List<ShopDataCacheInfo.ModulesBean.InfosBean>) {
        val source = _sourceData.value ?: return
        // Updates are grouped by module id. For a module with updates, its infos are replaced by
        // only the infos named in them, in update order, so stored infos not listed and updates
        // with a null or unknown indicator are dropped; modules without updates are untouched.
        val updateMap = workDatas
            .groupBy { it.module_ }

        val data = source.copy(
            modules = source.modules?.map { module ->
                if (module == null) return@map null
                val moduleId = module.moduleId ?: return@map module
                val infoUpdates = updateMap[moduleId] ?: return@map module
                val newInfos = infoUpdates.mapNotNull { info ->
                    val indicator = info.indicator_ ?: return@mapNotNull null
                    val existingInfo = module.infos?.find { it?.indicator == indicator } ?: return@mapNotNull null
                    existingInfo.copy(display = info.isDisplay_, sort = info.sort_)
                }
                module.copy(infos = newInfos)
            }
        )
        _sourceData.value = data
        writeToDisk(data)
    }

    /** 将 showHidden 置为 false 并写入缓存 */
    fun resetOptions() {
        // Does nothing when no source is loaded; otherwise only showHidden changes, and modules
        // are not rebuilt.
        val source = _sourceData.value ?: return
        val data = source.copy(showHidden = false)
        _sourceData.value = data
        writeToDisk(data)
    }
    /**
     * The cache identity is the fetch API name, a constant, so it is the same for every account
     * and role.
     */
    override fun getUserIdentify(): String {
        return "dsm.jm.data.szShopData.getSzMobileShopData"
    }

    /**
     * Cache storage is the shared MMKV instance from MmkvStore.
     */
    override fun getKvStore(): MMKV {
        return MmkvStore.getMmkv()
    }

    /**
     * Also passed to readDiskData in loadFromCache.
     */
    override fun getDataType(): java.lang.reflect.Type {
        return  SzMobileShopDataResponse::class.java
    }

    /**
     * Clears only the source after the inherited handling; _modules keeps its last list until the
     * next conversion, and the next ensureSourceData fetches again.
     */
    override fun onLogout() {
        super.onLogout()
        _sourceData.value = null
    }

    /**
     * Same clearing as onLogout, so data from the previous role is fetched anew on next use.
     */
    override fun onSwitchRoleSuccess() {
        super.onSwitchRoleSuccess()
        _sourceData.value = null
    }
    // --- API 请求内部类（针对店铺数据端点） ---

    class FetchSourceDataRequest(
        private val apiName: String,
        private val versionName: String,
        private val needLoginFlag: Boolean,
        private val bodyText: String?
    ) : ApiRequest<SzMobileShopDataResponse>() {
        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        /**
         * A null request JSON is sent as an empty body.
         */
        override fun getBody(): String = bodyText ?: ""
        /**
         * The Gson type token keeps the generic argument of ApiResponse at runtime, which a plain
         * class literal would lose.
         */
        override fun getType(): java.lang.reflect.Type = FetchSourceDataTypeToken().type
        override fun needLogin(): Boolean = needLoginFlag
    }

    class FetchSourceDataTypeToken : TypeToken<ApiResponse<SzMobileShopDataResponse>>()

    class SortShopDataRequest(
        private val apiName: String,
        private val versionName: String,
        private val needLoginFlag: Boolean,
        private val infoIds: Array<String>
    ) : ApiRequest<Boolean>() {
        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        /**
         * Builds a body of the form request containing infoIds and bizCode, with the ids in the
         * order given.
         */
        override fun getBody(): String {
            val bodyJson = JSONObject()
            val jsonArray = JSONArray()
            for (id in infoIds) {
                jsonArray.put(id)
            }
            bodyJson.put("infoIds", jsonArray)
            bodyJson.put("bizCode", "2")

            val requestJson = JSONObject()
            requestJson.put("request", bodyJson)
            return requestJson.toString()
        }

        override fun getType(): java.lang.reflect.Type = SortShopDataTypeToken().type
        override fun needLogin(): Boolean = needLoginFlag
    }

    class SortShopDataTypeToken : TypeToken<ApiResponse<Boolean>>()

    class SortResultConverter: BeanConverter{
        override fun covert2Bean(result: String): Boolean {
            return result as Boolean
        }
    }

    class  UpdateShowHiddenRequest(
        private val apiName: String,
        private val versionName: String,
        private val needLoginFlag: Boolean,
        private val indicator: String,
        private val status: Boolean
    ) : ApiRequest<Boolean>() {
        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        /**
         * Same body shape as UpdateDisplayRequest: indicator, bizCode and status nested under
         * request.
         */
        override fun getBody(): String {
            val bodyJson = JSONObject()
            bodyJson.put("indicator", indicator)
            bodyJson.put("bizCode", "2")
            bodyJson.put("status", status)
            val requestJson = JSONObject()
            requestJson.put("request", bodyJson)
            return requestJson.toString()
        }

        override fun getType(): java.lang.reflect.Type = UpdateShowHiddenTypeToken().type
        override fun needLogin(): Boolean = needLoginFlag
    }

    class  UpdateShowHiddenTypeToken : TypeToken<ApiResponse<Boolean>>()

    class ShowHiddenResultConverter: BeanConverter{
        override fun covert2Bean(result: String): Boolean {
            return result as Boolean
        }
    }

    class UpdateDisplayRequest(
        private val apiName: String,
        private val versionName: String,
        private val needLoginFlag: Boolean,
        private val indicator: String,
        private val status: Boolean
    ) : ApiRequest<Boolean>() {
        override fun getApi(): String = apiName
        override fun getVersion(): String = versionName
        override fun getBody(): String {
            val bodyJson = JSONObject()
            bodyJson.put("indicator", indicator)
            bodyJson.put("bizCode", "2")
            bodyJson.put("status", status)
            val requestJson = JSONObject()
            requestJson.put("request", bodyJson)
            return requestJson.toString()
        }

        override fun getType(): java.lang.reflect.Type = UpdateDisplayTypeToken().type
        override fun needLogin(): Boolean = needLoginFlag
    }

    class UpdateDisplayTypeToken : TypeToken<ApiResponse<Boolean>>()

    class DisplayResultConverter : BeanConverter {
        override fun covert2Bean(result: String): Boolean {
            return result as Boolean
        }
    }




    // 请求体参数
    val getSourceDataParams: () -> String = {
        val infoObj = JSONObject()
        infoObj.put("bizCode", "2")

        val bodyObj = JSONObject()
        bodyObj.put("szMobileShopDataQuery", infoObj)

        bodyObj.toString()
    }

    /**
     * 在 IO 调度器上挂起，等待 ApiRequest 的响应。
     */
    private suspend fun <T> awaitPost(request: ApiRequest<T>): ApiResponse<T> =
        withContext(Dispatchers.IO) {
            // Resumes only while the continuation is active, so a response that arrives after
            // cancellation is dropped instead of resuming a cancelled coroutine.
            suspendCancellableCoroutine { continuation ->
                ApiManager.post(continuation, request) { response ->
                    if (continuation.isActive) {
                        continuation.resume(response)
                    }
                }
            }
        }

    /** 网络响应收集器 */
    private inner class ResponseCollector(
        private val keyword: String
    ) : FlowCollector<ApiResponse<SzMobileShopDataResponse>> {
        override suspend fun emit(response: ApiResponse<SzMobileShopDataResponse>) {
            // A failed response goes to the cache fallback; a successful one with null data is
            // ignored, leaving whatever the disk step published.
            if (response.success()) {
                val data = response.data
                if (data != null) {
                    applyResponse(data, keyword)
                }
            } else {
                loadFromCache(keyword)
            }
        }
    }

}
