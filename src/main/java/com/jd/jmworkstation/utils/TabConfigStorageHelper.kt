/*
 * Builds, saves and loads the home screen's bottom tab layout for each account tag as two lists of
 * HomePageEntity: the tabs shown in the bar and the extra "expand" pages. buildTabPages creates
 * the default lists from feature flags. saveTabConfig writes both lists as JSON under keys of the
 * form "{tag}_{pageKey}_{version}" and records the tag in an account history list. getTagPages and
 * getExpandPages read those lists back through loadTabEntities. On first load it stores the app
 * version code; if the stored version is below 6129, it first deletes the older cached entries.
 * mContext must be set by buildTabPages or getGoodsOrderPages before it is read.
 */
package com.jd.jmworkstation.utils

import android.content.Context

import com.google.gson.Gson
import com.jd.jm.app.JmApplication
import com.jd.jmworkstation.R
import com.jd.jmworkstation.entity.HomePageEntity
import com.jm.performance.PerformanceReporter
import com.meltatix.db.KvStorage
import com.meltatix.utils.AppInfoUtils

/**
 * desc:tab配置存储工具类
 */

class TabConfigStorageHelper {

    /**
     * Returns the stored list for one tag and page kind, or an empty list. It first settles the
     * stored config version, then reads the key built from it. For example, tag "abc", page
     * "tabPage" and version 7000 give the key "{abc}_{tabPage}_{7000}".
     */
    private fun loadTabEntities(tabStorageTag: String, pageKey: String): List<HomePageEntity> {
        var configVersion = KvStorage.getDefault().getInt(tabConfigVersionKey, 0)
        // A stored version of 0 means nothing has been recorded yet. In that case the else branch
        // stores the current version code and nothing is cleared. A stored version of 6129 or
        // above is left as it is, so keys keep using that version.
        if (configVersion > 0) { //判斷舊版本存儲的小於6129的數據是否清理
            if (configVersion < 6129) {
                //需要清空舊的緩存數據
                PerformanceReporter.reportEvent(
        "234", "tabbar_clear_history", "tabbar", "tabbar",
                    hashMapOf(
                        "desc" to "版本升级需要清空缓存"
                    )
                )
                // If the history has never been written (null), nothing is removed, but the
                // version is still moved to the current one below.
                val stringArray = readStringArray(accountTagHistoryKey)
                if (stringArray != null) {
                    // The cleanup deletes only the entry for this call's pageKey, for every tag in
                    // the history, under the old version number.
                    if (stringArray.isNotEmpty()) {
                        val keys = ArrayList<String>(stringArray.size)
                        for (i in stringArray.indices) {
                            keys.add("{" + stringArray[i] + "}" + "_{" + pageKey + "}_{" + configVersion + "}")
                        }
                        KvStorage.getDefault().removeValuesForKeys(keys.toTypedArray())
                    } else {
                        // An empty history falls back to deleting only the current tag's entry.
                        KvStorage.getDefault()
                            .remove("{" + tabStorageTag + "}_{" + pageKey + "}_{" + configVersion + "}")
                    }
                }
                KvStorage.getDefault().putInt(
                    tabConfigVersionKey, AppInfoUtils.getVersionCode(
                        JmApplication.getAppContext()
                    )
                )
            }
        } else {
            //這里存儲一下目前版本，后續做判斷使用
            KvStorage.getDefault().putInt(
                tabConfigVersionKey, AppInfoUtils.getVersionCode(
                    JmApplication.getAppContext()
                )
            )
        }
        // This must be read again after the branches above so the lookup key uses the version that
        // may just have been written.
        configVersion = KvStorage.getDefault().getInt(tabConfigVersionKey, 0)
        val localPageStr = KvStorage.getDefault()
            .getString("{" + tabStorageTag + "}" + "_{" + pageKey + "}_{" + configVersion + "}", "")
        if (localPageStr != null) {
            // An empty string, the default when the key is missing, gives an empty list instead of
            // being parsed.
            val localPageEntities: List<HomePageEntity> = if (localPageStr.isNotEmpty()) {
                val typeOfT =
                    object : com.google.gson.reflect.TypeToken<List<HomePageEntity?>?>() {}.type
                gson.fromJson(localPageStr, typeOfT)
            } else {
                emptyList()
            }
            localPageEntities.forEach { it ->
                val subtitle = it.subtitle
                //設置id，避免第一次創建沒有id
                val tabId: Int
                // The tab id is recomputed from subtitle on each load rather than trusted from the
                // JSON. An unknown subtitle maps to home_tab_menu_default. Entries with no
                // subtitle fall back to matching the label in tabName3. Any other entry keeps
                // whatever tabId it was stored with.
                if (subtitle != null && !subtitle.isEmpty()) {
                    tabId = getTabMenuId(subtitle)
                    it.tabId = tabId
                } else if ("商品" == it.tabName3) {
                    tabId = getTabMenuId("goods_c")
                    it.tabId = tabId
                } else if ("订单" == it.tabName3) {
                    tabId = getTabMenuId("order_c")
                    it.tabId = tabId
                }
            }
            return localPageEntities
        }
        return emptyList()
    }

    /**
     * Set by buildTabPages and getGoodsOrderPages; reading it before either call throws, because
     * it is lateinit.
     */
    lateinit var mContext: Context
    private val gson = Gson()
    private val tabPageKey = "tabPage"
    private val expandPageKey = "expandPage"
    private val tabConfigVersionKey = "tabConfigVersion"
    private val accountTagHistoryKey = "accountTagHistory"
    /**
     * Read once when the instance is created. saveTabConfig uses it when no config version has
     * been stored yet.
     */
    private val appVersion = AppInfoUtils.getVersionCode(JmApplication.getAppContext())
    /**
     * Starts empty. buildTabPages returns this field, not its own local list of the same name,
     * when isTabPageNew is false.
     */
    private var defaultExpandPages: List<HomePageEntity> = ArrayList()

    /**
     * Returns null when the key has never been written, which callers treat differently from an
     * empty array.
     */
    private fun readStringArray(tabStorageTag: String): Array<String>? {
        val storageString = KvStorage.getDefault().readString(tabStorageTag, null)
        val gson = Gson()
        return if (storageString != null) gson.fromJson(
            storageString,
            Array<String>::class.java
        ) else null
    }

    private fun writeStringArray(tabStorageTag: String, stringArray: Array<String>) {
        val gson = Gson()
        val arrayString = gson.toJson(stringArray)
        KvStorage.getDefault().putString(tabStorageTag, arrayString)
    }

    /**
     * Appends the tag only if it is missing and keeps the existing order. For example, ["a","b"]
     * with "b" stays the same, and with "c" becomes ["a","b","c"].
     */
    private fun addTagToHistory(sourceArray: Array<String>, tabStorageTag: String): Array<String> {
        val list = arrayListOf(*sourceArray)
        var exit = false
        for (i in list.indices) {
            if (list[i] == tabStorageTag) {
                list[i] = tabStorageTag
                exit = true
                break
            }
        }
        if (!exit) {
            list.add(tabStorageTag)
        }
        return list.toTypedArray()
    }

    /**
     * Returns a pair of (tab bar pages, expand pages). The flags pick which entity fills each
     * slot, and isTabPageNew picks which set of lists is returned.
     */
    fun buildTabPages(
        showGoodsOrder: Boolean,
        isTabPageNew: Boolean,
        showMarket: Boolean,
        context: Context,
        showShopMgt: Boolean = false,
        showGrowth: Boolean = false
    ): Pair<List<HomePageEntity>, List<HomePageEntity>> {
        // Stored so that the string lookups below, and later calls, use this context.
        this.mContext = context
        val growth = if (showGrowth) {
            val growthName = this.mContext.getString(R.string.bottom_bar_menu_text_growth_c)
            HomePageEntity(
                R.id.home_tab_menu_growth_c,
                growthName,
                R.drawable.ic_home_tab_growth,
                R.drawable.ic_home_tab_growth_pressed
            ).apply {
                subtitle = "growth_c"
            }
        } else {
            val receivingName = this.mContext.getString(R.string.bottom_bar_menu_text_news)
            HomePageEntity(
                R.id.home_tab_menu_mq,
                receivingName,
                R.drawable.ic_home_tab_mq,
                R.drawable.ic_home_tab_mq_pressed
            ).apply {
                subtitle = "mq"
            }
        }
        // Both choices use the same label and icons; they differ only in menu id and subtitle.
        val shopOrMine = if (showShopMgt) {
            val mineName = this.mContext.getString(R.string.bottom_bar_menu_text_mine_shop)
            HomePageEntity(
                R.id.home_tab_menu_shopMgt,
                mineName,
                R.drawable.ic_home_tab_mine,
                R.drawable.ic_home_tab_mine_pressed
            ).apply {
                subtitle = "shopMgt"
            }
        } else {
            val mineName = this.mContext.getString(R.string.bottom_bar_menu_text_mine_shop)
            HomePageEntity(
                R.id.home_tab_menu_me,
                mineName,
                R.drawable.ic_home_tab_mine,
                R.drawable.ic_home_tab_mine_pressed
            ).apply {
                subtitle = "me"
            }
        }
        // When both flags are set, the slot takes the order_c entry from a new goods/order list.
        // That list always contains order_c, so the cast after firstOrNull cannot receive null.
        val orderOrMarket = if (showMarket && showGoodsOrder) {
            val list = getGoodsOrderPages(context)
            list.firstOrNull { it.tabId == R.id.home_tab_menu_order_c } as HomePageEntity
        } else {
            val marketName = this.mContext.getString(R.string.bottom_bar_menu_text_services)
            HomePageEntity(
                R.id.home_tab_menu_market,
                marketName,
                R.drawable.ic_home_tab_market,
                R.drawable.ic_home_tab_market_pressed
            ).apply {
                subtitle = "market"
            }
        }
        val workName = this.mContext.getString(R.string.bottom_bar_menu_text_workbench_c)
        val workCSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_work_c,
            workName,
            R.drawable.ic_home_tab_work_c,
            R.drawable.ic_home_tab_work_c_pressed
        ).apply {
            subtitle = "work_c"
        }
        val messageName = this.mContext.getString(R.string.bottom_bar_menu_text_message)
        val messageSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_message,
            messageName,
            R.drawable.ic_home_tab_message,
            R.drawable.ic_home_tab_message_pressed
        ).apply {
            subtitle = "message"
        }
        // New-layout bar order: workbench, message, order or market, growth or mq, then shop or
        // me.
        val defaultTagPages: MutableList<HomePageEntity> =
            mutableListOf(workCSubMenuItem, messageSubMenuItem, orderOrMarket, growth, shopOrMine)

        // Expand pages exist only when both market and goods/order are shown: goods_c, order_c,
        // then market. Otherwise the list is empty.
        val defaultExpandPages = if (showMarket && showGoodsOrder) {
            val expandPages = getGoodsOrderPages(context)
            val marketName = this.mContext.getString(R.string.bottom_bar_menu_text_services)
            expandPages.add(HomePageEntity(
                R.id.home_tab_menu_market,
                marketName,
                R.drawable.ic_home_tab_market,
                R.drawable.ic_home_tab_market_pressed
            ).apply {
                subtitle = "market"
            })
            expandPages
        } else {
            mutableListOf()
        }

        val cWorkSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_work,
            this.mContext.getString(R.string.bottom_bar_menu_text_workbench),
            R.drawable.ic_home_tab_work_c,
            R.drawable.ic_home_tab_work_c_pressed
        ).apply {
            subtitle = "work"
        }
        val cMessageSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_message,
            this.mContext.getString(R.string.bottom_bar_menu_text_message),
            R.drawable.ic_home_tab_message,
            R.drawable.ic_home_tab_message_pressed
        ).apply {
            subtitle = "message"
        }
        val cMarketSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_market,
            this.mContext.getString(R.string.bottom_bar_menu_text_services),
            R.drawable.ic_home_tab_market,
            R.drawable.ic_home_tab_market_pressed
        ).apply {
            subtitle = "market"
        }
        val cMqSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_mq,
            this.mContext.getString(R.string.bottom_bar_menu_text_news),
            R.drawable.ic_home_tab_mq,
            R.drawable.ic_home_tab_mq_pressed
        ).apply {
            subtitle = "mq"
        }
        // The older layout's bar has a different set of entries. Only shopOrMine is shared with
        // the new layout.
        val expandPages: MutableList<HomePageEntity> = mutableListOf(
            cWorkSubMenuItem,
            cMessageSubMenuItem,
            cMarketSubMenuItem,
            cMqSubMenuItem,
            shopOrMine
        )
        // The order_c entry in the expand list is a different object from orderOrMarket, built by
        // a separate getGoodsOrderPages call. So the duplicate is found by tabId, not by identity.
        // With both flags set, the result is bar [work_c, message, order_c, growth or mq, shop or
        // me] and expand [goods_c, market].
        if (isTabPageNew) {
            if (!defaultExpandPages.isEmpty()) { //校验拓展页中是否有和已选页面重复的
                //如果有需要删去
                val delete =
                    defaultExpandPages.firstOrNull { it.tabId == orderOrMarket.tabId }
                if (delete != null) {
                    defaultExpandPages.remove(delete)
                }
            }
            return Pair(defaultTagPages, defaultExpandPages)
        } else {
            return Pair(expandPages, this.defaultExpandPages)
        }
    }

    fun getExpandPages(tabStorageTag: String): List<HomePageEntity> {
        return loadTabEntities(tabStorageTag, expandPageKey)
    }

    /**
     * Builds new goods and order entities on every call. Both are created with enabled set to
     * false and a route URL set on routeInfo.
     */
    fun getGoodsOrderPages(context: Context): MutableList<HomePageEntity> {
        this.mContext = context
        val goodsName = this.mContext.getString(R.string.bottom_bar_menu_text_goods_c)
        val goodsCSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_goods_c,
            goodsName,
            R.drawable.ic_home_tab_goods_c,
            R.drawable.ic_home_tab_goods_c_pressed
        ).apply {
            subtitle = "goods_c"
            enabled = false
            routeInfo.url = "https://workstation.example/JMRouter/flutter/openFlutter?moduleId=ware&api=wareListManage"
        }
        val orderName = this.mContext.getString(R.string.bottom_bar_menu_text_order_c)
        val orderSubMenuItem = HomePageEntity(
            R.id.home_tab_menu_order_c,
            orderName,
            R.drawable.ic_home_tab_order,
            R.drawable.ic_home_tab_order_pressed
        ). apply {
            subtitle = "order_c"
            enabled = false
            routeInfo.url = "https://workstation.example/JMRouter/flutter/openFlutter?moduleId=order&api=orderList&tab=orderMain"
        }
        return mutableListOf(goodsCSubMenuItem, orderSubMenuItem)
    }

    /**
     * Maps a subtitle key to its selected or unselected icon. "work" and "work_c" share icons, as
     * do "me" and "shopMgt". Any unknown key returns the unselected message icon, whatever
     * isActive is.
     */
    fun getTabIconRes(
        oldId: String,
        isActive: Boolean
    ): Int {
        return when (oldId) {
            "message" -> if (isActive) R.drawable.ic_home_tab_message_pressed else R.drawable.ic_home_tab_message
            "order_c" -> if (isActive) R.drawable.ic_home_tab_order_pressed else R.drawable.ic_home_tab_order
            "market" -> if (isActive) R.drawable.ic_home_tab_market_pressed else R.drawable.ic_home_tab_market
            "work" -> if (isActive) R.drawable.ic_home_tab_work_c_pressed else R.drawable.ic_home_tab_work_c
            "me" -> if (isActive) R.drawable.ic_home_tab_mine_pressed else R.drawable.ic_home_tab_mine
            "mq" -> if (isActive) R.drawable.ic_home_tab_mq_pressed else R.drawable.ic_home_tab_mq
            "work_c" -> if (isActive) R.drawable.ic_home_tab_work_c_pressed else R.drawable.ic_home_tab_work_c
            "goods_c" -> if (isActive) R.drawable.ic_home_tab_goods_c_pressed else R.drawable.ic_home_tab_goods_c
            "growth_c" -> if (isActive) R.drawable.ic_home_tab_growth_pressed else R.drawable.ic_home_tab_growth
            "shopMgt" -> if (isActive) R.drawable.ic_home_tab_mine_pressed else R.drawable.ic_home_tab_mine
            else -> R.drawable.ic_home_tab_message
        }
    }

    /**
     * Maps a subtitle key to its menu id. "default" and any unknown key both give
     * home_tab_menu_default, so the result is never empty.
     */
    fun getTabMenuId(oldId: String): Int {
        val tabMenuId = when (oldId) {
            "message" -> R.id.home_tab_menu_message
            "order_c" -> R.id.home_tab_menu_order_c
            "market" -> R.id.home_tab_menu_market
            "work" -> R.id.home_tab_menu_work
            "me" -> R.id.home_tab_menu_me
            "mq" -> R.id.home_tab_menu_mq
            "work_c" -> R.id.home_tab_menu_work_c
            "goods_c" -> R.id.home_tab_menu_goods_c
            "growth_c" -> R.id.home_tab_menu_growth_c
            "shopMgt" -> R.id.home_tab_menu_shopMgt
            "default" -> R.id.home_tab_menu_default
            else -> R.id.home_tab_menu_default
        }
        return tabMenuId
    }

    fun getTagPages(tabStorageTag: String): List<HomePageEntity> {
        return loadTabEntities(tabStorageTag, tabPageKey)
    }

    /**
     * Writes both lists under the tag and records the tag in the account history. That history is
     * what loadTabEntities later uses to clear old entries.
     */
    fun saveTabConfig(
        tabStorageTag: String,
        tagPages: List<HomePageEntity>,
        expandPages: List<HomePageEntity>
    ) {
        val tagRecorderJsonStr = gson.toJson(tagPages)
        val expandJsonStr = gson.toJson(expandPages)
        var configVersion = KvStorage.getDefault().getInt(tabConfigVersionKey, 0)
        // When no version is stored yet, this falls back to appVersion without storing it. The
        // next load then stores the same version code before reading, so the keys written here are
        // the ones found.
        if (configVersion <= 0) {
            configVersion = appVersion
        }
        KvStorage.getDefault().putString(
            "{" + tabStorageTag + "}" + "_{" + tabPageKey + "}_{" + configVersion + "}",
            tagRecorderJsonStr
        )
        KvStorage.getDefault().putString(
            "{" + tabStorageTag + "}_{" + expandPageKey + "}_{" + configVersion + "}",
            expandJsonStr
        )
        // A missing history is created with just this tag. An existing one gets the tag appended
        // only if it is not already there.
        val stringArray = readStringArray(accountTagHistoryKey)
        if (stringArray != null) {
            val newStringArray =
                addTagToHistory(stringArray, tabStorageTag)
            writeStringArray(accountTagHistoryKey, newStringArray)
        } else {
            writeStringArray(accountTagHistoryKey, arrayOf(tabStorageTag))
        }
    }
}
