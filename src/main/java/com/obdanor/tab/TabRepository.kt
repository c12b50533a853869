package com.obdanor.tab

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jd.jmworkstation.EntityStateManager
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.obdanor.entity.TabBarConfigData
import com.obdanor.login.db.PinUserCache
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

/**
 * The main screen's tab bar as the server last gave it (docked and expanded tabs), kept on disk.
 */
object TabRepository {
    private const val KEY_DOCKED = "tab_docked_tabs"
    private const val KEY_EXPAND = "tab_expand_tabs"
    private val listType = object : TypeToken<List<TabEntity>>() {}.type

    /** The saved (docked, expanded) tabs; null where none are saved. */
    @JvmStatic
    fun getCachedTabs(): Pair<List<TabEntity>?, List<TabEntity>?> =
        Pair(read(KEY_DOCKED), read(KEY_EXPAND))

    @JvmStatic
    fun isTabsChanged(
        docked: List<TabEntity>?, expand: List<TabEntity>?,
        cachedDocked: List<TabEntity>?, cachedExpand: List<TabEntity>?
    ): Boolean = docked != cachedDocked || expand != cachedExpand

    @JvmStatic
    fun saveTabs(docked: List<TabEntity>?, expand: List<TabEntity>?) {
        val store = MMKV.defaultMMKV()
        store.encode(KEY_DOCKED, Gson().toJson(docked))
        store.encode(KEY_EXPAND, Gson().toJson(expand))
    }

    /** Saves the server's tab bar; true when it differs from the saved one. */
    @JvmStatic
    fun updateTabBarConfig(config: TabBarConfigData): Boolean {
        val cached = getCachedTabs()
        val changed = isTabsChanged(config.dockedTabs, config.expandTabs, cached.first, cached.second)
        if (changed) {
            saveTabs(config.dockedTabs, config.expandTabs)
        }
        return changed
    }

    private fun read(key: String): List<TabEntity>? {
        val json = MMKV.defaultMMKV().decodeString(key) ?: return null
        return Gson().fromJson<List<TabEntity>>(json, listType)
    }

    /**
     * The bar that the app's modules registered (MainTabService.addTab), in their rank order: the
     * first five on the bar, the rest in the expanded list. Used while nothing is cached. It holds one
     * home tab: jm_workstation, or for a routing-1 account the older jm_workstation_old, as the host
     * renames the home tab of a cached bar.
     */
    @JvmStatic
    fun loadDefaultTabs(context: Context): Pair<List<TabEntity>, List<TabEntity>> {
        val otherHome = if (AccountHelper.getLoginHelper()?.routing == 1) "jm_workstation" else "jm_workstation_old"
        val tabs = EntityStateManager.getInstance().getEntities().values.sorted().filter { it.key != otherHome }.map {
            TabEntity(it.key, it.resolveText(context), OPEN_NATIVE_TAB, null, 1)
        }
        return Pair(tabs.take(5), tabs.drop(5))
    }

    /** The codes of the tabs that this app can show (TabViewEntity's tab kinds). */
    @JvmStatic
    fun getSupportedTabIds(): List<String> = listOf(
        "jm_workstation", "jm_workstation_old", "jm_message", "jm_order", "jm_ware", "jm_mtt",
        "jm_growth", "jm_service", "jm_mine", "jm_mine_old", "jm_assistant"
    )

    /** Sends the edited bar (docked and expanded codes) to the server; data is true when it was kept. */
    suspend fun saveTabConfig(docked: List<TabEntity>, expand: List<TabEntity>): ApiResponse<Boolean> {
        val req = TabUpdateReq(
            TabUpdateParam(
                docked.mapNotNull { it.code }, expand.mapNotNull { it.code }, "android",
                PinUserCache.getInstance().getCurrentUserType().toString()
            )
        )
        return ApiManager.suspendRequest(object : ApiRequest<Boolean>() {
            override fun getApi(): String = "dsm.jmapp.tabbar.TabBarConfigService.updateTabBarConfig"
            override fun getBody(): String = Gson().toJson(req)
            override fun getType(): Type = object : TypeToken<ApiResponse<Boolean>>() {}.type
        })
    }
}
