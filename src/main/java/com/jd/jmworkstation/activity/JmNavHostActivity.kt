/*
 * Hosts the main screen's bottom tab bar and the fragments behind its native tabs. initAllData
 * reads the cached tab lists, falling back to defaults when the list is empty or has no home tab.
 * It then filters tabs against local menu entities and supported ids, binds the tab views,
 * resolves one fragment per native tab into fragmentHashMap, and loads them as root fragments. Tab
 * clicks send analytics, tell single taps from double taps, and either swap fragments or open a
 * route. currentFragment and fragmentHashMap are the shared state that onResume,
 * showCurrentFragment and the reverse lookups read. Account, role or essential changes and a
 * "recreate" intent rebuild everything through recreateSubViews.
 */
package com.jd.jmworkstation.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.lifecycle.AppStateListener
import app.lifecycle.MessageRouteHandler
import app.lifecycle.NetworkStateMonitor
import com.jd.extension.setPaddingBottom
import com.jd.jm.cbench.floor.view.JmWorkFragment
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.EntityStateManager
import com.jd.jmworkstation.R
import com.jd.jmworkstation.databinding.ActivityNavHostBinding
import com.jd.jmworkstation.entity.MenuItem2
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.navigation.tab.TabListChangeListener
import com.jd.jmworkstation.navigation.tab.TabSelectionListener
import com.jd.jmworkstation.utils.RouteRegistry
import com.jd.jmworkstation.viewmodel.BottomBarAIGCViewModel
import com.jd.sentry.performance.activity.core.trace.StartUpTrace
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil
import com.weltetia.sdk.perfmonitor.PerfMonitor
import com.jm.message.model.MessageCategoryModel
import com.jm.performance.JmConfig
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.performance.util.BaseInfoHelper
import com.jm.web.helper.HybridSdkInitializer
import com.obdanor.MonitorReporter
import com.obdanor.aigc.AigcViewSwitchHelper
import com.obdanor.aigc.AigcViewSwitchHelper.SenseType
import com.obdanor.aigc.GuidanceViewBean
import com.obdanor.app.JmAppProxy
import com.obdanor.app.PrivacyDialog
import com.obdanor.arch.window.PWManager
import com.obdanor.arch.window.StatusBarFontProvider
import com.obdanor.expose.JmExposeUtils
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.ChatService
import com.obdanor.tab.TabEntity
import com.obdanor.tab.TabRepository
import com.obdanor.tab.TabViewEntity
import com.obdanor.theme.ThemeManager
import com.obdanor.update.JmUpdateManager
import com.obdanor.util.KeyboardHeightHelper
import com.obdanor.util.dpToPx
import com.meltatix.account.AccountHelper
import com.meltatix.application.HotfixHelper
import com.meltatix.base.JMSimpleActivity
import com.meltatix.helper.JmDragMonitorHelper
import com.meltatix.helper.PerfEventReporter
import com.meltatix.login.LoginModelManager
import com.meltatix.net.tcp.JMTcpOptimizeHelper
import com.meltatix.route.CommonRoutes
import com.meltatix.route.UriMatchRouter
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.MathUtils
import com.meltatix.utils.NetworkUtils
import com.tencent.mmkv.MMKV
import home.HomeRefreshCallback
import mainmenu.MainMenuActionListener
import shake.ShakeControl
import com.meltatix.utils.StringUtils2
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment
import tracking.DataTracker
import app.event.UnreadService

/**
 * Registered with NetworkStateMonitor as both observer and route matcher in onCreate, and removed
 * from both in onDestroy. Through match it also resolves URIs that point at bottom tabs.
 */
@DorsaLiaUri(path = "/JmApp/JMMainTabActivity")
class JmNavHostActivity : JMSimpleActivity(), MessageRouteHandler,
    AppStateListener, UnreadService, StatusBarFontProvider, HomeRefreshCallback {
    companion object {
        const val TAG_HOST = "JmNavHostActivity"
    }

    lateinit var binding: ActivityNavHostBinding
    /**
     * Set in initAllData to the fragment for firstTabId, or else to the first loaded fragment, and
     * replaced by showCurrentFragment on each native tab switch; onResume and tabCodeOf map it
     * back to its tab code.
     */
    private lateinit var currentFragment: SupportFragment
    /**
     * True from onSaveInstanceState until onRestoreInstanceState or onResume clears it; while
     * true, essential change 3 does not rebuild the views.
     */
    private var isActivityDestroying = false
    /**
     * Time of the last single tab click. A click within 1000 ms of it counts as a double click and
     * resets this to 0, so a third quick click is treated as single again.
     */
    var lastRepeatTimeMillis: Long = 0
    /**
     * Written in onPause with the wall-clock time the screen left the foreground.
     */
    var tobackgroundTime: Long = 0
    /**
     * Filled by initFragments with one route per native tab entity; match walks its routes to
     * resolve incoming URIs.
     */
    private val bottomBarRouterManager = RouteRegistry()
    /**
     * Code of the first native tab in the cached list, or else of the first cached tab; it picks
     * the tab selected and the fragment shown at start.
     */
    private var firstTabId: String? = ""
    /**
     * Filled in initFragments under each menu item's key and read elsewhere by tab code;
     * recreateSubViews clears it before rebuilding.
     */
    private val fragmentHashMap = ConcurrentHashMap<String, SupportFragment>()
    /**
     * True only when a login helper exists and its routing is 2. It is computed at construction
     * and again in recreateSubViews, and it picks which analytics events tab clicks and exposure
     * send.
     */
    var isCAccount =
        AccountHelper.getLoginHelper()?.let { it.routing == 2 } ?: false
    /**
     * Both view models come from viewModels(), so they are scoped to this activity and survive
     * configuration changes.
     */
    private val bottomBarAIGCViewModel: BottomBarAIGCViewModel by viewModels()
    private val jmUpdateManager: com.obdanor.update.JmUpdateManager by viewModels()

    /**
     * Only native tabs change the padding. The code "jm_workstation", compared ignoring case, gets
     * no bottom padding, and every other native tab gets 50 dp. So "jm_workstation_old" gets 50
     * dp. The padding is written only when it actually changes between zero and non-zero.
     */
    private fun checkBottomPadding(entity: TabViewEntity) {
        if (entity.tabEntity.api != "openNativeTab") return
        val container: FrameLayout = findViewById(R.id.fragment_container)
        if ("jm_workstation".equals(entity.tabEntity.code, true)) {
            if (container.paddingBottom != 0) {
                container.setPaddingBottom(0)
            }
        } else {
            if (container.paddingBottom == 0) {
                container.setPaddingBottom(dpToPx(50).toInt())
            }
        }
    }

    /**
     * Looks up the old home key first and then the new one; returns null when neither entry is a
     * JmWorkFragment.
     */
    private fun findHomeWorkFragment(): JmWorkFragment? =
        (fragmentHashMap["jm_workstation_old"] as? JmWorkFragment)
            ?: (fragmentHashMap["jm_workstation"] as? JmWorkFragment)

    /**
     * 按路由配置筛选出可展示的 tab，不支持的 tab 会上报
     */
    private fun getRealTabByRouterConfig(
        entities: ConcurrentHashMap<String, MenuItem2>,
        list: List<TabEntity>
    ): List<TabViewEntity> {
        // An empty input gives a fresh empty list, and nothing is reported.
        if (list.isEmpty()) {
            return arrayListOf()
        }
        val result = arrayListOf<TabViewEntity>()
        // Keeps input order. A native tab survives only if the entity map has its code, and it
        // carries that item's locked and enabled state. Any other tab survives only if its code is
        // among the supported ids. Every rejected tab is reported with its own event name.
        list.forEach {
            if (it.api == "openNativeTab") {
                if (entities.containsKey(it.code)) {
                    entities[it.code]?.let { item ->
                        result.add(TabViewEntity(it, item.isLocked, item.isEnabled))
                    }
                } else {
                    MonitorReporter.reportErrorEvent(
                        "wrong_tab_code",
                        TAG_HOST,
                        "${it.code}- ${it.code} 本地没有这个 tab code"
                    )
                }
            } else {
                if (TabRepository.getSupportedTabIds().any { id -> id == it.code }) {
                    result.add(TabViewEntity(it))
                } else {
                    MonitorReporter.reportErrorEvent(
                        "wrong_tab_id",
                        TAG_HOST,
                        "${it.code}- ${it.name} is not supported"
                    )
                }
            }
        }
        return result
    }

    /**
     * The frequency counter is updated before the update manager is asked. Because onCreate,
     * onLoginSuccess and onSwitchRoleSuccess all call this, each of those calls counts toward the
     * five-minute tally.
     */
    private fun handleJmUpgradeWithMonitoring(activity: Activity) {
        // 统计自动检查升级频率
        monitorFrequentUpgradeCheck(BaseInfoHelper.getAppVersionName())
        // 执行正常的自动升级检查
        jmUpdateManager.checkUpgradeAndPop(this)
    }

    /**
     * Order matters. Tabs and firstTabId must exist before the views are bound and selected, and
     * the host stub must be inflated before fragments load into fragment_container. Click and save
     * listeners are attached only after the initial selection.
     */
    private fun initAllData(isRecreate: Boolean) {
        var (cachedTabs, allTabs) = initTab()
        // initData also sets firstTabId. The placeholder appended to the full list next has an
        // empty code and api, so initFragments skips it and it never gets a fragment.
        val (buildEntities, tabEntityList, fullTabEntityList) = initData(cachedTabs, allTabs)
        //append more view
        fullTabEntityList.add(
            TabViewEntity(
                TabEntity("", "", null, null, 1)
            )
        )

        //init tab view
        binding.container.bindViews(binding, tabEntityList, fullTabEntityList)

        //tab bar is exposure
        tabExposurePoint(tabEntityList)

        //change default selected tab
        firstTabId?.let { binding.container.selectTab(it) }

        //data listening to update progress status flag
        setDataChangeListener()

        //init hostFragment
        val hostReady = initHostFragment(isRecreate)
        // initHostFragment returns true in both of its branches, so the fragment setup and the
        // tab-click fragment handling below always run.
        if (hostReady) {
            //init other module's fragments
            val mFragments = initFragments(tabEntityList, fullTabEntityList, buildEntities)
            // When firstTabId has no fragment, currentFragment is left as it was. On the first run
            // it falls back to the first loaded fragment.
            fragmentHashMap[firstTabId]?.let { currentFragment = it }
            // If no tab resolves to a fragment, nothing is loaded and currentFragment keeps
            // whatever value it had.
            if (mFragments.isNotEmpty()) {
                if (!this::currentFragment.isInitialized) currentFragment = mFragments[0]
                // indexOfFirst reads currentFragment. If it holds a fragment not in the list,
                // index 0 is used.
                val firstFragmentIndex =
                    mFragments.indexOfFirst { it == currentFragment }.let { if (it == -1) 0 else it }
                // Adds every fragment to fragment_container and shows the one at the index. For
                // example, with fragments [home, message, mine] and currentFragment set to
                // message, index 1 is shown.
                loadMultipleRootFragment(
                    R.id.fragment_container,
                    firstFragmentIndex,
                    *mFragments.toTypedArray()
                )
            }
        }

        // Padding follows the tab whose code equals firstTabId, or otherwise the first visible
        // tab.
        checkBottomPadding(
            tabEntityList.firstOrNull { it.tabEntity.code == firstTabId } ?: tabEntityList[0]
        )

        //tab item selected
        binding.container.tabClickListener = (object : TabSelectionListener {
            // Runs analytics, then tap handling, then the fragment or route switch, then the
            // padding update. currentFragment still holds the previous tab while the tap handling
            // runs.
            override fun onTabSelected(
                position: Int,
                pageEntity: TabViewEntity,
                isExpand: Boolean
            ) {
                // Analytics run on a background dispatcher. Tab position is reported as 1-based,
                // so position 0 is sent as tab_pos 1. The growth tab sends an extra page event for
                // C accounts.
                lifecycleScope.launch(Dispatchers.Default) {
                    val name = pageEntity.tabEntity.name.orEmpty()
                    if (isCAccount) {
                        DataTracker.trackPageEvent(
                            this@JmNavHostActivity,
                            if (isExpand) "jmapp_cshophomepage_2_bottombarclick" else "jmapp_cshophomepage_bottombarclick",
                            JdmaTracker.toJsonString(
                                JdmaTracker.toParamArray(
                                    TrackParam.of("tab_name", name),
                                    TrackParam.of("tab_pos", (position + 1))
                                )
                            ),
                            "jmapp_cshophomepage"
                        )
                        if (pageEntity.tabEntity.code == "jm_growth") {
                            JdmaTracker.sendEventWithPageParams(
                                this@JmNavHostActivity,
                                "AppforC_ChengZhang_DaChengZhangShouYe_DiBuCaiDanRuKou_Click",
                                null,
                                "AppforC_ChengZhang_DaChengZhangShouYe_PageView",
                                null
                            )
                        }
                    } else {
                        DataTracker.trackPageEvent(
                            this@JmNavHostActivity,
                            "jmapp_bshophomepage_bottombarclick",
                            JdmaTracker.toJsonString(
                                JdmaTracker.toParamArray(
                                    TrackParam.of(
                                        "tab_name",
                                        name
                                    )
                                )
                            ),
                            "jmapp_bshophomepage"
                        )
                    }
                }
                //record current select tab clickTime, to judge doubleTap or single tap
                if (System.currentTimeMillis() - lastRepeatTimeMillis <= 1000) {
                    // Example: clicks at 5000 ms and 5600 ms differ by 600, which is within 1000,
                    // so the fragment gets onMainMenuDoubleClick and the timer resets to 0.
                    if (hostReady) {
                        val fragment = fragmentHashMap[pageEntity.tabEntity.code]
                        if (fragment is MainMenuActionListener) {
                            fragment.onMainMenuDoubleClick()
                        }
                    }
                    lastRepeatTimeMillis = 0L
                } else {
                    if (hostReady) {
                        val fragment = fragmentHashMap[pageEntity.tabEntity.code]
                        if (fragment is MainMenuActionListener) {
                            fragment.onMainMenuClick(fragment)
                            // showCurrentFragment runs after this check, so equality here means
                            // the tapped tab was already the visible one.
                            if (fragment == currentFragment) {
                                fragment.onMainMenuCurrentClick()
                            }
                        }
                    }
                    lastRepeatTimeMillis = System.currentTimeMillis()
                }
                if (hostReady) {
                    // Native tabs swap fragments inside this activity. Other tabs open their api
                    // with its param through MutualRouter, but only when AccessibilityChecker
                    // reports false.
                    when (pageEntity.tabEntity.api) {
                        "openNativeTab" -> {
                            pageEntity.tabEntity.code?.let {
                                if (it.isNotEmpty()) {
                                    showCurrentFragment(it)
                                }
                            }
                        }
                        else -> {
                            if (!AccessibilityChecker.isEnabled()) {
                                MutualRouter.openWithParam(
                                    this@JmNavHostActivity,
                                    pageEntity.tabEntity.api,
                                    pageEntity.tabEntity.param
                                )
                            }
                        }
                    }
                }

                // Called for every selection; checkBottomPadding ignores tabs that are not native.
                checkBottomPadding(pageEntity)
            }

            override fun onTabUnselected(position: Int, pageEntity: TabViewEntity, isExpand: Boolean) {
            }
        })
        binding.container.onTabConfigSave = (object : TabListChangeListener {
            // Saving needs a network connection, and without one only a toast is shown. Local tabs
            // are saved only when the remote call succeeds with data true. Either outcome is sent
            // back to the container on the main thread, and failures are also reported.
            override fun onTabListChanged(tabList: List<TabEntity>, expandList: List<TabEntity>) {
                val networkConnected = NetworkUtils.isAnyNetworkConnected(this@JmNavHostActivity)
                if (networkConnected) {
                    lifecycleScope.launch {
                        val response = TabRepository.saveTabConfig(tabList, expandList)
                        if (response.success() && response.data == true) {
                            TabRepository.saveTabs(tabList, expandList)
                            withContext(Dispatchers.Main) {
                                binding.container.onTabConfigSaved(true)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                MonitorReporter.reportErrorEvent(
                                    "wrong_tab_edit_fail",
                                    TAG_HOST,
                                    "$tabList---$expandList"
                                )
                                binding.container.onTabConfigSaved(false)
                            }
                        }
                    }
                } else {
                    binding.container.showToast(getString(R.string.bottom_menu_no_network))
                }
            }
        })
        binding.container.maximum = 5
        // On a rebuild onResume is called directly, so the current tab selection and sense ID are
        // synced to the new fragments.
        if (isRecreate) {
            onResume()
        }
    }

    /**
     * Example: cached tabs [web tab, native home] give firstTabId = home's code. Both the visible
     * and the full tab lists are filtered with the same entity map.
     */
    private fun initData(
        cachedTabs: List<TabEntity>,
        allTabs: List<TabEntity>
    ): Triple<ConcurrentHashMap<String, MenuItem2>, List<TabViewEntity>, MutableList<TabViewEntity>> {
        val entities = EntityStateManager.getInstance().getEntities()
        val defaultOpenTab = cachedTabs.firstOrNull { it.api == "openNativeTab" }
        firstTabId = defaultOpenTab?.code ?: cachedTabs[0].code
        val tabEntities = getRealTabByRouterConfig(entities, cachedTabs)
        val localFullTabList = getRealTabByRouterConfig(entities, allTabs).toMutableList()
        return Triple(entities, tabEntities, localFullTabList)
    }

    /**
     * Walks the visible tabs and then the full list, keeping native tabs with non-empty codes
     * present in the entity map. Each one asks the router for a SupportFragment at the item's
     * label. Only non-null fragments are stored, but a route is registered either way.
     */
    private fun initFragments(
        tabEntityList: List<TabViewEntity>,
        fullTabList: List<TabViewEntity>,
        entities: ConcurrentHashMap<String, MenuItem2>
    ): MutableList<SupportFragment> {
        val tabs = mutableListOf<TabViewEntity>()
        tabs.addAll(tabEntityList)
        tabs.addAll(fullTabList)
        val activePages = tabs.filter { it.tabEntity.code.isNullOrEmpty().not() }
            .filter { it.tabEntity.api == "openNativeTab" }
        val fragments = arrayListOf<SupportFragment>()
        activePages.forEach { tabView ->
            val id = tabView.tabEntity.code
            if (!TextUtils.isEmpty(id) && id != null && entities.containsKey(id)) {
                entities[id]?.let { item ->
                    val uri = item.label
                    val fragment = Router.getServiceByUri(SupportFragment::class.java, uri)
                    if (fragment != null) {
                        fragmentHashMap[item.key] = fragment
                        fragments.add(fragment)
                    }
                    bottomBarRouterManager.addRoute(item)
                }
            }
        }
        return fragments
    }

    /**
     * On first creation this inflates the stub with the full container layout that provides
     * fragment_container. On a rebuild the view already inflated is reused.
     */
    private fun initHostFragment(isRecreate: Boolean): Boolean {
        return if (isRecreate) {
            true
        } else {
            binding.stubView.layoutResource = R.layout.include_fragment_container_full
            binding.stubView.inflate()
            true
        }
    }

    /**
     * Defaults replace the cache when it is empty or has no native home tab, and that second case
     * is reported. With routing 1, cached "jm_workstation" entries are mutated in place to
     * "jm_workstation_old" with the workstation label, so later lookups use the old key.
     */
    private fun initTab(): Pair<List<TabEntity>, List<TabEntity>> {
        var cachedTabs: List<TabEntity>
        var allTabs: List<TabEntity>
        run {
            val tabPair = TabRepository.getCachedTabs()
            cachedTabs = tabPair.first ?: emptyList()
            allTabs = tabPair.second ?: emptyList()
        }
        if (cachedTabs.isEmpty()) {
            val defaultTabPair = TabRepository.loadDefaultTabs(this)
            cachedTabs = defaultTabPair.first
            allTabs = defaultTabPair.second
            return Pair(cachedTabs, allTabs)
        }
        val hasHomeTab = cachedTabs.any {
            it.api == "openNativeTab" &&
                (it.code == "jm_workstation" || it.code == "jm_workstation_old")
        }
        if (hasHomeTab) {
            val loginHelper = AccountHelper.getLoginHelper()
            if (loginHelper != null && loginHelper.routing == 1) {
                cachedTabs.forEach { tab ->
                    if (tab.code == "jm_workstation") {
                        tab.code = "jm_workstation_old"
                        tab.name = getString(R.string.bottom_menu_jm_workstation)
                    }
                }
            }
        } else {
            MonitorReporter.reportErrorEvent(
                "tabbar_reset_default",
                TAG_HOST,
                "本地tab无首页 数据 恢复为默认数据"
            )
            val defaultTabPair = TabRepository.loadDefaultTabs(this)
            cachedTabs = defaultTabPair.first
            allTabs = defaultTabPair.second
        }
        return Pair(cachedTabs, allTabs)
    }

    /**
     * Case-insensitive; a null code matches neither literal and gives false.
     */
    private fun isHomeTabCode(code: String?): Boolean =
        code.equals("jm_workstation_old", true) || code.equals("jm_workstation", true)

    /**
     * Loads only when the "webview"/"enableHybridConfig" config flag is true, which defaults to
     * false; it runs from onAttachedToWindow.
     */
    private fun loadHybridConfig() {
        if (JmConfig.getBoolean("webview", "enableHybridConfig", false)) {
            HybridSdkInitializer.loadConfig()
        }
    }

    /**
     * 统计 5 分钟内自动升级检查的次数，达到 3 次时上报
     */
    private fun monitorFrequentUpgradeCheck(currentVersion: String?) {
        val currentTime = System.currentTimeMillis()
        val lastCheckTime = MMKV.defaultMMKV().decodeLong("frontPage_last_upgrade_check_time", 0L)
        val checkCount = MMKV.defaultMMKV().decodeInt("frontPage_upgrade_check_count", 0)
        // The 300000 ms window is measured from the previous check, because the stored time is
        // rewritten on every call. Example: checks at 0, 2 and 4 minutes give counts 1, 2 and 3.
        // The third one reports and resets the count to 0. A first-ever call reads time 0, falls
        // outside the window and stores count 1.
        if (currentTime - lastCheckTime < 300000L) {
            val newCount = checkCount + 1
            if (newCount >= 3) {
                PerfEventReporter.reportEventWithExtra(
                    "358",
                    "frontPage_frequent_upgrade_check",
                    hashMapOf(
                        "currentVersion" to (currentVersion ?: "unknown"),
                        "upgradeType" to "manual",
                        "description" to "自动升级检查在5分钟内超过${newCount}次"
                    )
                )
                MMKV.defaultMMKV().encode("frontPage_upgrade_check_count", 0)
            } else {
                MMKV.defaultMMKV().encode("frontPage_upgrade_check_count", newCount)
            }
        } else {
            MMKV.defaultMMKV().encode("frontPage_upgrade_check_count", 1)
        }
        MMKV.defaultMMKV().encode("frontPage_last_upgrade_check_time", currentTime)
    }

    /** 从首页 tab 切到其他 tab 时，重置首页的二楼状态 */
    private fun resetSecondFloorIfLeavingHome(newTag: String) {
        // The current code comes from a reverse lookup in fragmentHashMap, so a fragment missing
        // from the map gives null and counts as not home.
        if (!isHomeTabCode(tabCodeOf(currentFragment))) return // 当前不在首页
        if (isHomeTabCode(newTag)) return                      // 仍切到首页
        findHomeWorkFragment()?.resetSecondFloorForTabSwitch()
    }

    /**
     * Runs 100 ms later on the main looper. It recomputes the account flag and theme, resets
     * PWManager, then empties fragmentHashMap and removes every attached fragment before
     * initAllData(true) rebuilds them. Any exception is only printed.
     */
    private fun recreateSubViews() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                dismissProgressDialog()
                val loginHelper = AccountHelper.getLoginHelper()
                isCAccount = loginHelper != null && loginHelper.routing == 2
                if (ThemeManager.isLightThemeForRouting()) {
                    //浅色模式
                    setTheme(R.style.MainTabThemeLight)
                    BarHelper.setLightStatusBar(window, true)
                } else {
                    //深色模式
                    setTheme(R.style.MainTabTheme)
                    BarHelper.setLightStatusBar(window, false)
                }
                PWManager.reset()
                // Cleared first so tab lookups during the rebuild cannot reach fragments that are
                // about to be removed.
                fragmentHashMap.clear()
                //清理fragment
                val fragmentManager = supportFragmentManager
                fragmentManager.fragments?.takeIf { it.isNotEmpty() }?.let {
                    val transaction = fragmentManager.beginTransaction()
                    it.forEach { fragment ->
                        transaction.remove(fragment)
                    }
                    transaction.commit()
                }
                initAllData(true)
                if (binding.overlayView.visibility == View.VISIBLE) {
                    binding.overlayView.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 100L)
    }

    /**
     * 监听数据变化，更新底部 tab 的状态
     */
    private fun setDataChangeListener() {
        // Forwards entity state to the tab bar by tag. Progress and flag updates with empty tags
        // are dropped. Entity changes always update the lock mark under the item's key and ignore
        // needReload.
        EntityStateManager.getInstance().setStateListener(object : EntityStateManager.StateListener {
            override fun onProgressChanged(tag: String, percentage: Int) {
                if (tag.isNotEmpty()) {
                    binding.container.updateUnreadForTag(tag, percentage)
                }
            }

            override fun onFlagChanged(tag: String, flag: Boolean) {
                if (tag.isNotEmpty()) {
                    binding.container.updateDotForTag(tag, flag)
                }
            }

            override fun onEntityChanged(needReload: Boolean, item: MenuItem2) {
                binding.container.updateErrorForTag(item.key, item.isLocked)
            }
        })
    }

    /**
     * @decs: 展示当前的fragment
     */
    private fun showCurrentFragment(tag: String) {
        // This runs before currentFragment changes, because the check reads the tab being left. An
        // unknown tag leaves the visible fragment as it is, but the sense ID is still updated for
        // it.
        resetSecondFloorIfLeavingHome(tag)
        fragmentHashMap[tag]?.let {
            showHideFragment(
                it,
                currentFragment,
                tag
            )
            currentFragment = it
        }
        updateAIGCSenseID(tag)
    }

    private fun showHideFragment(
        showFragment: ISupportFragment,
        hideFragment: ISupportFragment,
        tag: String
    ) {
        // Delegates to the base class's two-argument overload, then tells NetworkStateMonitor
        // which tab is now shown.
        showHideFragment(showFragment, hideFragment)
        NetworkStateMonitor.getInstance().notifyTabChanged(tag)
    }

    /**
     * Linear scan of the map; returns the first key whose fragment matches, or null.
     */
    private fun tabCodeOf(fragment: SupportFragment): String? =
        fragmentHashMap.entries.firstOrNull { it.value == fragment }?.key

    /**
     * @decs: tab item 曝光点
     */
    private fun tabExposurePoint(list: List<TabViewEntity>) {
        // Runs only for C accounts with a non-empty list, on a background dispatcher. Tab names
        // are joined with commas, so ["Home", "Message"] is sent as "Home,Message".
        lifecycleScope.launch(Dispatchers.Default) {
            if (list.isEmpty()) return@launch
            if (!isCAccount) return@launch
            val builder = StringBuilder()
            list.forEachIndexed { index, item ->
                if (index > 0) builder.append(",")
                builder.append(item.tabEntity.name)
            }
            JdmaTracker.sendExposureWithPage(
                this@JmNavHostActivity,
                "jmapp_cshophomepage_bottombarexposure",
                arrayOf(TrackParam.of("tab_names", builder.toString())),
                "mapp_me_homepage",
                null
            )
        }
    }

    /**
     * 设置当前的Sense ID
     * @param code 当前界面的tag
     */
    private fun updateAIGCSenseID(code: String) {
        // Old and new codes of the home and mine tabs map to the same sense type. Any other code,
        // such as a web tab's, clears it with null.
        when (code) {
            "jm_service" -> {
                AigcViewSwitchHelper.switchSenseType(SenseType.SERVICES)
            }

            "jm_workstation", "jm_workstation_old" -> {
                AigcViewSwitchHelper.switchSenseType(SenseType.HOME)
            }

            "jm_message" -> {
                AigcViewSwitchHelper.switchSenseType(SenseType.CHAT)
            }

            "jm_growth" -> {
                AigcViewSwitchHelper.switchSenseType(SenseType.GROWTH)
            }

            "jm_mine", "jm_mine_old" -> {
                AigcViewSwitchHelper.switchSenseType(SenseType.ME)
            }

            else -> {
                AigcViewSwitchHelper.switchSenseType(null)
            }
        }
    }

    override fun isNeedDarkFont(): Boolean {
        return ThemeManager.isLightThemeForRouting()
    }

    /**
     * Nothing happens until the user confirms; cancel has no handler. On confirm the chat service
     * clears unread for the pin, and then the message category model marks all as read if that
     * service is registered.
     */
    override fun clearUnreadAll(service: ChatService, pin: String) {
        DialogHelper.showConfirmDialog(
            this,
            false,
            "全部标记已读",
            "将当前账号下的会话及系统消息标为已读，请确认后操作",
            "确定",
            "取消",
            { _ ->
                service.cleanUnread(this, pin)
                JmAppProxy.getService(MessageCategoryModel::class.java)?.markAllRead()
            },
            null
        )
    }

    /**
     * Creates the binding that every other binding access in this class depends on.
     */
    override fun getLayoutView(): View {
        binding = ActivityNavHostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun needNavgationBar(): Boolean {
        return false
    }

    /**
     * Walks the registered tab routes by index and stops at the first router that matches. A match
     * returns true even when the handler is disabled, and a missing handler returns false. For
     * "jm_mtt", the uri's "id" param (default 0) is posted on the sub-tab scroll tag, so id=7
     * posts 7.
     */
    override fun match(context: Context?, uri: Uri?): Boolean {
        val size = bottomBarRouterManager.routes.size()
        for (i in 0 until size) {
            val key = bottomBarRouterManager.routes.keyAt(i)
            val router = bottomBarRouterManager.routes[key] as UriMatchRouter
            val isMatch = router.match(context, uri)
            if (isMatch) {
                //获取对应路由的routeHandler
                val routeHandler = router.getRouteHandler(key) ?: return false
                val handler = routeHandler as RouteRegistry.TabRouteHandler
                val bean = handler.bean
                //查找是否有需要置顶的子tab
                if (handler.enabled && bean != null) {
                    if (StringUtils2.isEmpty(bean.key).not()) {
                        if ("jm_mtt" == bean.key) {
                            val id = MathUtils.getIntParam(uri, "id", 0)
                            //通知到置顶子tab
                            RxBus2.getInstance().post(id, "RXBUS_TAG_SCROLL_SUB_TAB")
                        }
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Hybrid config loading is deferred until the window is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        loadHybridConfig()
    }

    /**
     * Registered back callbacks take precedence. Otherwise the task moves to the back so this
     * activity stays alive. If that throws, a home-screen intent is started instead.
     */
    override fun onBackPressedSupport() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            try {
                moveTaskToBack(true)
            } catch (e: Throwable) {
                val i = Intent("android.intent.action.MAIN")
                i.addCategory("android.intent.category.HOME")
                startActivity(i)
            }
        }
    }

    /**
     * The theme is chosen before super.onCreate and the no-title feature is requested before any
     * content is set, so both apply to the inflated layout. Tab setup runs before the privacy
     * dialog, upgrade check and guidance request.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        StartUpTrace.recordActivityOnCreateStart("com.jd.jmworkstation.activity.JmNavHostActivity")
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (ThemeManager.isLightThemeForRouting()) {
            //浅色模式
            setTheme(R.style.MainTabThemeLight)
        } else {
            //深色模式
            setTheme(R.style.MainTabTheme)
        }
        super.onCreate(savedInstanceState)
        JmDragMonitorHelper.onFunctionStart(this, TAG_HOST, "onCreate")
        HotfixHelper.initChappie()
        HotfixHelper.requestPatch()

        initAllData(isRecreate = false)

        PrivacyDialog.showIfNotAccepted(this)
        if (KeyboardHeightHelper.hasNavigationBar(this)) {
            KeyboardHeightHelper.attachTo(findViewById(android.R.id.content))
        }
        // Registration runs on a background dispatcher, while the enter-main notification is sent
        // synchronously right after.
        lifecycleScope.launch(Dispatchers.Default) {
            NetworkStateMonitor.getInstance().addObserver(this@JmNavHostActivity)
            NetworkStateMonitor.getInstance().addRouteMatcher(this@JmNavHostActivity)
        }
        NetworkStateMonitor.getInstance().notifyEnterAppMain(this)
        // the me module's shake feedback listens while a signed-in account is in the app
        Router.getServiceByUri(ShakeControl::class.java, CommonRoutes.SHAKE_INTERFACE)?.startShake()
        // upgrade check
        handleJmUpgradeWithMonitoring(this)

        // The status bar icon style is set from the same theme check that chose the theme above.
        if (ThemeManager.isLightThemeForRouting()) {
            BarHelper.setLightStatusBar(window, true)
        } else {
            BarHelper.setLightStatusBar(window, false)
        }
        val guidance = bottomBarAIGCViewModel.guidanceLiveData
        // The observer is tied to this activity's lifecycle. Null beans are ignored, and the
        // callback passed to showGuidance records the bubble type as "not remind".
        guidance.observe(this) { bean: GuidanceViewBean? ->
            if (bean != null) {
                binding.container.showGuidance(bean) {
                    bottomBarAIGCViewModel.getDailyNewsNotRemind(bean.bubbleType)
                }
            }
        }
        bottomBarAIGCViewModel.getGuidance()
        JmDragMonitorHelper.onFunctionEnd(this, TAG_HOST, "onCreate", true)
        PerfMonitor.getInstance().onRender(this, "com.jd.jmworkstation.activity.JmNavHostActivity")
    }

    /**
     * Unregisters from RxBus2 before super.onDestroy, then detaches from NetworkStateMonitor,
     * clears its current tab with null and resets the shared state managers.
     */
    override fun onDestroy() {
        RxBus2.getInstance().unregister(this)
        super.onDestroy()
        NetworkStateMonitor.getInstance().removeObserverAsync(this)
        NetworkStateMonitor.getInstance().removeRouteMatcher(this)
        NetworkStateMonitor.getInstance().notifyTabChanged(null)
        EntityStateManager.getInstance().reset()
        //曝光
        JmExposeUtils.reset()
        // 取消监听
        UnStatusBarTintUtil.init(null)
        //Pwmanager
        PWManager.reset()
        binding.container.collapseSheet()
        JmDragMonitorHelper.cancelMonitoring()
    }

    override fun onEssentialChanged(essential: Int) {
        super.onEssentialChanged(essential)
        // Values 1 and 2 always rebuild. Value 3 rebuilds only when no saved-state cycle is
        // pending.
        when (essential) {
            1 -> {
                recreateSubViews()
            }

            2 -> {
                recreateSubViews()
            }

            3 -> {
                if (isActivityDestroying) return
                recreateSubViews()
            }
        }
    }

    /**
     * Tab interaction follows whether the home page can currently refresh.
     */
    override fun onHomeRefreshableChanged(refreshable: Boolean) {
        binding.container.setTabEnabled(refreshable)
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()

        handleJmUpgradeWithMonitoring(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                intent.getBooleanExtra("recreate", false).let {
                    if (it) {
                        recreateSubViews()
                    } else {
                        val stringExtra = intent.getStringExtra("tabName")
                        stringExtra?.let { tabName ->
                            binding.container.selectTab(tabName)
                            showCurrentFragment(tabName)
                        }
                    }
                }
                LoginModelManager.getInstance().checkLogin(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 100L)
    }

    /**
     * Clears the sense ID when leaving the foreground; onResume sets it again from the current
     * fragment.
     */
    override fun onPause() {
        super.onPause()
        binding.container.collapseSheet()
        tobackgroundTime = System.currentTimeMillis()
        //清除当前的Sense ID
        AigcViewSwitchHelper.switchSenseType(null)
    }

    /**
     * Restoring state clears the flag so later essential changes can rebuild again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        if (isActivityDestroying) {
            isActivityDestroying = false
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * When restartAppIfNeeded returns true, the login check and tab sync are skipped. The current
     * tab comes from a reverse lookup of currentFragment. Exceptions are printed and reported as
     * "romException".
     */
    override fun onResume() {
        super.onResume()
        try {
            if (isActivityDestroying) {
                isActivityDestroying = false
            }
            if (JMTcpOptimizeHelper.restartAppIfNeeded(this)) {
                return
            }
            LoginModelManager.getInstance().checkLogin(this)
            //设置当前的SenseID
            val currentEntry =
                fragmentHashMap.entries.firstOrNull { it.value == currentFragment }
            if (currentEntry != null) {
                val currentTag = currentEntry.key
                binding.container.selectTab(currentTag)
                updateAIGCSenseID(currentTag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MonitorReporter.reportEventWithDesc("romException", TAG_HOST, e.toString())
        }
    }

    /**
     * Marks a pending saved-state cycle, which blocks rebuilds for essential change 3.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        isActivityDestroying = true
        super.onSaveInstanceState(Bundle())
    }

    /**
     * A role switch runs an upgrade check that also counts toward the frequency monitor.
     */
    override fun onSwitchRoleSuccess() {
        super.onSwitchRoleSuccess()

        handleJmUpgradeWithMonitoring(this)
    }
}
