/*
 * Loads the workbench floor layout and publishes it to the UI through LiveData. loadFloorData can
 * show the cached page config first, then requests it over the network. A good response is cached
 * and shown, while a failed or empty one is reported and answered from the cache. Each config goes
 * through PageConfigTransformer and is turned into FloorItems by buildFloors. postFloorsIfChanged
 * then compares the result with currentFloors and sets state to NeedRebuild or Unchanged on the
 * main thread.
 */
package com.jd.jm.cbench.floor.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.cbench.entity.OpenShopModuleInfo
import com.jd.jm.cbench.floor.transform.PageConfigTransformer
import com.jd.jm.cbench.floor.view.VCDirectMixFloor
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.utils.WorkbenchMmkvCache
import com.weltetia.sdk.perfmonitor.PerfMonitor
import com.obdanor.arch.cache.GsonCache
import com.obdanor.entity.PageConfigResult
import com.obdanor.entity.PageModuleConfigViewBean
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.transform.base.TransformerContext
import app.floor2.FloorFactory
import app.workbench.WorkbenchTracker
import floor.FloorItem
import workbench.WorkPageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import java.util.concurrent.CopyOnWriteArrayList

class WorkStationViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Holds the result of each config load: Unchanged when the floors match the last rebuilt list,
     * or NeedRebuild carrying its own copy of the new floors.
     */
    sealed class UiState {
        object Unchanged : UiState()
        data class NeedRebuild(val floors: CopyOnWriteArrayList<FloorItem>) : UiState()
    }

    val loading = MutableLiveData<Boolean>()
    val progress = MutableLiveData<Int>(0)
    val networkSuccess = MutableLiveData<Boolean>(false)
    val cacheHit = MutableLiveData<Boolean>(false)
    val fallbackUsed = MutableLiveData<Boolean>(false)
    val openShopInfo = MutableLiveData<OpenShopModuleInfo>()

    val dataReady = MutableLiveData<Boolean>()
    val dataError = MutableLiveData<Boolean>()
    /** Set by the feed floor when its feed comes back empty. */
    val feedEmpty = MutableLiveData<Boolean>()
    val redPoint = MutableLiveData<Boolean>()
    val state = MutableLiveData<UiState>()

    /**
     * Invoked with true on every postFloorsIfChanged call, whether or not the floors changed. It
     * runs on the caller's thread, before the switch to main.
     */
    var loadingCallback: ((Boolean) -> Unit)? = null

    val pageCode = "dsm.jm.app.mobile.page.config"

    /**
     * Starts as null. It is read in postFloorsIfChanged before the thread switch and written only
     * on the main thread, when a rebuild is posted.
     */
    private var currentFloors: CopyOnWriteArrayList<FloorItem>? = null

    /**
     * The key suffix joins pin, belong type, page code and "v1". It is computed once when the
     * ViewModel is created, so this instance keeps that key for its whole life.
     */
    val cache: PageConfigCache =
        PageConfigCache(
            app,
            AccountHelper2.getLoginHelper()?.pin + AccountHelper2.getLoginHelper()?.belongType + "dsm.jm.app.mobile.page.config" + "v1"
        )

    class PageConfigCache(app: Application, val extraKey: String) :
        GsonCache<PageConfigResult>(app) {
        // Appends extraKey to the base key, so the entries differ by pin and belong type.
        override fun generateKey(): String {
            return super.generateKey() + extraKey
        }
    }

    private val transformer = PageConfigTransformer()

    /**
     * Builds the floors in list order. One Bundle is shared by every createFloor call, so flags
     * set for earlier entries stay visible to later ones. For example, with entries
     * [shop_promotion_data, X], X's factory call already sees shop_promotion_data=true.
     */
    private fun buildFloors(pageConfig: List<PageModuleConfigViewBean>): CopyOnWriteArrayList<FloorItem> {
        val floors = CopyOnWriteArrayList<FloorItem>()
        val params = Bundle()
        pageConfig.forEach {
            try {
                if (it.resourceCode == "shop_data_app_ziying"
                    || it.resourceCode == "shop_promotion_data"
                    || it.resourceCode == "err_notify_app"
                    || it.resourceCode == "spread_data_app"
                    || it.resourceCode == "spread_data_app_factory"
                    || it.resourceCode == "shop_operation_data_app"
                    || it.resourceCode == "shop_operation_data_pop"
                ) {
                    params.putBoolean(it.resourceCode, true)
                }

                // Only a display value of 1 counts as true.
                val floor = FloorFactory.createFloor(
                    it.resourceCode,
                    it.resourceName,
                    1 == it.display,
                    it.preview,
                    it.show,
                    it.newFlag,
                    params
                )
                if (floor != null) {
                    val floorCode = params.getString("arg_floor_code")
                    // 列表中只保留一个 VCDirectMixFloor
                    val isDuplicateDirectMix = floor is VCDirectMixFloor && floors.any { it is VCDirectMixFloor }
                    
                    if (!isDuplicateDirectMix) {
                        floors.add(floor)
                    }
                }
            } catch (e: Exception) {
                val exceptionMsg = e.message ?: ""
                // A failing entry is reported with its message and data, then skipped, and the
                // rest of the list still builds.
                WorkbenchTracker.reportEventWithMap("home_config_parse_error","workbench_c", hashMapOf("msg" to exceptionMsg, "resData" to it.toString()))
            }
        }
        return floors
    }

    /**
     * The comparison runs on the caller's thread and the state update on main. Main.immediate runs
     * the block at once when already on the main thread.
     */
    private suspend fun postFloorsIfChanged(newFloors: CopyOnWriteArrayList<FloorItem>, source: String) {
        PerfMonitor.getInstance().onResponse("com.jd.jm.cbench.floor.view.JmWorkFragment", "dsm.jm.app.mobile.page.config")
        val needRebuild = WorkPageUtils.isChanged(newFloors, currentFloors)
        loadingCallback?.invoke(true)
        withContext(Dispatchers.Main.immediate) {
            if (needRebuild) {
                // currentFloors and the posted state each get a separate copy, so they share no
                // list with the caller or with each other.
                currentFloors = CopyOnWriteArrayList(newFloors)
                state.value = UiState.NeedRebuild(floors = CopyOnWriteArrayList(newFloors))
            } else {
                state.value = UiState.Unchanged
            }
        }
    }

    /**
     * With useCache, the cached floors are posted before the network result. The network result
     * then rebuilds the UI only when WorkPageUtils.isChanged reports a difference.
     */
    fun loadFloorData(useCache: Boolean) {
        viewModelScope.launch(AppDispatchers.coroutineContext()) {
            PerfMonitor.getInstance()
                .onRequest("com.jd.jm.cbench.floor.view.JmWorkFragment", "dsm.jm.app.mobile.page.config")
            if (useCache) {
                withContext(Dispatchers.IO) {
                    cache.readCache()?.let { cacheResult ->
                        val cacheBean = transformer.transform(
                            cacheResult,
                            TransformerContext(pageCode, null)
                        )
                        cacheBean?.let {
                            postFloorsIfChanged(buildFloors(it.pageModuleConfigList), "cache")
                        }
                    }
                }
            }

            // Runs only after the cache step, because that step is awaited through withContext.
            val resp = loadNetwork(pageCode)
            val data = resp.data
            // A response is usable only if it succeeded, has data and has at least one module
            // config; an empty list takes the failure path.
            if (resp.success() && data != null && data.pageModuleConfigList?.isNotEmpty() == true) {
                // The cache writes run in a separate coroutine that is not awaited, so the floors
                // below are posted without waiting for disk.
                viewModelScope.launch(AppDispatchers.coroutineContext() + Dispatchers.IO) {
                    cache.saveDiskCache(data)
                    cache.saveMemoryCache(data)
                }
                val networkBean = transformer.transform(
                    data,
                    TransformerContext(pageCode, resp.dsmTraceId)
                )
                // 写入过期时间、更新时间与红点状态
                networkBean?.let {
                    WorkbenchMmkvCache.getInstance2().putInt("PREFIX_PAGE_WORK_EXPIRED_TIME", it.expirationTime)
                    WorkbenchMmkvCache.getInstance2().putLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME", System.currentTimeMillis())
                    // postValue is used because this runs on the AppDispatchers context, not
                    // necessarily main.
                    redPoint.postValue(it.showRedPoint)
                    postFloorsIfChanged(buildFloors(it.pageModuleConfigList), "network")
                }
            } else {
                // Reports the request error, then shows the cached config, if any, as "fallback".
                // When useCache is set, the same cache is read a second time.
                withContext(Dispatchers.IO) {
                    WorkbenchTracker.reportEventWithMap(
                        "home_config_request_error","workbench_c",
                        hashMapOf(
                            "code" to resp.code.toString(),
                            "msg" to (resp.msg ?: ""),
                            "url" to pageCode
                        )
                    )
                    cache.readCache()?.let { fallbackResult ->
                        val fallbackBean = transformer.transform(
                            fallbackResult,
                            TransformerContext(pageCode, resp.dsmTraceId)
                        )
                        fallbackBean?.let {
                            redPoint.postValue(it.showRedPoint)
                            postFloorsIfChanged(buildFloors(it.pageModuleConfigList), "fallback")
                        }
                    }
                }
            }
        }
    }

    /** Posted by the shop data floor (WorkDataFloor) when its figures show; the shop data sheet reads them. */
    private val updateState = MutableLiveData<Boolean>()
    private val itemCount = MutableLiveData<Int>()

    /**
     * Returns the mutable LiveData itself, so callers can post values as well as observe.
     */
    fun getUpdateState(): MutableLiveData<Boolean> = updateState

    /**
     * Same as getUpdateState: callers get the mutable LiveData.
     */
    fun getItemCount(): MutableLiveData<Int> = itemCount

    companion object {
        /**
         * Turns ApiManager's callback into a suspend call that runs on the IO dispatcher.
         */
        private suspend fun loadNetwork(pageCode: String): ApiResponse<PageConfigResult> {
            val request = FloorConfigRequest(pageCode, "1.0", true)
            // The converter is cleared first, so PageConfigConverter is present only when
            // PageConfigResult's class is String.
            request.setConverter(null)
            if (PageConfigResult::class.java == String::class.java) {
                request.setConverter(PageConfigConverter())
            }
            return withContext(Dispatchers.IO) {
                suspendCancellableCoroutine { cont ->
                    ApiManager.post<PageConfigResult>(cont, request) {
                        // Resumes only while the continuation is active, so a callback that
                        // arrives after cancellation is ignored.
                        if (cont.isActive) {
                            cont.resume(it)
                        }
                    }
                }
            }
        }
    }
}
