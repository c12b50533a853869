package com.jd.jm.cbench.floor.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jd.jm.cbench.floor.presenter.JmWorkFragmentInspireViewModel
import com.jd.jm.cbench.floor.presenter.JmWorkPresenter
import com.jd.jm.cbench.floor.presenter.MarketScoreViewModel
import com.jd.jm.cbench.floor.viewmodel.WorkStationViewModel
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaService
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FragmentCWorkbenchBinding
import com.jd.jm.workbench.databinding.JmuiCWorkTabBinding
import com.jd.jm.workbench.databinding.LayoutShoptaskFinishDialogBinding
import com.jd.jm.workbench.floor.contract.JmWorkContract
import com.jd.jm.workbench.floor.entity.FloorParam
import com.jd.jm.workbench.floor.entity.Nav
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean
import com.jd.jm.workbench.floor.model.PageConfigRepository
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity
import com.jd.jm.workbench.ui.widget.PopupAdWindow
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jd.jmworkstation.view.TabLayout
import com.weltetia.sdk.perfmonitor.PerfMonitor
import com.jm.performance.JmConfig
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.clickWithTrigger
import com.obdanor.ability.multimessage.GetMultiStoreDsmHelper
import com.obdanor.ability.multimessage.MultiStoreUnread
import com.obdanor.ability.multimessage.StatusChangeListener
import com.obdanor.app.arch.common.JmGuildDialog
import com.obdanor.arch.compose.JmComposeContainer
import com.obdanor.arch.window.PWManager
import com.obdanor.entity.JmSurveyQuestionResponseTh
import com.obdanor.login.db.JMUserInfoViewModel
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinRoleUserInfo
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.login.db.entity.RoleInfoNew
import com.obdanor.login.db.entity.RoutingEntity
import com.obdanor.login.helper.ShopTaskStatusManager
import com.obdanor.mutual.MutualRouter
import com.obdanor.redirect.ProtocolResolver
import com.obdanor.router.service.UserInfoService
import com.obdanor.scan.ScanUtil
import com.obdanor.search.PromotionWordInfo
import com.obdanor.theme.ThemeManager
import com.obdanor.theme.ThemeTint
import com.meltatix.account.AccountHelper2
import com.meltatix.base.fragment.JMBaseFragment
import com.meltatix.helper.FragmentHelper
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.JumpAgreement2
import com.meltatix.utils.PageTraceHelper
import logging.Logger2
import app.account.UserInfo2
import advert.AdvertPopupViewBean
import home.HomeRefreshCallback
import mainmenu.MainMenuActionListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import workbench.WorkbenchListener
import workbench.WorkbenchNotifier
import animation.listener.AnimatorListenerAdapter2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import floor.FloorCallback
import floor.FloorItem
import routing.RoutingLiveData
import app.workbench.WorkbenchTracker
import java.io.File
import java.util.HashMap
import java.util.Random
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Registered with the router as a Fragment service under this path. The listener interfaces let
 * the presenter, the main menu, the workbench notifier, the floors and the multi-store unread
 * helper call back into this fragment.
 */
@DorsaLiaService(interfaces = [Fragment::class], path = "/JmWorkbenchModule/CWorkFragment")
class JmWorkFragment : JMBaseFragment<JmWorkPresenter>(), JmWorkContract.JmWorkView, MainMenuActionListener, WorkbenchListener, FloorCallback, StatusChangeListener {

    /**
     * Codes for changeUI. currentUIType starts at 0, which matches none of them, so the first
     * changeUI call always applies its layout.
     */
    private companion object {
        const val UI_NO_DATA = 1
        const val UI_ERROR = 2
        const val UI_NORMAL = 3
    }

    /**
     * Replaced by a new FrameLayout in each createFloors and inserted into floorContainer before
     * the first settable floor. It holds either the real tab row or the empty placeholder that
     * initTab builds.
     */
    private var navContainer: FrameLayout? = null
    /**
     * Reset whenever navContainer is replaced, so the layout-change listener that resyncs the
     * pinned tab row is added once per container.
     */
    private var navLayoutListenerAdded = false
    /**
     * One Nav per settable floor, in floor order. Cleared in createFloors and filled by
     * loadEachFragment, and its isShow flags are updated by initTab and updateSingleTab.
     */
    private val navList = mutableListOf<Nav>()
    /**
     * Replaced on each initTab. Its tabs are added in the same order as fakeTabLayout's, so a
     * position in one row is the same floor in the other.
     */
    private var realTabLayout: TabLayout? = null
    private var badgeReal: View? = null
    private var badgeFake: View? = null
    /**
     * Last red-point value from the view model, kept so initTab can apply it to the badges it has
     * just inflated.
     */
    private var showRemind = false
    /**
     * Read from a dimension in initView. It is subtracted in every floor-offset calculation so
     * that a floor lands below the toolbar.
     */
    private var topMargin = 0
    /**
     * A fixed pixel value set in initView. onScrollChanged adds it to the threshold past which the
     * scroll background switches to bgColor.
     */
    private var themeImageHeight = 0
    /**
     * Two dp of tolerance used by syncFakeTabWithRealTab when comparing the real tab row's top
     * with the header's bottom.
     */
    private var fakeTabHysteresisPx = 0
    /**
     * Last value sent to HomeRefreshCallback. dispatchHomeRefreshable only calls the activity when
     * the value changes.
     */
    private var lastRefreshable = false
    private lateinit var viewModel: WorkStationViewModel
    /**
     * Theme color "workBgColor_c" when it parses, otherwise the local main background color. It is
     * applied once the content has scrolled past the header.
     */
    private var bgColor = 0
    private lateinit var dialogViewModel: JmWorkFragmentInspireViewModel
    /**
     * Set by createFloors and cleared in onDestroyView. refresh does nothing while this is false.
     */
    private var isFirstFloorCreated = false
    /**
     * Floor view id to scroll back to the next time initTab rebuilds the tabs. 0 means none, and
     * initTab sets it back to 0 after using it.
     */
    private var lastCheckedId = 0
    /**
     * Holds one of the UI_ codes, or 0 before the first call to changeUI.
     */
    private var currentUIType = 0
    /**
     * Set when floors arrive while the fragment is not visible. consumePendingFloorRecreate clears
     * it before building, so floors are built once per arrival.
     */
    private var isNeedRecreate = false
    /**
     * Becomes true on the first pause, so the market score prompt in onFragmentResume only appears
     * on later resumes, not the first one.
     */
    private var isViewResume = false
    /**
     * Main-looper handler for the delayed floor build. Its pending runnable is removed in
     * onDestroyView.
     */
    private val createFloorsDelayHandler = Handler(Looper.getMainLooper())
    /**
     * The one pending delayed build. A new request removes it first, so only the latest floor list
     * is built.
     */
    private var createFloorsRunnable: Runnable? = null
    @JvmField
    var binding: FragmentCWorkbenchBinding? = null
    /**
     * Makes onFragmentResume call bindInspireView only on the first resume. Later calls come from
     * the "RXBUG_TAG_UPDATA_INFO" bus event.
     */
    private var lyResumeInit = false
    /**
     * Account drop window returned by the login service. onDestroy dismisses it through the same
     * service.
     */
    private var popupWindow: PopupWindow? = null
    // 是否包含商品发布引导楼层
    private var containsProductPublishGuide = false
    /**
     * Set at once when the account window opens or closes, and set again when the arrow animation
     * ends.
     */
    private var isAccountWindowShowing = false
    /**
     * True while the arrow rotates. Title-area clicks are ignored during that time.
     */
    private var isWindowAnimating = false
    private var bottomEmpty = true
    /**
     * Pull-to-refresh handler. It does nothing once the fragment is detached; otherwise it reloads
     * floor data with false, where the first load in initView passes true.
     */
    private val onRefreshListener = OnRefreshListener { _ ->
        if (!isAdded) {
            return@OnRefreshListener
        }
        forceRefresh()
    }

    /**
     * Looked up in floorContainer right after the fallback waterfall floor is added.
     */
    private var topHeaderRoot: View? = null
    /**
     * Routing change received while the fragment was not visible. onFragmentResume replays it once
     * and then clears it.
     */
    private var savedRoutingEntity: RoutingEntity? = null
    /**
     * True while a follow-up pinned-tab sync is posted, so that repeated requests within one frame
     * add only one posted sync.
     */
    private var fakeTabSyncPosted = false

    /**
     * The floor's view id is stored as the tab tag. Tab selection and getFloorTop use it to find
     * the floor view inside floorContainer.
     */
    private fun addNavTab(tabLayout: TabLayout, nav: Nav) {
        val tab = tabLayout.newTab()
        tab.setTag(nav.floorId)
        tab.text = nav.name
        tabLayout.addTab(tab)
    }

    /**
     * Shared by both tab rows. When the user taps a tab, it selects the same position in the other
     * row and scrolls the content to that tab's floor.
     */
    private val tabSelectedListener: TabLayout.TabSelectedListener = object : TabLayout.TabSelectedListener {
        override fun onTabSelected(tab: TabLayout.TabItem) {
            try {
                // Swaps in the listener that only forwards scroll events, so the scroll this
                // method triggers does not run onScrollChanged's own tab selection. The full
                // listener is put back in the posted block below.
                binding?.nestScrollView?.setOnScrollChangeListener(emptyScrollChangeListener)
                // Both tab rows are cleared first, and the listener is detached while the matching
                // index is selected on each row so the selection does not fire this listener again.
                binding?.fakeTabLayout?.clearSelection()
                realTabLayout?.clearSelection()
                // A position outside either row's tab count ends here before any tab is selected.
                if (tab.position < 0) {
                    return
                }
                val fakeTab = binding?.fakeTabLayout
                if (fakeTab != null && tab.position >= fakeTab.tabCount) {
                    return
                }
                if (tab.position >= (realTabLayout?.tabCount ?: 0)) {
                    return
                }
                binding?.fakeTabLayout?.removeOnTabSelectedListener(this)
                realTabLayout?.removeOnTabSelectedListener(this)
                val fakeItem = binding?.fakeTabLayout?.getTabAt(tab.position)
                fakeItem?.let { if (!it.isSelected) it.select() }
                val realItem = realTabLayout?.getTabAt(tab.position)
                realItem?.let { if (!it.isSelected) it.select() }
                binding?.fakeTabLayout?.addOnTabSelectedListener(this)
                realTabLayout?.addOnTabSelectedListener(this)
                // Only Int tags lead to a scroll. addNavTab always stores the floor view id as the
                // tag.
                val floorId = tab.tag
                if (floorId is Int) {
                    val floorView = binding?.floorContainer?.findViewById<View>(floorId) ?: return
                    // Example: floor top 1200, nav container height 120, topMargin 150 gives a
                    // scroll target of 930.
                    val offset = floorView.top - (navContainer?.height ?: 0) - topMargin
                    binding?.nestScrollView?.scrollTo(0, offset)
                    // Posted so that the pinned-row sync and the listener swap run after the
                    // scrollTo above has been applied.
                    binding?.nestScrollView?.post {
                        requestFakeTabSync()
                        binding?.nestScrollView?.setOnScrollChangeListener(scrollChangeListener)
                    }
                    binding?.fakeTabLayout?.addOnTabSelectedListener(this)
                    realTabLayout?.addOnTabSelectedListener(this)
                }
            } catch (_: Exception) {
            }
        }

        override fun onTabUnselected(tab: TabLayout.TabItem) {}
        override fun onTabReselected(tab: TabLayout.TabItem) {}
    }

    /**
     * Opens the floor settings compose page. It remembers the selected floor so the next initTab
     * can scroll back to it, then clears the red badge.
     */
    private fun goFloorSetting() {
        val activity = activity ?: return
        JmComposeContainer.openPage(activity, "com.jd.jm.cbench.activity.FloorSettingPage", null)
        val selectedTabPosition = realTabLayout?.selectedTabPosition ?: -1
        // Position 0 is excluded, so a selected first tab leaves lastCheckedId at 0 and initTab
        // will not scroll back.
        if (selectedTabPosition > 0) {
            val tab = realTabLayout?.getTabAt(selectedTabPosition)
            val floorId = tab?.tag
            if (floorId is Int) { // 设置需要跳转的id
                lastCheckedId = floorId
            }
        }
        requestRemindGone()
    }

    /**
     * Rebuilds both tab rows from navList. It creates a new real tab row inside navContainer or,
     * when no floor is shown, an empty placeholder, and can scroll back to a floor saved earlier.
     */
    private fun initTab() {
        if (navList.isEmpty()) {
            WorkbenchTracker.reportEvent("no_nav_floor", "workbench_c", "楼层导航一个都没有")
            return
        }
        // Each nav takes the real show flag of the repository item with the same code. A nav with
        // no matching item keeps its current isShow.
        val floorItems = PageConfigRepository.getInstance().getItems()
        if (!floorItems.isNullOrEmpty()) {
            for (nav in navList) {
                run {
                    val floorItem = floorItems.firstOrNull { it.code() == nav.floorCode }
                    if (floorItem != null)
                        nav.isShow = floorItem.getRealShow()
                }
            }
        }
        navContainer?.removeAllViews()
        binding?.fakeTabLayout?.removeAllTabs()
        val height = resources.getDimensionPixelSize(R.dimen.jd_flh_105dp)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        // A new tab binding is inflated on every call. The old row is dropped by removeAllViews
        // above, and the field now points at the new one.
        val tabBinding = JmuiCWorkTabBinding.inflate(layoutInflater, navContainer, false)
        val realTabLayout = tabBinding.tabLayout
        this@JmWorkFragment.realTabLayout = realTabLayout
        realTabLayout?.clearSelection()
        binding?.fakeTabLayout?.clearSelection()
        tabBinding.floorSettingButton.setOnClickListener { goFloorSetting() }
        binding?.floorSettingButton?.setOnClickListener { goFloorSetting() }
        badgeReal = tabBinding.badge
        badgeFake = binding?.fakeBadge
        // Badges were just replaced, so the stored red-point state is applied to the new views.
        setRemind(showRemind)
        //按照配置生成楼层tab
        var showNormal: Boolean
        run {
            showNormal = false
            // When the layout is missing, the event is reported and the method returns with
            // navContainer emptied.
            if (realTabLayout == null) {
                WorkbenchTracker.reportEvent(
                    "tab_init_error",
                    "workbench_c",
                    "realTabLayout is null"
                )
                return
            }
            for (nav in navList) {
                if (nav.isShow) {
                    // The buzz floor's tab is left out while the view model reports a data error.
                    // The dataError observer in initView calls initTab again when that changes.
                    if (R.id.cw_nav_buzz == nav.floorId) {
                        if (viewModel.dataError.value == true) {
                            continue
                        }
                    }
                    showNormal = true
                    addNavTab(realTabLayout, nav)
                    binding?.fakeTabLayout?.let { addNavTab(it, nav) }
                }
            }
        }
        // With no visible tab, navContainer gets a 73 dp placeholder placed below topMargin, and
        // tapping it opens floor settings. No tab listeners are attached in this case.
        if (!showNormal) { //没有楼层显示空数据
            val padding = DensityUtils.dp2px(context, 73f)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                padding
            )
            val empty = layoutInflater.inflate(R.layout.layout_cwork_empty, navContainer, false)
            layoutParams.setMargins(0, topMargin, 0, 0)
            navContainer?.layoutParams = layoutParams
            empty.setOnClickListener(View.OnClickListener { goFloorSetting() })
            navContainer?.visibility = View.VISIBLE
            navContainer?.addView(empty)
            return
        } else {
            // Normal case: the container takes the 105 dp tab height with the same top margin, and
            // both rows get the shared selection listener.
            layoutParams.setMargins(0, topMargin, 0, 0)
            navContainer?.layoutParams = layoutParams
            navContainer?.visibility = View.VISIBLE
            navContainer?.addView(tabBinding.root)
            realTabLayout.addOnTabSelectedListener(tabSelectedListener)
            binding?.fakeTabLayout?.addOnTabSelectedListener(tabSelectedListener)
            // The layout listener resyncs the pinned row whenever navContainer moves or resizes.
            // The flag keeps it to one listener per container.
            if (!navLayoutListenerAdded) {
                navLayoutListenerAdded = true
                navContainer?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    requestFakeTabSync(binding?.nestScrollView?.scrollY)
                }
            }
        }
        // Scrolls back to the floor saved by goFloorSetting, but only when its tab exists and is
        // not already selected.
        if (lastCheckedId != 0) {
            var matchId = false
            for (i in 0 until realTabLayout.tabCount) {
                val itemTab = realTabLayout.getTabAt(i)
                val floorId = itemTab?.tag
                if (floorId is Int) {
                    if (itemTab != null && lastCheckedId == floorId && !itemTab.isSelected) {
                        val checkedId = lastCheckedId
                        val view = binding?.floorContainer?.findViewById<View>(checkedId)
                        // Waits 500 ms so the rebuilt floors have been laid out, then looks the
                        // floor view up again, because it may have been replaced in the meantime.
                        view?.postDelayed({
                            if (this@JmWorkFragment.view == null) return@postDelayed
                            val localView: View? = binding?.floorContainer?.findViewById(checkedId)
                            val top = navContainer?.height ?: return@postDelayed
                            if (localView != null) {
                                val offset = localView.top - top - topMargin
                                binding?.nestScrollView?.scrollTo(0, offset)
                            }
                        }, 500)
                        matchId = true
                        break
                    }
                }
            }
            //没找到楼层, 只能重头开始走
            if (!matchId) {
                // Falls back to scrolling to the first tab's floor after 200 ms, using the same
                // offset formula.
                val firstTab = realTabLayout.getTabAt(0)
                realTabLayout.postDelayed({
                    if (view == null) return@postDelayed
                    val top = navContainer?.height ?: return@postDelayed
                    val floorId = firstTab?.tag
                    if (floorId is Int) {
                        val view = binding?.floorContainer?.findViewById<View>(floorId) ?: return@postDelayed
                        val offset = view.top - top - topMargin
                        binding?.nestScrollView?.scrollTo(0, offset)
                    }
                }, 200)
            }
            //表明最后存储的楼层id已经使用完毕
            lastCheckedId = 0
        }
    }

    /**
     * Picks one hot word uniformly at random. It returns null when the list is null or empty, or
     * if the pick throws.
     */
    private fun randomKeyWord(): PromotionWordInfo? {
        try {
            val wordInfos = promotionWordList
            if (!wordInfos.isNullOrEmpty()) {
                return wordInfos[Random().nextInt(wordInfos.size)]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Set by onHotWordsGet. It can stay null until the presenter delivers words.
     */
    private var promotionWordList: List<PromotionWordInfo>? = null

    /**
     * Shared by the avatar, arrow, shop name and pin name. It is ignored while the account window
     * is open or the arrow is animating. When the login service is not found it returns without
     * opening anything.
     */
    private val onClickTitleAreaListener = View.OnClickListener {
        if (!isAccountWindowShowing && !isWindowAnimating) {
            JdmaTracker.sendClick(
                activity, "jmapp_cshophomepage_accountclick", getPageParam(),
                getPageID(), null, null
            )
            val userInfoService = Router.getServiceByUri(
                UserInfoService::class.java,
                "/LoginModule/LoginService"
            ) ?: return@OnClickListener
            // 登录切换窗
            onAccountWindowStateChanged(true)
            popupWindow = userInfoService.showDropWindow(this, binding?.toolBar?.frameLayout) {
                // Runs when the drop window closes. It refreshes unread status and rotates the
                // arrow back.
                GetMultiStoreDsmHelper.refreshUnreadStatus()
                onAccountWindowStateChanged(false)
            }
        }
    }

    /**
     * Rotates the toolbar arrow to -180 degrees when the window opens and back to 0 when it
     * closes. isWindowAnimating blocks title clicks until the rotation ends.
     */
    private fun onAccountWindowStateChanged(isShow: Boolean) {
        binding?.toolBar?.arrowView?.animate()
            ?.rotation(if (isShow) -180f else 0f)
            ?.setListener(object : AnimatorListenerAdapter2() {
                override fun onAnimationStart(animation: Animator) {
                    isWindowAnimating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAccountWindowShowing = isShow
                    isWindowAnimating = false
                }
            })
        isAccountWindowShowing = isShow
    }

    /**
     * Refreshes multi-store unread status and reloads floor data no matter what state the floors
     * are in.
     */
    private fun forceRefresh() {
        GetMultiStoreDsmHelper.refreshUnreadStatus()
        viewModel.loadFloorData(false)
    }

    /**
     * Does nothing before the first floor build. Otherwise it drops any saved tab target, reloads
     * tabs, and does a full floor reload when checkTime is true, the repository has no items, or
     * floorContainer has no children; otherwise it only refreshes data in the existing floors.
     */
    @SuppressLint("CheckResult")
    fun refresh() {
        // 楼层尚未创建时不刷新
        if (!isFirstFloorCreated) {
            return
        }
        GetMultiStoreDsmHelper.refreshUnreadStatus()
        lastCheckedId = 0
        mPresenter.loadWorkTabs()
        val isTimeValid: Boolean = mPresenter.checkTime()
        val items: List<FloorItem>? = PageConfigRepository.getInstance().getItems()
        val childCount: Int? = binding?.floorContainer?.childCount
        // A null childCount, when there is no binding, is not equal to 0, so on its own it leads
        // to the in-place refresh branch.
        if (isTimeValid || CollectionUtils2.isListEmpty(items) || childCount == 0) {
            viewModel.loadFloorData(false)
        } else {
            ThreadUtils2.runOnUiThread { refreshScroll() }
        }
        // Reports exposure one second later. bindDestroy drops the report if the fragment is
        // destroyed first.
        Observable.just(1).compose(bindDestroy())
            .delay(1, TimeUnit.SECONDS)
            .subscribe { (mPresenter as JmWorkPresenter).reportExposure() }
    }

    /**
     * Refreshes the existing floors' data and ends the pull-to-refresh animation. It does not
     * rebuild the floors.
     */
    private fun refreshScroll() {
        mPresenter.refreshFloorData()
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * The scroll view is given the refresh layout as its pull-refresh delegate. Every layout
     * change recomputes the content's minimum height.
     */
    private fun setRefreshListener() {
        binding?.refreshLayout?.setOnRefreshListener(onRefreshListener)
        binding?.nestScrollView?.setOnScrollChangeListener(scrollChangeListener)
        binding?.nestScrollView?.pullRefreshDelegate = binding?.refreshLayout
        binding?.nestScrollView?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateScrollContentMinHeight()
        }
    }

    /**
     * Posted so that sizes are measured first. It sets the scroll content's minimum height to the
     * scroll view height minus the header height, for example 1800 - 300 = 1500, and skips the
     * update when either result is not positive.
     */
    private fun updateScrollContentMinHeight() {
        val k = binding?.nestScrollView ?: return
        k.post {
            if (!isAdded || view == null) return@post
            val kHeight = k.height
            if (kHeight <= 0) return@post
            var overlayH = 0
            binding?.headerLayout?.let { overlay ->
                overlayH = overlay.height
            }
            val targetMin = kHeight - overlayH
            if (targetMin <= 0) return@post
            binding?.scrollContent?.minimumHeight = targetMin
            binding?.scrollContent?.requestLayout()
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called after the view exists. initView calls it after
     * super.initView().
     */
    @SuppressLint("CheckResult")
    private fun registerEvents() {
        viewModel.redPoint.observe(viewLifecycleOwner) { isShow: Boolean ->
            showRemind = isShow
            setRemind(isShow)
        }
        // A finished load reports the render time for this fragment to PerfMonitor.
        viewModel.loadingCallback = { complete ->
            if (complete) {
                PerfMonitor.getInstance().onRender(context, "com.jd.jm.cbench.floor.view.JmWorkFragment")
            }
        }
        // NeedRebuild rebuilds all floors, Unchanged only refreshes the existing ones and ends the
        // pull, and any other state is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state: WorkStationViewModel.UiState ->
            if (!isAdded || isDetached) {
                return@observe
            }
            when (state) {
                is WorkStationViewModel.UiState.NeedRebuild -> {
                    onPageFloorReturn(state.floors)
                }
                is WorkStationViewModel.UiState.Unchanged -> {
                    mPresenter.refreshFloorData()
                    binding?.refreshLayout?.finishRefresh()
                }
                else -> {}
            }
        }
        // Collection runs on the view's lifecycle scope, so both user-info collectors stop when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            JMUserInfoViewModel.getPinRoleUserInfoFlow().collect { roleUserInfo ->
                updateUserAvatar(roleUserInfo)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            JMUserInfoViewModel.getPinUserInfoFlow().collect { pinUserInfo ->
                setPin(pinUserInfo)
                // The shop header reads the current role from PinUserCache together with the newly
                // emitted pin user.
                setShopInfo(PinUserCache.getInstance().currentRoleUserInfo, pinUserInfo)
            }
        }
        // Registered as a sticky subscription. The refresh it triggers returns early until the
        // floors have been built.
        RxBus2.getDefault()
            .registerSticky(
                this, "RXBUS_TAG_GET_USERINFO_SUCCESS", AndroidSchedulers.mainThread(),
                object : RxBus2.RxBusConsumer<Any>() {
                    override fun onEvent(value: Any) {
                        refresh()
                    }
                }
            )
        RxBus2.getDefault().subscribe(
            this, "UPDATE_QUICK_ENTRY", AndroidSchedulers.mainThread(),
            object : RxBus2.RxBusConsumer<Any>() {
                override fun onEvent(value: Any) {
                    updateTab()
                }
            })
        // Opens search with a 1000 ms trigger interval. It attaches a random hot word when one
        // exists, and chooses AI search when config "show_ai_search" is true (the default), adding
        // a UUID_time track id in that case.
        binding?.toolBar?.searchButton?.clickWithTrigger(1000L) {
            val keyWord = randomKeyWord()
            val bundle = Bundle()
            if (keyWord != null) {
                bundle.putSerializable("JM_SEARCH_MENU_WORD_OBJ", keyWord)
            }
            val isShowAiSearch =
                JmConfig.getBoolean("showAiSearch", "show_ai_search", true)
            if (isShowAiSearch) {
                val searchContext = context
                if (searchContext != null) {
                    bundle.putSerializable(
                        "JM_SEARCH_TRACK_ID",
                        "" + UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
                    )
                    Router.buildPostcard(searchContext, "/jmSearch/JMAISearchActivity")
                        .withExtras(bundle).navigate()
                }
            } else {
                val context: Context = requireContext()
                val path = "/jmSearch/JMSearchActivity"
                Router.buildPostcard(context, path).withExtras(bundle).navigate()
            }
            // The account's belong type is sent as businessType; when it is null an empty string
            // is sent.
            val userInfo: UserInfo2? = AccountHelper2.getLoginHelper()
            val belongType = userInfo?.getBelongType()
            JdmaTracker.sendEventWithParams(activity, "search_input_click", JdmaTracker.toParamArray(TrackParam.of("businessType", belongType ?: "")))
            JdmaTracker.sendClick(activity, "jmapp_cshophomepage_searchclick", getPageParam(), getPageID(),
                null, null)
        }
        binding?.toolBar?.scanButton?.clickWithTrigger(1000L) {
            val context: Context = requireContext()
            ScanUtil.openScanPage(context, Bundle(), 0)
            JdmaTracker.sendClick(activity, "jmapp_cshophomepage_scanclick", getPageParam(), getPageID(), null,
                null)
        }
        // The no-module layout opens the workbench settings activity.
        binding?.noModuleLayout?.root?.clickWithTrigger(1000L) {
            startActivity(Intent(mContext, JMWorkSettingActivity::class.java))
        }
        binding?.loadFailLayout?.root?.clickWithTrigger(1000L) { }
        RxBus2.getDefault(
        ).subscribe(
            this, "RXBUG_TAG_UPDATA_LY", AndroidSchedulers.mainThread(),
            object :
                RxBus2.RxBusConsumer<Boolean>() {
                override fun onEvent(
                    value: Boolean
                ) {
                    binding?.lyNoticeView?.setVisibleFromCache(value)
                }
            })
        RxBus2.getDefault()
            .subscribe(
                this,
                "RXBUG_TAG_UPDATA_INFO",
                AndroidSchedulers.mainThread(),
                object : RxBus2.RxBusConsumer<Boolean>() {
                    override fun onEvent(value: Boolean) {
                        mPresenter.bindInspireView(requireContext(), dialogViewModel)
                    }
                })
        // While the product-publish guide floor is present, the four data floors are hidden and
        // set to their empty UI, and the operation floor is forced visible.
        RxBus2.getDefault()
            .subscribe(
                this,
                "floor_publish_bind_exp_update",
                AndroidSchedulers.mainThread(),
                object : RxBus2.RxBusConsumer<Boolean>() {
                    override fun onEvent(value: Boolean) {
                        // 有商品发布引导时隐藏数据楼层
                        containsProductPublishGuide = value
                        showDataFloor(!value)
                        binding?.floorContainer?.findViewById<View>(R.id.cw_nav_operation)?.visibility =
                            View.VISIBLE
                    }
                })
        setRefreshListener()
    }

    /**
     * Applies the same visibility to each of the four data floor codes listed.
     */
    private fun showDataFloor(show: Boolean) = listOf(
        "shop_operation_data_pop",
        "shop_operation_data_app",
        "spread_data_app_factory",
        "operating_data_app"
    ).forEach { floorCode ->
        this@JmWorkFragment.updateSecondFloorVisibility(show, floorCode)
    }

    /**
     * Codes with no repository item or no view in floorContainer are skipped. The floor fragment's
     * UI is switched only when the fragment is attached and has a view.
     */
    private fun updateSecondFloorVisibility(show: Boolean, code: String) {
        val item = PageConfigRepository.getInstance().findItemByCode(code) ?: return
        val floorView = binding?.floorContainer?.findViewById<View>(item.viewId()) ?: return
        floorView.visibility = if (show) View.VISIBLE else View.GONE
        val fragment = item.fragment()
        if (!fragment.isAdded || fragment.view == null) return
        val floorBase = fragment as? FloorBaseView<*> ?: return
        if (show) {
            floorBase.onNormalUI()
        } else {
            floorBase.onEmptyUI()
        }
    }

    /**
     * Switches the background past a threshold, syncs the pinned tab row, and selects the tab
     * whose floor range contains scrollY. The scroll is then forwarded to the refreshable and
     * floor callbacks even if that part throws.
     */
    private fun onScrollChanged(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        try {
            val realTab = realTabLayout
            val navC = navContainer
            if (navC != null && realTab != null) {
                if (realTab.childCount != 0) {
                    // Example: navContainer top 400, topMargin 150 and themeImageHeight 849 switch
                    // the background at scrollY above 1399.
                    if (scrollY > navC.top + topMargin + themeImageHeight) {
                        binding?.nestScrollView?.setBackgroundColor(bgColor)
                    } else {
                        binding?.nestScrollView?.setBackgroundResource(R.drawable.bg_c_header)
                    }
                    requestFakeTabSync(scrollY)
                    val count = realTab.tabCount
                    var selected = 0
                    // Floor tops [0, 800, 1500] with scrollY 900 select index 1, and scrollY 1600
                    // selects the last tab. When no range matches, index 0 stays selected.
                    for (i in 0 until count) {
                        val item = getFloorTop(i)
                        if (i == count - 1) {
                            // 如果scrollY还没有超过顶部，则不会有tab被选中，只会选中第一个，所以要加个判断
                            if (scrollY < item) {
                                continue
                            }
                        } else {
                            val nextItem = getFloorTop(i + 1)
                            if (!(item <= scrollY && scrollY < nextItem)) {
                                continue
                            }
                        }
                        selected = i
                        break
                    }
                    // Listeners are detached during selection so that choosing a tab from a scroll
                    // does not trigger a scroll to that tab.
                    realTab.removeOnTabSelectedListener(tabSelectedListener)
                    binding?.fakeTabLayout?.removeOnTabSelectedListener(tabSelectedListener)
                    realTab.getTabAt(selected)?.let { item ->
                        if (!item.isSelected) {
                            item.select()
                        }
                    }
                    binding?.fakeTabLayout?.getTabAt(selected)?.let { item ->
                        if (!item.isSelected) {
                            item.select()
                        }
                    }
                    realTab.addOnTabSelectedListener(tabSelectedListener)
                    binding?.fakeTabLayout?.addOnTabSelectedListener(tabSelectedListener)
                }
            }
        } catch (_: Exception) {
        }
        dispatchHomeRefreshable(scrollView, scrollY)
        dispatchScrollCallbacks(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    // 获取tab项所在楼层的top值，因为需要判断滑动的是哪一层楼, 主动切换楼层时也会用到
    private fun getFloorTop(position: Int): Int {
        var floorTop = -1
        try {
            val tabItem = realTabLayout?.getTabAt(position)
            val floorId = tabItem?.tag
            if (floorId is Int) {
                val floorView = binding?.floorContainer?.findViewById<View>(floorId) ?: return -1
                floorTop = floorView.top - (navContainer?.height ?: 0) - topMargin * 2
            }
        } catch (_: Exception) {
        }
        return floorTop
    }

    /**
     * Used while a tab tap is scrolling. It only forwards events to the floors and does not change
     * the tab selection.
     */
    private val emptyScrollChangeListener =
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            dispatchScrollCallbacks(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

    private val scrollChangeListener =
        NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        }

    /**
     * When the toolbar has exactly the 70 dp height, BarHelper's callback sets its top margin to
     * 0.
     */
    private fun initStatusBar() {
        val statusBar: RelativeLayout.LayoutParams? =
            binding?.toolBar?.frameLayout?.layoutParams as? RelativeLayout.LayoutParams
        val barHeight = resources.getDimensionPixelSize(R.dimen.rlkit_dp_70)
        if (statusBar != null && statusBar.height == barHeight) {
            activity?.let { BarHelper.getStatusBarHeight(it) { statusBar.topMargin = 0 } }
        }
    }

    /**
     * The container is added to the hierarchy before the fragment is committed so that replace can
     * find the view id. Committing now means the floor view exists before initTab and the scroll
     * offsets look it up.
     */
    private fun addFloorContainer(container: ViewGroup, viewId: Int, fragment: Fragment, layoutParams: ViewGroup.LayoutParams) {
        // The banner floor (WorkAdFloor) reads its root's params as RelativeLayout.LayoutParams.
        val currentView = if (viewId == R.id.floor_work_ad) RelativeLayout(mContext) else FrameLayout(mContext)
        currentView.id = viewId
        currentView.layoutParams = layoutParams
        container.addView(currentView)
        childFragmentManager.beginTransaction().replace(viewId, fragment).commitNowAllowingStateLoss()
    }

    /**
     * 为每个楼层创建容器并加载其 fragment，可导航的楼层收集到 [navList]，最后初始化 tab。
     */
    private fun loadEachFragment(floorItems: List<FloorItem>) {
        // tabIndex counts settable floors so that the nav container is inserted just before the
        // first one.
        bottomEmpty = true
        var tabIndex = 0
        for (item in floorItems) {
            val viewId = item.viewId()
            val fragment = item.fragment()
            val floorCode = item.code()
            if ("product_publish_guide_app" == floorCode) {
                containsProductPublishGuide = true
            }

            //可导航的楼层加入到tab
            if (item.settable()) {
                tabIndex++
                val nav = Nav()
                nav.floorCode = floorCode
                nav.name = item.name()
                nav.floorId = viewId
                nav.isShow = item.getServerShow()
                navList.add(nav)
            }

            // 导航容器放在第一个可导航楼层之前
            if (tabIndex == 1 && binding?.floorContainer?.findViewById<View?>(R.id.cw_recycler_nav) == null) {
                navContainer?.id = R.id.cw_recycler_nav
                binding?.floorContainer?.addView(navContainer)
            }

            val floorParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            floorParams.setMargins(0, 0, 0, 0)
            binding?.floorContainer?.let { addFloorContainer(it, viewId, fragment, floorParams) }
        }
        // Tabs are built only after every floor container exists, because initTab's scroll-back
        // looks up floor views by id.
        initTab()
    }

    /**
     * Moves the dialog onto the UI thread, because routing changes can come from an observer or
     * from resume.
     */
    private fun showChangeDialog() {
        ThreadUtils2.runOnUiThread { showChangeDialogImpl() }
    }

    private fun showChangeDialogImpl() {
        val activity = activity ?: return
        // A non-cancelable dialog sized by the fractions given. Confirm dismisses it and
        // relaunches the main tab activity in a new task with "recreate" set to true.
        val bindingDialog = LayoutShoptaskFinishDialogBinding.inflate(LayoutInflater.from(context), binding?.toolBar?.frameLayout, false)
        val alertDialog = JumpAgreement2.showSizedDialog(
            activity,
            bindingDialog.root,
            Gravity.CENTER,
            0.68f,
            1.0f,
            0.68f,
            1.0f
        )
        if (alertDialog != null) {
            alertDialog.show()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            bindingDialog.confirmButton.setOnClickListener {
                alertDialog.dismiss()
                val postcard = Router.buildPostcard(activity, "/JmApp/JMMainTabActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle()
                bundle.putBoolean("recreate", true)
                postcard.putExtras(bundle)
                postcard.navigate()
            }
        }
    }

    /**
     * Starts the first floor load before anything else, then sets up dimensions, colors and the
     * toolbar. Observers registered afterwards still receive the latest LiveData value, so the
     * load result is not lost.
     */
    override fun initView() {
        viewModel.loadFloorData(true)
        val resources = this.resources
        topMargin = resources.getDimensionPixelSize(R.dimen.jd_cm_50dp)
        fakeTabHysteresisPx = DensityUtils.dp2px(mContext, 2f)
        themeImageHeight = 849
        // A theme color that cannot be parsed keeps the local fallback color.
        val fixColor: String? = ThemeManager.getColor("workBgColor_c")
        var localColor: Int = ContextCompat.getColor(requireContext(), R.color.jmw_c_main_bg) // 本地兜底色
        if (fixColor != null) {
            try {
                localColor = Color.parseColor(fixColor)
            } catch (_: Exception) {
            }
        }
        bgColor = localColor
        initStatusBar()
        binding?.toolBar?.avatarView?.clickWithTrigger { onClickTitleAreaListener.onClick(it) }
        binding?.toolBar?.arrowView?.clickWithTrigger { onClickTitleAreaListener.onClick(it) }
        binding?.toolBar?.shopNameView?.clickWithTrigger { onClickTitleAreaListener.onClick(it) }
        binding?.toolBar?.pinNameView?.clickWithTrigger { onClickTitleAreaListener.onClick(it) }
        super.initView()
        registerEvents()
        mPresenter.loadWorkTabs()
        initThemeView()
        // Reports exposure one second after setup on the shared UI handler. Unlike refresh, this
        // report is not bound to the fragment's lifecycle.
        ThreadUtils2.postDelayed({ mPresenter.reportExposure() }, 1000L)
        val liveData = RoutingLiveData.routing
        // While visible, a routing change shows the relaunch dialog, a force flag reloads, and
        // anything else does a normal refresh. While hidden, only the latest entity is kept, to be
        // replayed on resume.
        liveData.observe(viewLifecycleOwner) { routingEntity: RoutingEntity ->
            if (isVisible) {
                if (routingEntity.isRoutingChanged) {
                    WorkbenchTracker.reportEvent(
                        "routing_change",
                        "workbench_c", "开店完成 工作台需要刷新"
                    )
                    showChangeDialog()
                } else if (routingEntity.isForceRefresh) {
                    forceRefresh()
                } else {
                    refresh()
                }
            } else {
                savedRoutingEntity = routingEntity
            }
        }
        // When the view model reports a network failure, it adds the fallback waterfall floor
        // under the buzz id. fallbackUsed must be exactly false, so a null value also skips it,
        // and setting it to true stops a second insert until onPageFloorReturn resets it.
        viewModel.networkSuccess.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                if (aBoolean == true) {
                    if (viewModel.fallbackUsed.value == false) {//这里只创建一次原瀑布流楼层,保底
                        try {
                            WorkbenchTracker.reportEvent(
                                "feed_error",
                                "workbench_c",
                                "成长 feed 调用失败 展示原瀑布流"
                            )
                            viewModel.fallbackUsed.value = true
                            //强制兜底的原瀑布流楼层
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            var isShow = false
                            // Takes the show flag of the "recommended_app" nav; the last match
                            // wins, and false is used when no nav matches.
                            for (nav in navList) {
                                if (nav.floorCode == "recommended_app") {
                                    isShow = nav.isShow
                                }
                            }
                            val floorParam = FloorParam(
                                "recommended_app",
                                "",
                                true,
                                "",
                                isShow,
                                false
                            ).viewID(R.id.cw_nav_buzz)
                            val fragment = JmWaterFlowFloor().assemble(floorParam)
                            layoutParams.setMargins(0, 0, 0, 0)
                            val frameLayout = FrameLayout(mContext)
                            frameLayout.id = R.id.cw_nav_buzz
                            frameLayout.layoutParams = layoutParams
                            binding?.floorContainer?.addView(frameLayout)
                            topHeaderRoot = binding?.floorContainer?.findViewById(R.id.majorTopHeader)
                            childFragmentManager.beginTransaction().replace(R.id.cw_nav_buzz, fragment)
                                .commitNowAllowingStateLoss()
                        } catch (e: Exception) {
                            Logger2.logError(Log.getStackTraceString(e))
                        }
                    }
                }
            }
        })
        // The dataError value changes whether the buzz tab is shown, so the tabs are rebuilt and
        // the content returns to the top.
        viewModel.dataError.observe(viewLifecycleOwner) {
            // 成长楼层是否可见会变更，需要同步初始化Tab
            initTab()
            binding?.nestScrollView?.scrollTo(0, 0)
        }
    }

    /**
     * Without an applied theme, the toolbar's icons, arrow and texts are set to white.
     */
    private fun initThemeView() {
        if (!ThemeManager.isThemeApplied()) {
            binding?.toolBar?.let {
                it.scanButton.setColor(Color.WHITE)
                it.searchButton.setColor(Color.WHITE)
                ThemeTint.setImageTint(it.arrowView, 0)
                it.pinNameView.setTextColor(ColorStateList.valueOf(Color.WHITE))
                it.shopNameView.setTextColor(ColorStateList.valueOf(Color.WHITE))
            }
        }
    }

    /**
     * Shows the market score prompt only on resumes after a pause. It then replays any saved
     * routing change, consumes a pending floor rebuild, and resets the second floor layout.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (isViewResume && activity != null) {
            val currentActivity = activity
            if (currentActivity != null && !currentActivity.isDestroyed) {
                MarketScoreViewModel().showMarketScore(requireActivity())
            }
        }
        initStatusBar()
        // Updates the shop task status when the view model reports a cache hit, then resets the
        // flag.
        val isDataFromRequest = viewModel.cacheHit.value == true
        if (isDataFromRequest) {
            ShopTaskStatusManager.updateStatus(false)
            viewModel.cacheHit.postValue(false)
        }
        savedRoutingEntity?.let {
            if (it.isRoutingChanged) {
                WorkbenchTracker.reportEvent(
                    "routing_change",
                    "workbench_c", "开店完成 工作台需要刷新"
                )
                showChangeDialog()
            } else if (it.isForceRefresh) {
                forceRefresh()
            } else {
                refresh()
            }
            savedRoutingEntity = null
        }
        // 楼层惊喜弹窗数据加载
        if (!lyResumeInit) {
            lyResumeInit = true
            mPresenter.bindInspireView(requireContext(), dialogViewModel)
        }
        consumePendingFloorRecreate()
        GetMultiStoreDsmHelper.refreshUnreadStatus()
        reconcileDrawerUiOnResume()
    }

    /**
     * 复位二楼层：取消动画并恢复可见与位移。
     */
    private fun reconcileDrawerUiOnResume() {
        binding?.secondFloorLayout?.animate()?.cancel()
        binding?.secondFloorLayout?.clearAnimation()
        binding?.secondFloorLayout?.visibility = View.VISIBLE
        binding?.secondFloorLayout?.translationY = 0f
    }

    /**
     * Compares the nav container's window position with the toolbar's bottom. A hidden pinned row
     * appears only when both tests pass, and a shown row stays while either passes, which keeps it
     * from flickering at the edge. Example: header bottom 300 and a tolerance of 6 px count a real
     * row top of 305 as reached.
     */
    private fun syncFakeTabWithRealTab(scrollY: Int = binding?.nestScrollView?.scrollY ?: 0) {
        val real = realTabLayout ?: return
        if (real.childCount == 0) return
        val fake = binding?.fakeTabContainer ?: return
        val scrollWork = binding?.toolBar?.frameLayout ?: return
        val navContainerLocal = navContainer ?: return
        val workLoc = IntArray(2)
        val realLoc = IntArray(2)
        scrollWork.getLocationInWindow(workLoc)
        navContainerLocal.getLocationInWindow(realLoc)
        val headerBottomY = workLoc[1] + scrollWork.height
        val realTabTopY = realLoc[1]
        val realTabReachedHeaderBottom = realTabTopY <= headerBottomY + fakeTabHysteresisPx
        val canFakeShowByScroll = scrollY >= navContainerLocal.top - topMargin
        val canUseFakeTabInCurrentFrame = if (fake.visibility == View.VISIBLE) {
            canFakeShowByScroll || realTabReachedHeaderBottom
        } else {
            canFakeShowByScroll && realTabReachedHeaderBottom
        }
        fake.translationY = 0f
        fake.visibility = if (canUseFakeTabInCurrentFrame) View.VISIBLE else View.GONE
        // The visible row drives horizontal scrolling: a shown pinned row copies its scrollX to
        // the real row, otherwise the real row's scrollX is copied to the pinned one.
        if (canUseFakeTabInCurrentFrame) {
            val m = binding?.fakeTabLayout?.scrollX ?: 0
            if (real.scrollX != m) {
                real.scrollTo(m, 0)
            }
        } else {
            val r = real.scrollX
            val mx = binding?.fakeTabLayout?.scrollX ?: 0
            if (r != mx) {
                binding?.fakeTabLayout?.scrollTo(r, 0)
            }
        }
    }

    // 将滚动事件分发给固定楼层
    private fun scrollFloors(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only items marked fixed receive the raw scroll values, and an exception is logged rather
        // than thrown.
        try {
            val items = PageConfigRepository.getInstance().getItems()
            if (items != null) {
                for (item in items) {
                    if (item.isFixed()) {
                        item.onScrollChanged(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logError(e.message)
        }
    }

    /**
     * Every event goes to the fixed floors. When the view cannot scroll down any further, every
     * repository item also gets onScrollAttached, once for each scroll event at the bottom.
     */
    private fun dispatchScrollCallbacks(scrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        scrollFloors(scrollView, scrollX, scrollY, oldScrollX, oldScrollY)
        val canScrollVertically = scrollView.canScrollVertically(1)
        val items = PageConfigRepository.getInstance().getItems()
        if (!canScrollVertically && items != null) {
            for (item in items) {
                item.onScrollAttached(scrollView)
            }
        }
    }

    /**
     * Refreshable becomes true once scrollY exceeds one viewport; with a height of 1800 that
     * happens from scrollY 1801. A view with zero height counts as false.
     */
    private fun dispatchHomeRefreshable(scrollView: NestedScrollView, scrollY: Int) {
        val viewHeight = scrollView.height
        val newRefreshable = if (viewHeight > 0) scrollY > viewHeight else false
        if (newRefreshable == lastRefreshable) return
        lastRefreshable = newRefreshable
        (activity as? HomeRefreshCallback)?.onHomeRefreshableChanged(lastRefreshable)
    }

    /**
     * Syncs at once with the given or current scrollY, then once more after layout using the
     * scrollY at that time. Calls made before the posted sync runs share that one follow-up.
     */
    private fun requestFakeTabSync(scrollYInput: Int? = null) {
        val scrollY = scrollYInput ?: (binding?.nestScrollView?.scrollY ?: 0)
        syncFakeTabWithRealTab(scrollY)
        if (fakeTabSyncPosted) return
        fakeTabSyncPosted = true
        binding?.nestScrollView?.post {
            fakeTabSyncPosted = false
            //这里需要再次校验一下滑动的scrollY, 因为此时scrollY已经改变了
            val scrollY = binding?.nestScrollView?.scrollY ?: 0
            syncFakeTabWithRealTab(scrollY)
        }
    }

    /**
     * Public reset used on tab switches. Besides restoring the second floor layout like the resume
     * reset, it also shows the search and scan buttons again.
     */
    fun resetSecondFloorForTabSwitch() {
        binding?.secondFloorLayout?.animate()?.cancel()
        binding?.secondFloorLayout?.clearAnimation()
        binding?.secondFloorLayout?.visibility = View.VISIBLE
        binding?.secondFloorLayout?.translationY = 0f
        binding?.toolBar?.searchButton?.visibility = View.VISIBLE
        binding?.toolBar?.scanButton?.visibility = View.VISIBLE
    }

    /**
     * Callback from the multi-store unread helper. It is ignored once the view is gone; INVISIBLE
     * keeps the dot's space in the toolbar.
     */
    override fun onStatusChanged(
        isDressedUp: Boolean, multiStoreUnread: List<MultiStoreUnread>?
    ) {
        if (view == null) {
            return
        }
        binding?.toolBar?.unreadDot?.visibility = if (isDressedUp) View.VISIBLE else View.INVISIBLE
    }

    private fun stopRefresh() {
        binding?.refreshLayout?.finishRefresh()
    }

    /**
     * Both badges use INVISIBLE rather than GONE, so the tab row layout does not shift when the
     * badge toggles.
     */
    private fun setRemind(isShow: Boolean) {
        badgeReal?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        badgeFake?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Clears the network-failure and fallback flags asynchronously. A non-empty list is stored and
     * built after a delay when visible, or marked for rebuild when not; an empty list shows the
     * no-data layout.
     */
    private fun onPageFloorReturn(items: CopyOnWriteArrayList<FloorItem>) {
        if (!isAdded || view == null) return
        stopRefresh()
        viewModel.networkSuccess.postValue(false)
        viewModel.fallbackUsed.postValue(false)
        if (CollectionUtils2.isListNotEmpty(items)) {
            PageConfigRepository.getInstance().setItems(items)
            if (isVisible) {
                // The error flag is computed from this list, which is known to be non-empty, so
                // the UI switches to normal at once while the floors are built 300 ms later.
                applyFloorUi(createFloorsDelay(items), items.size)
            } else {
                isNeedRecreate = true
                scheduleFloorRecreate()
            }
        } else {
            changeUI(UI_NO_DATA)
        }
    }

    /**
     * A null list returns true and leaves everything unchanged. Otherwise it clears old fragments
     * and views, builds the new floors, fades them in over 150 ms when replacing existing ones,
     * and returns true only for an empty list.
     */
    private fun createFloors(items: List<FloorItem>?): Boolean {
        if (items == null) return true
        isFirstFloorCreated = true
        val floorItems: CopyOnWriteArrayList<FloorItem> = CopyOnWriteArrayList(items)
        navList.clear()
        navContainer = FrameLayout(mContext)
        navLayoutListenerAdded = false
        val childCount: Int? = binding?.floorContainer?.childCount
        // The fade runs only when floors already existed, so the first build appears without
        // animation.
        val showAnimation = childCount != 0
        if (showAnimation) {
            binding?.floorContainer?.animate()?.cancel()
            binding?.floorContainer?.alpha = 0f
        }
        if (childCount != 0) {
            FragmentHelper.clearFragments(childFragmentManager)
            binding?.floorContainer?.removeAllViews()
        }
        loadEachFragment(floorItems)
        updateScrollContentMinHeight()
        if (showAnimation) {
            binding?.floorContainer?.animate()?.alpha(1f)?.setDuration(150L)?.start()
        }
        return floorItems.isEmpty()
    }

    /**
     * Cancels any pending build, so several calls in quick succession build only the last list.
     * The returned flag is true for a null or empty list.
     */
    private fun createFloorsDelay(items: List<FloorItem>?): Boolean {
        createFloorsRunnable?.let { createFloorsDelayHandler.removeCallbacks(it) }
        val isError = items.isNullOrEmpty()
        val runnable = Runnable {
            createFloorsRunnable = null
            // A build that fires after the fragment has left its host is dropped.
            if (!isAdded || isDetached) return@Runnable
            createFloors(items)
        }
        createFloorsRunnable = runnable
        createFloorsDelayHandler.postDelayed(runnable, 300)
        return isError
    }

    /**
     * A floor fragment that is not attached never counts as shown. Otherwise the floor counts when
     * its real show flag is set, or when it is not settable and reports UI state 102.
     */
    private fun isFloorRealShow(floorItem: FloorItem): Boolean {
        if (floorItem is FloorBaseView<*>) {
            if (!floorItem.isAdded) {
                return false
            }
        }
        return floorItem.getRealShow() || (!floorItem.settable()
            && floorItem.getCurrentUiState() == 102)
    }

    /**
     * Removes the attach listener first so it is never registered twice. It rebuilds on the next
     * post when the view is attached, or after the next attach otherwise.
     */
    private fun scheduleFloorRecreate() {
        val rootView = view ?: return
        if (!isNeedRecreate || !isAdded) return
        rootView.removeOnAttachStateChangeListener(floorAttachListener)
        if (rootView.isAttachedToWindow) {
            rootView.post { consumePendingFloorRecreate() }
        } else {
            rootView.addOnAttachStateChangeListener(floorAttachListener)
        }
    }

    /**
     * Clears the flag before building, so reentrant calls from resume and from attach do nothing.
     * The load error is reported only when the repository list exists.
     */
    private fun consumePendingFloorRecreate() {
        if (!isNeedRecreate || !isAdded || view == null) return
        isNeedRecreate = false
        view?.removeOnAttachStateChangeListener(floorAttachListener)
        val items = PageConfigRepository.getInstance().getItems()
        val totalFloors = items?.size ?: 0
        val isError = createFloors(items)
        applyFloorUi(isError, totalFloors, items != null)
    }

    /**
     * A one-shot listener: it removes itself on attach and posts the pending rebuild.
     */
    private val floorAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.post { consumePendingFloorRecreate() }
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    /**
     * Records the floor count and source when reporting a load error, then shows either the
     * no-data or the normal layout.
     */
    private fun applyFloorUi(isError: Boolean, floorSize: Int, reportError: Boolean = true) {
        if (isError && reportError) {
            val param = HashMap<String, String>()
            param["floor_size"] = floorSize.toString()
            param["from"] = "cbench"
            WorkbenchTracker.reportEventWithMap(
                "home_floor_load_error",
                "workbench_c",
                param
            )
        }
        changeUI(if (isError) UI_NO_DATA else UI_NORMAL)
    }

    /**
     * Walks the shown floors in order and passes true to each until the first one whose
     * allowsStateChange returns true; after that every later floor gets false. Then it recomputes
     * the content's minimum height.
     */
    override fun onFloorShowChange() {
        val items: List<FloorItem>? = PageConfigRepository.getInstance().getItems()
        var isFirst = true
        if (CollectionUtils2.isListNotEmpty(items)) {
            for (item in items!!) {
                if (isFloorRealShow(item)) {//曝光首先是可以展示的,隐藏的曝光按道理不存在
                    if (item.allowsStateChange(isFirst)) {
                        isFirst = false
                    }
                }
            }
        }
        updateScrollContentMinHeight()
    }

    /**
     * Shows the ad popup through PWManager when the fragment is resumed, or on the next resume
     * with a one-shot observer. The tracking event is sent at once in both cases.
     */
    override fun showPopupAd(file: File, api: String, param: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            PWManager.show(
                mSelf, PopupAdWindow(mContext, file, api, param, "c"), 9
            )
        } else {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    PWManager.show(
                        mSelf,
                        PopupAdWindow(mContext, file, api, param, "c"),
                        9
                    )
                }
            })
        }
        JdmaTracker.sendClick(context, "Workstation_Main_PopupClose", null, null, null, null, *arrayOfNulls<TrackParam>(1))
    }

    /**
     * 显示弹窗
     */
    override fun showAlertDialog(popup: AdvertPopupViewBean) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            PWManager.show(
                mSelf, PopupAdWindow(mContext, null, popup.apiLink, popup.param, "b"), 9
            )
        } else {
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    PWManager.show(
                        mSelf,
                        PopupAdWindow(mContext, null, popup.apiLink, popup.param, "b"),
                        9
                    )
                }
            })
        }
    }

    /**
     * Skipped when there is no float view or the fragment is detached. A shown ad needs both an
     * image url and a protocol; a click prefers the mutual API when it has one and otherwise
     * redirects through the protocol.
     */
    override fun getFloatAd(viewBean: FloatingWindowViewBean) {
        if (binding?.floatView == null || !isAdded) return
        if (viewBean.show) {
            val purl2 = viewBean.purl
            val protocol2 = viewBean.protocol
            if (TextUtils.isEmpty(purl2) || TextUtils.isEmpty(protocol2)) return
            binding?.floatView?.loadImage(this, purl2, true)
            binding?.floatView?.setClickListener {
                val mutual = viewBean.mutual
                if (mutual != null && !TextUtils.isEmpty(mutual.api)) {
                    MutualRouter.openWithParam(
                        mContext,
                        mutual.api,
                        mutual.param
                    )
                } else {
                    ProtocolResolver
                        .redirect(getContext(), protocol2, "Workstation_FlotingWindow")
                }
                JdmaTracker.sendClick(
                    getContext(), "Workstation_FlotingWindow", protocol2,
                    "Workstation", null, null
                )
                JdmaTracker.sendEventWithJson(
                    getContext(),
                    "jmapp_homepage_floatingwindowclick",
                    JdmaTracker.toParamArray(TrackParam.of("url", purl2)),
                    "jmapp_cshophomepage",
                    null,
                    null,
                    null
                )
            }
            // Both exposure events are sent each time a shown ad is bound.
            JdmaTracker.sendExposureData(
                requireContext(),
                "Workstation_FlotingWindow",
                protocol2,
                "Workstation",
                null,
                null,
                null
            )
            JdmaTracker.sendExposureWithPage(
                requireContext(),
                "jmapp_homepage_floatingwindowexposure",
                JdmaTracker.toParamArray(TrackParam.of("url", purl2)),
                "jmapp_cshophomepage",
                null
            )
            binding?.floatView?.setShow(true)
        } else {
            binding?.floatView?.setShow(false)
        }
    }

    override fun onHotWordsGet(list: List<PromotionWordInfo>?) {
        promotionWordList = list
    }

    /**
     * A null response leaves the current notice unchanged.
     */
    override fun onGetLYData(jmSurveyQuestionResponseTh: JmSurveyQuestionResponseTh?) {
        if (jmSurveyQuestionResponseTh == null) {
            return
        }
        binding?.lyNoticeView?.updateNotice(jmSurveyQuestionResponseTh)
    }

    /**
     * Binding needs both a view and an activity; a null response is ignored.
     */
    override fun onGetNpsData(npsData: JmSurveyQuestionResponseTh?) {
        if (view == null || activity == null) return
        if (npsData == null) return
        binding?.npsView?.bind(npsData, activity)
    }

    override fun onFragmentPause() {
        // Marks that a pause has happened, which enables the market score prompt on the next
        // resume.
        super.onFragmentPause()
        isViewResume = true
    }

    // 改变ui使用的方法
    private fun changeUI(uiType: Int) {
        if (currentUIType == uiType) return
        if (currentUIType == UI_NORMAL && (uiType == UI_NO_DATA || uiType == UI_ERROR)) {
            if (!mPresenter.isFloorReady() || uiType == UI_ERROR) {
                return
            }
        }
        when (uiType) {
            UI_NO_DATA -> {
                binding?.noModuleLayout?.root?.visibility = View.VISIBLE
                binding?.loadFailLayout?.root?.visibility = View.GONE
                binding?.floorContainer?.visibility = View.GONE
            }

            UI_ERROR -> {
                binding?.loadFailLayout?.root?.visibility = View.VISIBLE
                binding?.noModuleLayout?.root?.visibility = View.GONE
                binding?.floorContainer?.visibility = View.GONE
            }

            UI_NORMAL -> {
                binding?.floorContainer?.visibility = View.VISIBLE
                binding?.noModuleLayout?.root?.visibility = View.GONE
                binding?.loadFailLayout?.root?.visibility = View.GONE
            }
        }
        currentUIType = uiType
    }

    override fun getLayoutID(): Int = R.layout.fragment_c_workbench

    override fun setPresenter(): JmWorkPresenter = JmWorkPresenter(this)

    /**
     * Binds the view, loads the notice icon, and reports the page visit with the current pin and
     * belong id.
     */
    override fun findViews(rootView: View) {
        super.findViews(rootView)
        binding = FragmentCWorkbenchBinding.bind(rootView)
        binding?.lyNoticeView?.loadIcon(this)
        // The empty listener consumes taps on the pinned tab area so they do not reach the content
        // underneath.
        binding?.fakeTabContainer?.setOnClickListener {
            // 拦截吸顶 tab 区域的点击
        }
        PageTraceHelper.reportPage(
            activity, "homePage",
            PinUserCache.getInstance().currentPinKey,
            PinUserCache.getInstance().defaultBelongId,
            null
        )
    }

    override fun getPageID(): String = "jmapp_cshophomepage"

    /**
     * Builds a JSON string with the current shop id. String concatenation writes "null" when there
     * is no role or no shop id.
     */
    override fun getPageParam(): String {
        val roleUserInfo = PinUserCache.getInstance().currentRoleUserInfo
        return "{\"businessFieldCode\":\"" + roleUserInfo?.getShopId() + "\"}"
    }

    /**
     * Part of the view contract; floors arrive through the view model state instead, so this
     * overload has an empty body.
     */
    override fun onPageFloorReturn(isSuccess: Boolean, list: CopyOnWriteArrayList<FloorItem>?, errorMsg: String) {
    }

    override fun updateRemind() {
        requestRemindGone()
    }

    /**
     * Clears the stored flag as well as the badges, so a later initTab does not show them again.
     */
    private fun requestRemindGone() {
        showRemind = false
        setRemind(false)
    }

    /**
     * True when the first tab is selected, and also when no tab row exists yet.
     */
    override fun isCurrentTabSelected(): Boolean = (realTabLayout?.selectedTabPosition ?: 0) == 0

    /**
     * Shows the pin, or the default user name string when there is no user or the pin is empty.
     */
    private fun setPin(userInfo: PinUserInfo?) {
        val nameViewPin = binding?.toolBar?.pinNameView
        if (userInfo == null) {
            nameViewPin?.text = getString(R.string.user_name)
            return
        }
        val pin = userInfo.getPin()
        nameViewPin?.text =
            if (TextUtils.isEmpty(pin)) getString(R.string.user_name) else pin
    }

    /**
     * Hides the shop list tip first. For users that are not type one, the tip is shown only when
     * more than one role is cached for the pin.
     */
    private fun setShopInfo(
        roleUserInfo: PinRoleUserInfo?, userInfo: PinUserInfo?
    ) {
        val shopNameListTip = binding?.toolBar?.shopListTip
        shopNameListTip?.visibility = View.GONE
        if (roleUserInfo == null) {
            binding?.toolBar?.shopNameView?.setText(R.string.no_shop_name)
            return
        }
        val displayName = userInfo?.getBelongTypeName()
        if (!TextUtils.isEmpty(displayName)) {
            binding?.toolBar?.belongTypeView?.text = displayName
            binding?.toolBar?.belongTypeContainer?.visibility = View.VISIBLE
        } else {
            binding?.toolBar?.belongTypeContainer?.visibility = View.GONE
        }
        // Other users than type one fall back to their user id when the role has no shop name.
        if (PinUserCache.getInstance().isCurrentUserTypeOne()) {
            // For type-one users the shop name is shown as is, and an empty string is shown when
            // there is none.
            binding?.toolBar?.shopNameView?.text = roleUserInfo.getShopName() ?: ""
        } else {
            val roleName = roleUserInfo.getShopName()
            if (!TextUtils.isEmpty(roleName)) {
                binding?.toolBar?.shopNameView?.setShopName(roleName!!)
            } else {
                binding?.toolBar?.shopNameView?.setShopNameWithPin(roleUserInfo.getUserId())
            }
            if (userInfo != null) {
                val cacheRoleList: List<RoleInfoNew>? = PinUserCache.getInstance().getRoleInfoList(userInfo.getPin())
                binding?.toolBar?.shopListTip?.visibility = if (!cacheRoleList.isNullOrEmpty() && cacheRoleList.size > 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Loads the avatar from the helper's url with its drawable as placeholder and error,
     * circle-cropped to 40 dp. The result is ignored if the fragment has been detached by the time
     * it arrives.
     */
    private fun updateUserAvatar(roleUserInfo: PinRoleUserInfo?) {
        val pair = AccountHelper2.getAvatarInfo(roleUserInfo)
        val size = DensityUtils.dp2px(mContext, 40f)
        val context = binding?.toolBar?.avatarView?.context ?: return
        val requestBuilder = Glide.with(context).asBitmap().load(pair.first)
            .placeholder(pair.second).error(pair.second).circleCrop().override(size)
        val avatarView = binding?.toolBar?.avatarView
        requestBuilder.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (!isAdded) return
                avatarView?.setImageBitmap(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun runWhenResumed(function: () -> Unit) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            function.invoke()
            return
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                function.invoke()
            }
        })
    }

    /**
     * Any quick-entry update reloads the whole floor list.
     */
    override fun updateTab() {
        viewModel.loadFloorData(false)
    }

    /**
     * Rebuilds the tabs only when the repository's real show flag for this code differs from the
     * nav's flag; unknown codes are ignored.
     */
    override fun updateSingleTab(code: String) {
        val floorItem = PageConfigRepository.getInstance().findItemByCode(code) ?: return
        val realShow = floorItem.getRealShow()
        navList.firstOrNull { it.floorCode == code && it.isShow != realShow }?.run {
            isShow = realShow
            initTab()
        }
    }

    /**
     * Stops any fling, jumps to the top and ends a running refresh, then starts an automatic pull
     * refresh on the next frame.
     */
    override fun onMainMenuCurrentClick() {
        GetMultiStoreDsmHelper.refreshUnreadStatus()
        binding?.nestScrollView?.stopNestedScroll()
        binding?.nestScrollView?.fling(0)
        binding?.nestScrollView?.scrollTo(0, 0)
        binding?.refreshLayout?.finishRefresh()
        binding?.nestScrollView?.post { binding?.refreshLayout?.autoRefresh() }
    }

    /**
     * Tries to auto-show the notice popup when this workbench is the menu target.
     */
    override fun onMainMenuClick(fragment: Fragment) {
        if (fragment is JmWorkFragment) {
            binding?.lyNoticeView?.tryAutoPopUp()
        }
    }

    /**
     * Sends the page exposure with the shop id when a role exists, and registers with the
     * workbench notifier; onDestroyView removes that listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val roleUserInfo = PinUserCache.getInstance().currentRoleUserInfo
        if (roleUserInfo != null) {
            JdmaTracker.sendExposure(context, "jmapp_cshophomepage_exposure", JdmaTracker.toParamArray(TrackParam.of("businessFieldCode", roleUserInfo.getShopId())))
        }
        WorkbenchNotifier.getInstance().addListener(this)
        if (JmConfig.getBoolean("guidance", "show_guidance", true)) {
            JmGuildDialog.checkGuidance("1", this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The view models are obtained before the base inflation, since the lateinit fields must be
     * set before initView or registerEvents read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        GetMultiStoreDsmHelper.addListener(this)
        val provider = ViewModelProvider(this)
        viewModel = provider.get(WorkStationViewModel::class.java)
        dialogViewModel = provider.get(JmWorkFragmentInspireViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Removes the unread listener added in onCreateView and dismisses any account window that is
     * still open.
     */
    override fun onDestroy() {
        super.onDestroy()
        GetMultiStoreDsmHelper.removeListener(this)
        popupWindow?.let {
            val service = Router.getServiceByUri(UserInfoService::class.java, "/LoginModule/LoginService")
            service?.dismissDropWindow(it)
        }
        popupWindow = null
    }

    /**
     * Undoes the view-bound registrations, resets the rebuild flags, and cancels any pending
     * delayed build so that no floor work runs against a destroyed view.
     */
    override fun onDestroyView() {
        Logger2.logDebug("Workbench", "onDestroyView")
        WorkbenchNotifier.getInstance().removeListener(this)
        RxBus2.getDefault().unregister(this)
        PageConfigRepository.getInstance().destroy()
        binding?.npsView?.dismissPopup()
        isNeedRecreate = false
        isFirstFloorCreated = false
        view?.removeOnAttachStateChangeListener(floorAttachListener)
        createFloorsRunnable?.let { createFloorsDelayHandler.removeCallbacks(it) }
        createFloorsRunnable = null
        super.onDestroyView()
    }
}
