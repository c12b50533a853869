/*
 * Builds a growth home screen: a pull-to-refresh, nested-scrolling page whose upper area holds
 * server-configured floors and whose lower area is a three-page tab pager. Floor configuration
 * arrives through the view model's LiveData and is rebuilt into FrameLayout containers that host
 * floor fragments. Pull-to-refresh then forwards onRefresh to those floors and to any pager pages
 * that are JmFloorBaseView. Tapping a tab scrolls the outer container down to the pager, but a
 * swipe does not, because the two tab listeners are swapped while the pager is dragging.
 */
package com.ixvono.growth

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.jd.jm.router.annotation.DorsaLiaService
import com.jd.jmworkstation.view.TabLayout
import com.jm.mttmodule.R
import com.jm.mttmodule.databinding.JmGrowthMainBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.floor.FloorItem
import com.obdanor.arch.floor.FloorView
import com.obdanor.arch.floor.JmFloorBaseView
import com.obdanor.login.db.PinUserCache
import com.obdanor.theme.ThemeManager
import com.meltatix.account.AccountHelper2
import com.meltatix.helper.FragmentHelper
import com.ixvono.TrackingHelper
import com.ixvono.growth.adapter.JmGrowPagerAdapter
import mainmenu.MainMenuActionListener
import logging.Logger3
import me.yokeyword.fragmentation.SupportFragment

@DorsaLiaService(
    interfaces = [Fragment::class],
    path = "/IxvoNo/JmGrowthFragment"
)
class JmGrowthFragment : SupportFragment(), MainMenuActionListener {
    lateinit var viewBinding: JmGrowthMainBinding
    val viewModel: JmGrowthViewModel by viewModels()
    /**
     * Cached height of contentLayout, taken on the first scrollToTop; 0 means not yet measured, so
     * a zero-height layout is measured again on the next call.
     */
    private var topHeaderHeight: Int = 0
    var floors: MutableList<FloorView> = mutableListOf()
    /**
     * Context kept from onAttach; onFloorReturn and handleExpose read it, so they fail if they run
     * before attach.
     */
    lateinit var activity: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = JmGrowthMainBinding.inflate(layoutInflater, container, false)
        initViews()
        // Refresh is enabled only while the nested parent is at scrollY 0, so a downward pull in
        // the middle of the page scrolls content instead of starting a refresh.
        viewBinding.nestedScrollingParent2LayoutImpl1.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY == 0) {
                viewBinding.refreshLayout.setEnableRefresh(true)
            } else {
                viewBinding.refreshLayout.setEnableRefresh(false)
            }
        }
        // Runs after initViews, so the refresh layout exists and refresh starts enabled until the
        // first scroll event changes it.
        setRefreshListener()
        return viewBinding.root
    }

    /**
     * Scrolling to the origin first puts the page at scrollY 0, where the scroll listener keeps
     * refresh enabled for autoRefresh.
     */
    override fun onMainMenuCurrentClick() {
        viewBinding.nestedScrollingParent2LayoutImpl1.scrollTo(0, 0)
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Growth data is requested again on every visible event, while floor config is requested only
     * once, from refresh in initViews.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        viewModel.requestGrowthData()
    }

    private fun initViews() {
        // The observer is tied to viewLifecycleOwner so it stops with the view, and it is
        // registered before refresh() issues the requests.
        viewModel.getFloorLiveData().observe(viewLifecycleOwner) {
            onFloorReturn(it)
        }
        if (!ThemeManager.isLightThemeForRouting()) {
            viewBinding.titleText.setTextColor(ColorStateList.valueOf(Color.WHITE))
        }
        refresh()
        initTabView()
        initViewPager()
    }

    private fun setRefreshListener() {
        viewBinding.refreshLayout.setEnableRefresh(true)
        // Each floor failure is already caught inside onRefresh; this outer catch also covers
        // finishRefresh and the pager pass.
        viewBinding.refreshLayout.setOnRefreshListener {
            try {
                onRefresh()
            } catch (e: Exception) {
                Logger3.error { (e.message) ?: "known error" }
            }
        }
    }

    /**
     * Listener for taps: scrolls the pager to the top, then bolds the selected tab and unbolds
     * every other one. For example, with three tabs and tab 2 chosen, tabs 0 and 1 get a NORMAL
     * span.
     */
    val tabSelectedListener = object : TabLayout.TabSelectedListener {
        override fun onTabSelected(tabItem: TabLayout.TabItem?) {
            scrollToTop()
            for (index in 0..<viewBinding.tabGrowth.getTabCount()) {
                val tab = viewBinding.tabGrowth.getTabAt(index)
                if (tab != null) {
                    setTabTextBold(tab, tab == tabItem)
                }
            }
        }

        override fun onTabUnselected(tabItem: TabLayout.TabItem?) {
            setTabTextBold(tabItem, false)
        }

        override fun onTabReselected(tabItem: TabLayout.TabItem?) {
        }
    }

    /**
     * Same bolding as tabSelectedListener but without scrollToTop; it is swapped in while the
     * pager is dragging, so a swipe does not jump the outer scroll.
     */
    val emptyTabSelectedListener = object : TabLayout.TabSelectedListener {
        override fun onTabSelected(tabItem: TabLayout.TabItem?) {
            for (index in 0..<viewBinding.tabGrowth.getTabCount()) {
                val tab = viewBinding.tabGrowth.getTabAt(index)
                if (tab != null) {
                    setTabTextBold(tab, tab == tabItem)
                }
            }
        }

        override fun onTabUnselected(tabItem: TabLayout.TabItem?) {
            setTabTextBold(tabItem, false)
        }

        override fun onTabReselected(tabItem: TabLayout.TabItem?) {
        }
    }

    private fun initTabView() {
        val tabLayout = viewBinding.tabGrowth
        tabLayout.setupWithViewPager(viewBinding.viewPager)
        tabLayout.addOnTabSelectedListener(tabSelectedListener)
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A nonzero pixel offset means a drag or settle is under way, so tab selections
                // caused by the swipe must not scroll the page.
                if (positionOffsetPixels > 0) {
                    tabLayout.removeOnTabSelectedListener(tabSelectedListener)
                    tabLayout.addOnTabSelectedListener(emptyTabSelectedListener)
                }
            }

            override fun onPageSelected(position: Int) {
                // Position 1 is the second page of the three set in initViewPager; only that page
                // sends an exposure event.
                if (position == 1) {
                    handleExpose(
                        "AppforC_ChengZhang_DaChengZhangShouYe_FeedTabExplore",
                        getString(R.string.recommend_tab_text)
                    )
                }
                // The scrolling listener comes back once a page is selected, and again when
                // scrolling goes idle.
                tabLayout.removeOnTabSelectedListener(emptyTabSelectedListener)
                tabLayout.addOnTabSelectedListener(tabSelectedListener)
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    tabLayout.removeOnTabSelectedListener(emptyTabSelectedListener)
                    tabLayout.addOnTabSelectedListener(tabSelectedListener)
                }
            }
        })
    }

    private fun initViewPager() {
        // The title list sets the page count passed to the adapter; three pages with
        // offscreenPageLimit 2 keep every page retained whichever one is selected.
        val fragments = mutableListOf<String>()
        fragments.add("商品运营")
        fragments.add("内容推荐")
        fragments.add("上新机会")
        val adapter = JmGrowPagerAdapter(
            childFragmentManager, fragments.toList()
        )
        viewBinding.viewPager.adapter = adapter
        viewBinding.viewPager.offscreenPageLimit = 2
        // The nested parent gets the header, tab strip and pager so it can split scrolling between
        // them; this runs after the adapter is set.
        viewBinding.nestedScrollingParent2LayoutImpl1.setTopView(viewBinding.contentLayout)
        viewBinding.nestedScrollingParent2LayoutImpl1.setTabLayout(viewBinding.tabGrowth)
        viewBinding.nestedScrollingParent2LayoutImpl1.setViewPager(viewBinding.viewPager)
    }

    private fun onFloorReturn(floorEntities: List<FloorItem>) {
        // Rebuilds from scratch: the floor list is cleared and old child fragments and container
        // views are removed, so floors never pile up across config updates.
        growthFloors.clear()
        if (viewBinding.contentLayout.childCount != 0) {
            FragmentHelper.clearFragments(childFragmentManager)
            viewBinding.contentLayout.removeAllViews()
        }
        for (item in floorEntities.toMutableList()) {
            // A null view leaves an empty FrameLayout, while an item with progress 0 gets no
            // container at all.
            val view = item.createView()

            // 插入楼层
            if (item.progress != 0) {
                val frameLayout = FrameLayout(activity)
                // progress doubles as the view id, and replace below looks up the fragment
                // container by this same id.
                frameLayout.id = item.progress
                frameLayout.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                viewBinding.contentLayout.addView(frameLayout)

                // 设置楼层view
                view?.run {
                    // Kept so onRefresh can forward pull-to-refresh to each floor; the list is
                    // cleared when floors are rebuilt, so it holds only the current floors.
                    growthFloors.add(this)
                    try {
                        // The commit runs synchronously and tolerates saved state; a failure is
                        // reported through trackGrowth instead of crashing.
                        this@JmGrowthFragment.childFragmentManager.beginTransaction().replace(item.progress, this)
                            .commitNowAllowingStateLoss()
                    } catch (e: Exception) {
                        TrackingHelper.trackGrowth("products_empty", "Growth", "${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Called once from initViews; later reloads come from onSupportVisible and pull-to-refresh.
     */
    private fun refresh() {
        viewModel.requestFloorConfig()
        viewModel.requestGrowthData()
    }

    /**
     * Declared after its uses but initialized at construction, before any view callback runs.
     */
    private val growthFloors = ArrayList<JmFloorBaseView>()

    /**
     * Floors refresh first, then finishRefresh closes the indicator at once without waiting for
     * loads, then every pager page that is a JmFloorBaseView and not detached is refreshed.
     */
    fun onRefresh() {
        if (!growthFloors.isEmpty()) {
            for (growthFloor in growthFloors) {
                try {
                    growthFloor.onRefresh()
                } catch (e: Exception) {
                    Logger3.error { (e.message) ?: "known error" }
                }
            }
        }
        viewBinding.refreshLayout.finishRefresh()
        val adapter = viewBinding.viewPager.adapter
        if (adapter is JmGrowPagerAdapter) {
            for (i in 0 until adapter.count) {
                // instantiateItem is used to reach each page fragment by index, for all three
                // positions.
                val item = adapter.instantiateItem(viewBinding.viewPager, i)
                if (item is JmFloorBaseView) {
                    if (!item.isDetached) {
                        item.onRefresh()
                    }
                }
            }
        }
    }

    /**
     * Scrolls down by the header height so the tab strip reaches the top, for example a 600px
     * contentLayout gives smoothScrollTo(0, 600).
     */
    fun scrollToTop() {
        // 实现滚动到内容区域的位置
        if (topHeaderHeight == 0) {
            topHeaderHeight = viewBinding.contentLayout.height
        }
        // The auto-scroll flag is set on the nested parent before the smooth scroll starts.
        viewBinding.nestedScrollingParent2LayoutImpl1.setAutoScrollTopStatus(true)
        viewBinding.nestedScrollingParent2LayoutImpl1.smoothScrollTo(0, topHeaderHeight)
    }

    /**
     * Rebuilds the tab text as a new SpannableStringBuilder; a null tab is ignored.
     */
    private fun setTabTextBold(tabItem: TabLayout.TabItem?, boldText: Boolean) {
        tabItem?.apply {
            val spannableString =
                SpannableStringBuilder(tabItem.getText())
            if (boldText) {
                // Bold spans the whole text, start 0 to length.
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spannableString.removeSpan(StyleSpan(Typeface.BOLD))
                // Unbolding removes every bold StyleSpan copied from the old text and then lays a
                // NORMAL span over the whole length.
                val spans = spannableString.getSpans(
                    0,
                    spannableString.length,
                    StyleSpan::class.java
                )
                if (spans != null) {
                    for (span in spans) {
                        if (span.style == Typeface.BOLD) {
                            spannableString.removeSpan(span)
                        }
                    }
                }
                spannableString.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            setText(spannableString)
        }
    }

    internal fun handleExpose(pageName: String, tabName: String) {
        // Sends a page exposure event with vendor id, user pin and tab name; the pin is empty when
        // there is no login helper.
        val venderId = PinUserCache.getInstance5().getDefaultBelongId()
        val pin = AccountHelper2.getLoginHelper()?.pin ?: ""
        JdmaTracker.sendExposureWithPage(
            activity,
            pageName,
            JdmaTracker.toParamArray(
                TrackParam.of("venderid", venderId),
                TrackParam.of("user_pin", pin), TrackParam.of("tab_name", tabName)
            ),
            "AppforC_ChengZhang_DaChengZhangShouYe_PageView",
            null
        )
    }
}
