package com.obdanor.tab

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.entity.TabBarConfigData
import com.tencent.mmkv.MMKV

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
}
