/*
 * Keeps each account's session-mark tag names, mapping tag id to display name, in an in-memory map
 * backed by SharedPreferences. fetchAndCacheSessionMarkConfig requests the sessionMark setting,
 * and its listener parses the tag list, replaces the memory entry and writes the map to
 * preferences as JSON. getTagName reads memory first. On a miss it loads from preferences and
 * caches the result, so names stored by an earlier run are available before a new fetch completes.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken

import jd.dd.DDApp
import jd.dd.network.http.color.request.GetWaiterSettingsRequest
import jd.dd.utils.BaseGson
import jd.dd.waiter.AppPreference
import jd.dd.waiter.util.LogUtils

/**
 * 客服配置数据仓库
 *
 * 负责拉取客服配置（如 sessionMark 标记类型列表），
 * 并在内存和 SharedPreferences 中做双层缓存。
 *
 * 使用方式：
 * ```
 * WaiterSettingsRepo.fetchAndCacheSessionMarkConfig(myPin)
 *
 * // 渲染标记时
 * val tagName = WaiterSettingsRepo.getTagName(myPin, 1)
 * ```
 */
object WaiterSettingsRepo {

    private const val TAG = "WaiterSettingsRepo"

    /** 内存缓存：pin -> tagId -> tagName */
    @Volatile
    private var tagNameCache: MutableMap<String, Map<Int, String>> = mutableMapOf()

    // ─── Public API ──────────────────────────────────────────────────────

    /**
     * 拉取并缓存 sessionMark 配置，同时持久化到 SharedPreferences。
     *
     * @param myPin 客服账号（存储为标识符）
     */
    fun fetchAndCacheSessionMarkConfig(myPin: String) {
        LogUtils.i(TAG, "开始拉取 sessionMark 配置")
        val request = GetWaiterSettingsRequest(myPin)
        request.setParams(listOf("sessionMark"))
        // The listener runs after execute(). A successful parse overwrites both caches. A failed
        // or empty parse keeps any existing memory entry and reads preferences only when memory
        // has nothing for this pin.
        request.setOnEventListener {
            val tagMap = parseTagMap(request.mData)
            if (tagMap != null) {
                LogUtils.i(TAG, "sessionMark 配置拉取成功: $tagMap")
                tagNameCache[myPin] = tagMap
                persistTagNames(myPin, tagMap)
            } else {
                LogUtils.w(TAG, "sessionMark 配置拉取失败或为空，使用持久化兜底")
                // 拉取失败或为空，尝试从持久化缓存读取
                if (!tagNameCache.containsKey(myPin)) {
                    loadTagNamesFromPrefs(myPin)?.let { tagNameCache[myPin] = it }
                }
            }
        }
        request.execute()
    }

    /**
     * 根据标记类型 ID 获取标签名称。
     * 优先从内存缓存读取，缓存缺失时从 SharedPreferences 兜底。
     *
     * @param myPin        客服账号
     * @param tagId        标签标识
     * @return 标签名称，未找到返回 null
     */
    fun getTagName(myPin: String, tagId: Int): String? {
        // A memory miss triggers a preferences load that also fills memory. A stored blank name is
        // returned as null, so {1=""} gives null for tag 1.
        val map = tagNameCache[myPin] ?: loadAndCacheFromPrefs(myPin)
        return map?.get(tagId)?.takeIf { it.isNotBlank() }
    }

    // ─── Private Helpers ─────────────────────────────────────────────────

    /**
     * 从 SharedPreferences 加载并写入内存缓存。
     */
    private fun loadAndCacheFromPrefs(pin: String): Map<Int, String>? {
        return loadTagNamesFromPrefs(pin)?.also { tagNameCache[pin] = it }
    }

    /**
     * 从 SharedPreferences 读取持久化的标签 Map。
     */
    private fun loadTagNamesFromPrefs(pin: String): Map<Int, String>? {
        // This returns null when there is no application context, no stored JSON, malformed JSON
        // or an empty map, so callers treat all of these the same as not cached.
        val context = DDApp.getApplication() ?: return null
        val json = AppPreference.getString(context, prefKey(pin), null)
            ?: return null
        return try {
            // The TypeToken lets Gson read the JSON's string keys back as Int keys, matching the
            // map that persistTagNames writes with the same Gson instance.
            val type = object : TypeToken<Map<Int, String>>() {}.type
            BaseGson.instance().gson().fromJson<Map<Int, String>>(json, type)
                ?.takeIf { it.isNotEmpty() }
        } catch (e: Exception) {
            LogUtils.e(TAG, "解析 sessionMark 持久化数据失败: ${e.message}")
            null
        }
    }

    /**
     * 从 GetWaiterSettingsRequest 返回的 settings 列表中解析出 sessionMark 标签名称 Map（tagId -> tagName）。
     */
    private fun parseTagMap(settingsList: List<GetWaiterSettingsRequest.Settings>?): Map<Int, String>? {
        // Only the first sessionMark entry with a non-empty tagList is used, and later entries are
        // ignored. Repeated tag ids keep the last name, so tags (1,"A") and (1,"B") give {1="B"}.
        if (settingsList.isNullOrEmpty()) return null
        for (item in settingsList) {
            if (item.settingCode != "sessionMark") continue
            val tags = item.settings?.tagList
            if (tags.isNullOrEmpty()) continue
            val map = mutableMapOf<Int, String>()
            for (tag in tags) {
                map[tag.id] = tag.tagName
            }
            return map
        }
        return null
    }

    /**
     * 持久化 sessionMark 标签名称 Map 到 SharedPreferences。
     */
    private fun persistTagNames(pin: String, tagMap: Map<Int, String>) {
        // Without an application context nothing is persisted, though the memory cache already
        // holds the map.
        val context = DDApp.getApplication() ?: return
        val json = BaseGson.instance().gson().toJson(tagMap)
        // Each pin gets its own key, so pin "w1" is stored under sessionMark_tagNames_w1.
        AppPreference.putString(context, prefKey(pin), json)
    }

    /** 持久化标签 Map 的存储 key */
    private fun prefKey(pin: String): String = "sessionMark_tagNames_$pin"
}
