/*
 * Hosts the home screen's bottom tab bar (tabRv) and a bottom-sheet grid of extra tabs (expandRv),
 * lets the user drag tabs between the two lists, and shows an assistant guidance banner above the
 * bar. bindViews must run first, because it creates the drag gesture handler, both adapters and
 * the sheet behavior that the lateinit fields and most methods rely on. Touches reach touchHelper
 * through dispatchTouchEvent, and it calls back onDragStart, onDrag and onRelease. During a drag a
 * TabMirrorLayer overlay follows the finger while the adapters reorder items or move them across
 * lists. Selection is kept as a tab code in selectedTag, and the selection helpers clear the other
 * adapter's index so only one list shows a selection. tabPages and expandPages hold the lists
 * captured when edit mode starts, and leaving edit mode either reports changes through
 * onTabConfigSave or goes back to them.
 */
package com.jd.jmworkstation.navigation.tab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jd.obdanor.databinding.AigcBannerLayoutBinding
import com.jd.jmworkstation.R
import com.jd.jmworkstation.adapter.HomeTabAdapter
import com.jd.jmworkstation.databinding.ActivityNavHostBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.util.DensityUtils
import com.jm.ui.util.click
import com.obdanor.aigc.AigcViewSwitchHelper
import com.obdanor.aigc.GuidanceViewBean
import com.obdanor.process.ProcessHelper
import com.obdanor.tab.TabEntity
import com.obdanor.tab.TabRepository
import com.obdanor.tab.TabViewEntity
import com.obdanor.util.setTextStroke
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.ResourceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger3

/**
 * The layout is the drag listener for touchHelper and the selection listener for both adapters,
 * because bindViews sets their tabClickListener to this.
 */
class HomeTabLayout : CoordinatorLayout, TabDragListener, TabSelectionListener {
    /**
     * Created in bindViews. If a touch arrives before that, dispatchTouchEvent hits the
     * uninitialized property, catches the exception and returns false.
     */
    private lateinit var touchHelper: TabDragGestureHandler
    /**
     * A new overlay is added for each drag in onDragStart and removed in onRelease.
     */
    private var mirrorLayer: TabMirrorLayer? = null
    private lateinit var tabRv: RecyclerView
    private lateinit var expandRv: RecyclerView
    /**
     * The list that holds the dragged item right now. onDrag swaps it with targetRv when the item
     * crosses into the other list.
     */
    private var sourceRv: RecyclerView? = null
    private var targetRv: RecyclerView? = null
    /**
     * Set when a drag tries to enter a full bar, and reported with a toast and reset in onRelease.
     */
    private var exceed = false
    /**
     * Set when a bar tab whose display is 0 is refused removal. onRelease then makes the original
     * holder's view visible again.
     */
    var interceptRemove = false
    private lateinit var currentViewHolder: RecyclerView.ViewHolder
    /**
     * Code of the selected tab. selectTab returns early when asked for this same code.
     */
    private var selectedTag: String? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>
    private lateinit var tvEditRemark: TextView
    private lateinit var tvEdit: TextView
    private lateinit var tvEmpty: TextView
    private lateinit var homeEditHelper: LinearLayout
    private lateinit var bottomLayout: FrameLayout
    var tabClickListener: TabSelectionListener? = null
    var onTabConfigSave: TabListChangeListener? = null
    /**
     * Copies of both lists taken on entering edit mode or after a successful save. Leaving edit
     * mode without a save resubmits them, which undoes the drag changes.
     */
    private var tabPages = listOf<TabViewEntity>()
    private var expandPages = listOf<TabViewEntity>()
    /**
     * Posted 300 ms after a cross-list move so the newly bound view at currentIndex is hidden and
     * the move lock is released.
     */
    private val hideRunnable = Runnable { hideDraggedView(this) }
    /**
     * Adapter position of the dragged item inside sourceRv, updated after every move.
     */
    private var currentIndex = POSITION_NONE
    /**
     * Lock that makes onDrag skip moves while an adapter move is still animating. onDragStart
     * clears it so moves can begin.
     */
    private var isAnimating = true
    /**
     * Compared with tabRv's child count: when the bar already shows this many views, dragging into
     * it sets exceed.
     */
    var maximum = 5
    private var bannerAnimJob: Job? = null
    /**
     * Timer started after the banner's enter animation. cancelBottomBarAnim cancels it.
     */
    var guidanceStayJob: Job? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(
        context: Context,
        attributeSet: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr)

    companion object {
        const val POSITION_NONE = -1

        // Handles touches on the dim mask over the content. A touch above the sheet container's y
        // collapses the sheet 100 ms later. The touch is consumed while the sheet is dragging,
        // settling or expanded, so the content under the mask gets nothing.
        private fun onEditAreaTouch(binding: ActivityNavHostBinding, layout: HomeTabLayout, eat: View, motionEvent: MotionEvent): Boolean {
            val y = motionEvent.y
            if (y < binding.tabEditView.container.y) {
                layout.postDelayed({ collapseSheetNow(layout) }, 100)
            }
            return layout.bottomSheetBehavior.let { it.state == BottomSheetBehavior.STATE_DRAGGING || it.state == BottomSheetBehavior.STATE_EXPANDED || it.state == BottomSheetBehavior.STATE_SETTLING }
        }

        private fun collapseSheetNow(layout: HomeTabLayout) {
            layout.collapseSheet()
        }

        // Toggles edit mode from the edit button. On entry it copies both current lists into the
        // snapshots and switches the adapters into edit mode. On exit it compares the adapters'
        // lists with the snapshots. If they differ, the filtered lists go to onTabConfigSave and
        // edit mode stays on until onTabConfigSaved is called. If nothing changed,
        // refreshTabs(false, false) leaves edit mode and resubmits the snapshots.
        private fun onEditClick(layout: HomeTabLayout, eat: View) {
            layout.cancelBottomBarAnim()
            val expandAdapter = layout.expandRv.adapter as HomeTabAdapter
            val tabAdapter = layout.tabRv.adapter as HomeTabAdapter
            // forceRefresh is true here, but refreshTabs only reads it in its non-edit branch, so
            // entering edit mode never collapses the sheet.
            if (!tabAdapter.isEditMode()) {
                layout.tabPages = tabAdapter.currentList.toMutableList()
                layout.expandPages = expandAdapter.currentList.toMutableList()
                layout.refreshTabs(true, true)
            } else {
                val tabRepository = TabRepository
                val start_tab = tabAdapter.getCurrentList().map { it.tabEntity }.toMutableList()
                val start_expand = expandAdapter.getCurrentList().map { it.tabEntity }.toMutableList()
                val end_tab = layout.tabPages.map { it.tabEntity }.toMutableList()
                val end_expand = layout.expandPages.map { it.tabEntity }.toMutableList()
                val changeState = tabRepository.isTabsChanged(start_tab, start_expand, end_tab, end_expand)
                if (changeState) {
                    layout.onTabConfigSave?.onTabListChanged(
                        layout.toTabEntities(tabAdapter.currentList),
                        layout.toTabEntities(expandAdapter.currentList),
                    )
                } else {
                    layout.refreshTabs(false, false)
                }
            }
        }

        // The helper is hidden on the first touch down inside the sheet container. Returning false
        // leaves the event to the sheet and its children.
        private fun onEditHelperTouch(binding: ActivityNavHostBinding, layout: HomeTabLayout, eat: View, motionEvent: MotionEvent): Boolean {
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                binding.tabEditView.homeEditHelper.visibility = View.GONE
                layout.cancelBottomBarAnim();
            }
            return false
        }

        // Runs as the submitList commit callback, so it sees the resubmitted bar list. It selects
        // the entry matching selectedTag and clears the sheet's selection. The loop has no break,
        // so the last matching entry wins.
        private fun restoreTabSelection(layout: HomeTabLayout) {
            layout.tabRv?.let {
                val adapter = it.adapter as HomeTabAdapter
                layout.selectedTag?.let { tag ->
                    for (index in 0 until adapter.currentList.size) {
                        if (adapter.currentList[index].tabEntity.code == tag) {
                            adapter.setSelectedIndex(index)
                            (layout.expandRv.adapter as HomeTabAdapter).setSelectedIndex(POSITION_NONE)
                        }
                    }
                }
            }
        }

        // Same as restoreTabSelection but for the sheet list. The empty label shows when every
        // remaining entry has itemType 2, which the code skips as a tab in most places.
        private fun restoreExpandSelection(layout: HomeTabLayout, adapter: HomeTabAdapter) {
            layout.tvEmpty.visibility = if (adapter.currentList.any { it.itemType != 2 }) View.GONE else View.VISIBLE
            layout.selectedTag?.let { tag ->
                for (index in 0 until adapter.currentList.size) {
                    if (adapter.currentList[index].tabEntity.code == tag) {
                        adapter.setSelectedIndex(index)
                        (layout.tabRv.adapter as HomeTabAdapter).setSelectedIndex(POSITION_NONE)
                    }
                }
            }
        }

        // Hides the view that the cross-list insert just bound at currentIndex, so only the mirror
        // overlay shows the dragged tab, then releases the move lock.
        private fun hideDraggedView(layout: HomeTabLayout) {
            layout.sourceRv?.findViewHolderForAdapterPosition(layout.currentIndex)?.itemView?.visibility = View.INVISIBLE
            layout.isAnimating = false
        }

        private fun clearAnimating(layout: HomeTabLayout) {
            layout.isAnimating = false
        }

        // Posted after the text is set so lineCount reflects the laid-out text. A guide banner
        // with one line shrinks from 140 dp to 120 dp; longer text keeps the height set in
        // showBannerGuidance.
        private fun adjustBannerHeight(textView: TextView, params: CoordinatorLayout.LayoutParams, context: Context, banner: View?) {
            if (textView.lineCount <= 1) {
                params.height = DensityUtils.dpToPx(context, 120f)
                banner?.layoutParams = params
            }
        }

        // The grid has 100 spans and each bar item takes 100 / itemCount of them. For example, 4
        // items get 25 spans each, and 3 items get 33 each, leaving 1 span unused.
        private fun tabSpanSizeLookup(targetAdapter: HomeTabAdapter): GridLayoutManager.SpanSizeLookup {
            return object : GridLayoutManager.SpanSizeLookup() {
                // 底部栏的标签平分一行
                override fun getSpanSize(position: Int): Int {
                    return 100 / targetAdapter.itemCount
                }
            }
        }

        // 25 of the grid's 100 spans per item gives four items per row in the sheet.
        private fun expandSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
            return object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 25
                }
            }
        }

        // The no-tips button clears the assistant sentence, runs the caller's callback, then
        // cancels the banner.
        private fun bannerNoTipsTapListener(bannerNoTipsClick: () -> Unit, layout: HomeTabLayout): (View) -> Unit {
            return {
                AigcViewSwitchHelper.showSentence("")
                bannerNoTipsClick()
                layout.cancelBottomBarAnim()
            }
        }

        // The banner's close icon clears the sentence before hiding the banner.
        private fun bannerCloseClickListener(layout: HomeTabLayout): (View) -> Unit {
            return {
                AigcViewSwitchHelper.showSentence("")
                layout.cancelBottomBarAnim()
            }
        }

        // This hides the banner without clearing the assistant sentence.
        private fun bannerPrimaryClickListener(layout: HomeTabLayout): (View) -> Unit {
            return {
                layout.cancelBottomBarAnim()
            }
        }

        // The question banner's close icon clears the sentence before hiding.
        private fun bannerIconClickListener(layout: HomeTabLayout): (View) -> Unit = {
            AigcViewSwitchHelper.showSentence("")
            layout.cancelBottomBarAnim()
        }

        // Tapping the question text hides the banner and leaves the sentence as it is.
        private fun bannerTextClickListener(layout: HomeTabLayout): (View) -> Unit = {
            layout.cancelBottomBarAnim()
        }

        // Returns a lambda so the message is built lazily. The stack trace is printed only when
        // the lambda is invoked.
        private fun onReleaseErrorLog(ex: Exception): () -> String {
            return {
                ex.printStackTrace()
                ex.message.toString()
            }
        }
    }

    /**
     * Marks the banner active, then shows it. The callback passed as onBannerAdded fires 5 s after
     * the enter animation ends. It clears the sentence and hides the banner at once, and only then
     * marks it inactive.
     */
    private fun showBanner(guidance: GuidanceViewBean, bannerNoTipsClick: () -> Unit) {
        AigcViewSwitchHelper.setBannerActive(true)
        showBannerGuidance(bottomLayout, guidance, context, bannerNoTipsClick) {
            AigcViewSwitchHelper.showSentence("")
            hideBanner(bottomLayout, onBannerRemoved = { AigcViewSwitchHelper.setBannerActive(false) })
        }
    }

    fun isExceed(): Boolean {
        return exceed
    }

    /**
     * Switches both adapters into or out of edit mode and updates the header views to match. In
     * edit mode the remark shows and the empty label hides.
     */
    private fun refreshTabs(editable: Boolean, forceRefresh: Boolean) {
        val tabAdapter = tabRv.adapter as HomeTabAdapter
        val expandAdapter = expandRv.adapter as HomeTabAdapter
        tabAdapter.setEditMode(editable)
        expandAdapter.setEditMode(editable)
        if (tabAdapter.isEditMode()) {
            tvEditRemark.visibility = View.VISIBLE
            tvEdit.setTextColor(ContextCompat.getColor(context, R.color.jm_ui_color_text_active_2317))
            tvEdit.setText(R.string.bottomtab_edit_rank_not)
            tvEmpty.visibility = View.GONE
        } else {
            tvEditRemark.visibility = View.INVISIBLE
            tvEdit.setTextColor(ContextCompat.getColor(context, R.color.jmui_text_level1))
            tvEdit.setText(R.string.bottomtab_edit_rank_ok)
            tvEmpty.visibility = if (expandAdapter.currentList.any { it.itemType != 2 }) View.GONE else View.VISIBLE
            // With forceRefresh the sheet is collapsed, and the collapsed callback calls this
            // again with (false, false), which resubmits the snapshots. If the sheet is not
            // expanded, collapseSheet does nothing and no resubmit happens.
            if (forceRefresh) {
                collapseSheet()
            } else {
                // Resubmitting the snapshots restores the order from before editing. The commit
                // callbacks then select the entry for selectedTag in the committed lists.
                if (tabPages.isNotEmpty()) {
                    (tabRv.adapter as HomeTabAdapter).submitList(tabPages) { restoreTabSelection(this) }
                    with(expandRv.adapter as HomeTabAdapter) {
                        submitList(expandPages) { restoreExpandSelection(this@HomeTabLayout, this) }
                    }
                }
            }
            // This pass works on the lists the adapters hold right now. The bar is searched first
            // and the method returns on the first bar match, so a code found in both lists selects
            // the bar entry.
            selectedTag?.let { tag ->
                for (index in 0 until tabAdapter.currentList.size) {
                    if (tabAdapter.currentList[index].tabEntity.code == tag) {
                        tabAdapter.setSelectedIndex(index)
                        expandAdapter.setSelectedIndex(POSITION_NONE)
                        return
                    }
                }
                for (index in 0 until expandAdapter.currentList.size) {
                    if (expandAdapter.currentList[index].tabEntity.code == tag) {
                        expandAdapter.setSelectedIndex(index)
                        tabAdapter.setSelectedIndex(POSITION_NONE)
                    }
                }
            }
        }
    }

    /**
     * Only an expanded sheet is collapsed. Dragging or settling states are left as they are.
     */
    fun collapseSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Walks up the parents until it reaches a RecyclerView. The view must sit inside one, because
     * the walk casts each parent to View and has no other stop.
     */
    private fun findRecyclerParent(view: View): RecyclerView {
        val parent = view.parent
        return if (parent is RecyclerView) {
            parent
        } else {
            findRecyclerParent(parent as View)
        }
    }

    /**
     * Converts raw screen coordinates to list-local ones by subtracting the list's screen
     * position. For example, a list at screen (0, 1800) and a touch at (200, 1850) gives local
     * (200, 50). The child under that point supplies its absolute adapter position through its
     * layout params. No child, or a failed lookup, yields NO_POSITION.
     */
    private fun getPositionAt(targetRv: RecyclerView?, x: Float, y: Float): Int {
        return if (targetRv != null) {
            val point = FloatArray(2)
            val intArray = IntArray(2)
            targetRv.getLocationOnScreen(intArray)
            point[0] = x - intArray[0]
            point[1] = y - intArray[1]
            val item = targetRv.findChildViewUnder(point[0], point[1]) ?: return RecyclerView.NO_POSITION
            return try {
                val lp = item.layoutParams as RecyclerView.LayoutParams
                lp.absoluteAdapterPosition
            } catch (ex: Exception) {
                ex.printStackTrace()
                RecyclerView.NO_POSITION
            }
        } else RecyclerView.NO_POSITION
    }

    /**
     * Builds the entity list passed to onTabConfigSave, dropping entries with itemType 2.
     */
    private fun toTabEntities(entities: List<TabViewEntity>): MutableList<TabEntity> {
        return ArrayList<TabEntity>().apply {
            clear()
            entities.forEach { vo ->
                if (vo.itemType != 2) {
                    add(vo.tabEntity)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initBottomSheet(binding: ActivityNavHostBinding) {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.tabEditView.container)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior.isGestureInsetBottomIgnored = true
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            @SuppressLint("UseKtx")
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the mask
                // fades in as the sheet rises.
                binding.viewMask.alpha = slideOffset
                if (binding.tabEditView.homeEditHelper.visibility == View.VISIBLE) {
                    binding.tabEditView.homeEditHelper.alpha = slideOffset
                }
                // Rounded to one decimal first. For example, 0.76 becomes 0.8 and shows the
                // expanded title, while 0.74 becomes 0.7 and keeps the collapsed one.
                val offset = (Math.round(slideOffset * 10f)) / 10f
                // 大于等于0.8视为已展开
                if (offset >= 0.8f) {
                    binding.tabEditView.collapsedTitle.visibility = View.GONE
                    binding.tabEditView.expandedTitle.visibility = View.VISIBLE
                } else {
                    binding.tabEditView.collapsedTitle.visibility = View.VISIBLE
                    binding.tabEditView.expandedTitle.visibility = View.GONE
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        binding.viewMask.visibility = View.VISIBLE
                        // The sheet container is passed as the anchor, so its parent must be a
                        // CoordinatorLayout for the cast inside hideBanner.
                        hideBanner(binding.tabEditView.container, onBannerRemoved = {})
                    }

                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.viewMask.visibility = View.VISIBLE
                        binding.viewMask.alpha = 1f
                        val adapter = tabRv.adapter as? HomeTabAdapter
                        val expandAdapter = expandRv.adapter as? HomeTabAdapter
                        // 曝光浮层中的标签
                        val tabNames = StringBuilder()
                        // Sends one exposure event listing the sheet's entry names joined with
                        // commas, skipping itemType 2 entries.
                        if (expandAdapter != null) {
                            expandAdapter.currentList.forEachIndexed { index, tabViewEntity ->
                                if (tabViewEntity.itemType != 2) {
                                    if (index > 0) {
                                        tabNames.append(",")
                                    }
                                    tabNames.append(tabViewEntity.tabEntity.name)
                                }
                            }
                            JdmaTracker.sendExposureWithPage(
                                this@HomeTabLayout.context, "jmapp_cshophomepage_2_bottombarexposure",
                                arrayOf(
                                    TrackParam.of("tab_names", tabNames.toString())
                                ), "mapp_me_homepage", null
                            )
                        }
                        // The empty label hides while the bar is in edit mode or while the sheet
                        // holds any real entry.
                        val expandCanScroll = expandAdapter?.currentList?.any { it.itemType != 2 }
                        val tabCanScroll = adapter?.isEditMode()
                        tvEmpty.visibility = if ((tabCanScroll == true) || (expandCanScroll == true)) View.GONE else View.VISIBLE
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsing always leaves edit mode and resubmits the snapshots, so
                        // changes dragged but not saved are dropped here.
                        refreshTabs(false, false)
                        binding.viewMask.visibility = View.GONE
                        binding.tabEditView.homeEditHelper.visibility = View.GONE
                    }
                }
            }
        })
        binding.viewMask.setOnTouchListener { eat: View, motionEvent: MotionEvent ->
            onEditAreaTouch(binding, this, eat, motionEvent)
        }
    }

    /**
     * Only a bar holding an itemType 3 entry allows the guidance banner in showGuidance.
     */
    private fun hasPinnedItem(): Boolean {
        return (tabRv.adapter as HomeTabAdapter).currentList.any { it.itemType == 3 }
    }

    /**
     * Tests a raw screen point against the view's on-screen bounds. A null view counts as outside.
     */
    private fun isPointInside(x: Float, y: Float, lv: View?): Boolean {
        return if (lv != null) {
            val positions = IntArray(2)
            lv.getLocationOnScreen(positions)
            val rect = Rect(positions[0], positions[1], lv.getWidth() + positions[0], lv.getHeight() + positions[1])
            RectF(rect).contains(x, y)
        } else {
            false
        }
    }

    /**
     * 选中浮层item
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectExpandItem(entityIndex: Int) {
        collapseSheet()
        val rvTabAdapter = tabRv.adapter as HomeTabAdapter
        val adapter = expandRv.adapter as HomeTabAdapter
        adapter.setSelectedIndex(entityIndex)
        rvTabAdapter.setSelectedIndex(POSITION_NONE)
        rvTabAdapter.notifyDataSetChanged()
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectTabItem(entityIndex: Int) {
        collapseSheet()
        val tabAdapter = tabRv.adapter as HomeTabAdapter
        val expandAdapter = expandRv.adapter as HomeTabAdapter
        expandAdapter.setSelectedIndex(POSITION_NONE)
        tabAdapter.setSelectedIndex(entityIndex)
        tabAdapter.notifyDataSetChanged()
        expandAdapter.notifyDataSetChanged()
    }

    /**
     * Only a collapsed sheet is expanded, so a handle tap during settling does nothing.
     */
    private fun expandSheet() {
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * The banner is shown only in the app's main process.
     */
    private fun isBannerAllowed(context: Context): Boolean {
        return ProcessHelper.isMainProcess(context)
    }

    /**
     * Removes the banner, a view with id aigcText in the anchor's parent. The parent must be a
     * CoordinatorLayout. Nothing happens if the anchor's context is not a live Activity. With no
     * banner, or with immediate set, onBannerRemoved runs at once.
     */
    fun hideBanner(anchorView: View, immediate: Boolean = true, onBannerRemoved: () -> Unit) {
        if (anchorView.context !is Activity) return
        val ctx = anchorView.context as Activity
        if (!ResourceUtils.isActivityAlive(ctx)) {
            return
        }
        val parent = anchorView.parent as CoordinatorLayout
        val banner = parent.findViewById<View?>(R.id.aigcText)
        if (banner == null) {
            onBannerRemoved()
            return
        }
        if (immediate) {
            banner.visibility = GONE
            onBannerRemoved()
            return
        }
        // The animated path shrinks the banner toward its bottom center and fades it to half alpha
        // over 500 ms. It keeps that end frame and then hides it through HideOnEndListener. If
        // building the animation throws, the exception is swallowed and onBannerRemoved is not
        // called.
        try {
            val alphaAnim = AlphaAnimation(1f, 0.5f)
            val scaleAnimation = ScaleAnimation(1f, 0f, 1f, 0f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f, ScaleAnimation.RELATIVE_TO_SELF, 1f)
            scaleAnimation.duration = 500
            alphaAnim.duration = 500
            val animationSet = AnimationSet(true)
            animationSet.interpolator = LinearInterpolator()
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(alphaAnim)
            animationSet.fillAfter = true
            animationSet.setAnimationListener(HideOnEndListener(banner, onBannerRemoved))
            banner.startAnimation(animationSet)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Adds or reuses the banner in the anchor's parent, anchored to the anchor's bottom center.
     * Question mode uses a 44 dp height with a 75 dp bottom margin, and guide mode uses 140 dp
     * with 69 dp. Blank content returns before any view is touched. Both modes live in one
     * inflated layout and differ only in which child group is visible and which listeners are
     * attached.
     */
    fun showBannerGuidance(anchorView: View, guidance: GuidanceViewBean, context: Context, bannerNoTipsClick: () -> Unit, onBannerAdded: (addView: View) -> Unit) {
        if (anchorView.context !is Activity) return
        if (!isBannerAllowed(context)) return
        val content = guidance.content
        val qaId = guidance.id
        val height: Int
        val bottomMargin: Int
        if (guidance.isQuestion) {
            height = DensityUtils.dpToPx(context, 44f)
            bottomMargin = DensityUtils.dpToPx(context, 75f)
        } else {
            height = DensityUtils.dpToPx(context, 140f)
            bottomMargin = DensityUtils.dpToPx(context, 69f)
        }
        if (FormatUtils.isNullOrBlank(content)) {
            return
        }
        val host = anchorView.context as Activity
        val parent = anchorView.parent as CoordinatorLayout
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        params.bottomMargin = bottomMargin
        params.anchorId = anchorView.id
        params.anchorGravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        // An existing banner is reused and only gets the new layout params, so showing again
        // replaces the content instead of stacking a second view.
        var addView = parent.findViewById<View?>(R.id.aigcText)
        if (null == addView) {
            val bind = AigcBannerLayoutBinding.inflate(host.layoutInflater)
            addView = bind.root
            parent.addView(addView, params)
        } else {
            addView.layoutParams = params
        }
        // Question mode shows the ll_zhushou_guide group and hides ll_zhushou_question. Guide mode
        // below does the reverse.
        if (guidance.isQuestion) {
            val llZhushouQuestion: ConstraintLayout = addView.findViewById(R.id.ll_zhushou_question)
            val llZhushouGuide: RelativeLayout = addView.findViewById(R.id.ll_zhushou_guide)
            val closeAigc: ImageView = addView.findViewById(R.id.close_aigc)
            val tvAigcQuestionContent: TextView = addView.findViewById(R.id.tv_aigc_question_content)
            tvAigcQuestionContent.click(bannerTextClickListener(this))
            closeAigc.click(bannerIconClickListener(this))
            tvAigcQuestionContent.text = content
            addView.setPadding(0, 0, 0, DensityUtils.dpToPx(context, 4f))
            addView.setBackgroundResource(R.drawable.bg_aigc_guide)
            addView.visibility = View.VISIBLE
            llZhushouQuestion.visibility = View.GONE
            llZhushouGuide.visibility = View.VISIBLE
            JdmaTracker.sendExposure(
                context, "JM_AIuser_Bubble_qa_view",
                JdmaTracker.toParamArray(
                    TrackParam.of("jm_ai_zhushou_qipao_text", content),
                    TrackParam.of("jm_ai_zhushou_qaid", qaId)
                )
            )
        } else {
            val llZhushouQuestion: ConstraintLayout = addView.findViewById(R.id.ll_zhushou_question)
            val llZhushouGuide: RelativeLayout = addView.findViewById(R.id.ll_zhushou_guide)
            val closeAigc: ImageView = addView.findViewById(R.id.close_aigc_qa)
            val closeChat: ImageView = addView.findViewById(R.id.close_chat)
            val bannerNoTips: TextView = addView.findViewById(R.id.tv_continute_chat)
            val tvAigcContent: TextView = addView.findViewById(R.id.tv_aigc_content)
            bannerNoTips.setTextStroke(1.1f)
            bannerNoTips.click(bannerNoTipsTapListener(bannerNoTipsClick, this))
            closeChat.click(bannerPrimaryClickListener(this))
            closeAigc.click(bannerCloseClickListener(this))
            JdmaTracker.sendExposure(
                context, "JM_AIuser_newBubble_view",
                JdmaTracker.toParamArray(
                    TrackParam.of("jm_ai_zhushou_qipao_text", content),
                    TrackParam.of("jm_ai_zhushou_qaid", qaId)
                )
            )
            tvAigcContent.text = content
            // Posted so the single-line check runs after the new text is laid out.
            tvAigcContent.post { adjustBannerHeight(tvAigcContent, params, context, addView) }
            addView.setPadding(0, 0, 0, 0)
            addView.setBackgroundResource(R.color.bg_aigc_qa)
            addView.visibility = View.VISIBLE
            llZhushouQuestion.visibility = View.VISIBLE
            llZhushouGuide.visibility = View.GONE
        }
        // The enter animation grows the banner from its bottom center and fades it from half to
        // full alpha over 650 ms.
        val alphaAnim = AlphaAnimation(0.5f, 1.0f)
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.50f, ScaleAnimation.RELATIVE_TO_SELF, 1f)
        scaleAnimation.duration = 650
        alphaAnim.duration = 650
        scaleAnimation.fillAfter = true
        val animSet = AnimationSet(true)
        animSet.addAnimation(scaleAnimation)
        animSet.addAnimation(alphaAnim)
        animSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Only one stay timer runs at a time. A banner shown again while the timer is
                // active keeps the earlier countdown. The timer is not tied to this view's
                // lifecycle, and only cancelBottomBarAnim stops it early.
                if (guidanceStayJob == null || guidanceStayJob?.isActive == false) {
                    guidanceStayJob = GlobalScope.launch {
                        delay(5000L)
                        withContext(Dispatchers.Main) {
                            addView?.let { onBannerAdded(it) }
                        }
                    }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        addView.startAnimation(animSet)
    }

    /**
     * The mirror overlay always follows the finger, but list changes are skipped while isAnimating
     * is set. Inside the source list, the item is reordered to the position under the finger.
     * Inside the other list, it moves across.
     */
    override fun onDrag(x: Float, y: Float) {
        mirrorLayer?.onDrag(x, y)
        if (isAnimating) return
        sourceRv?.let { sourceRv ->
            if (isPointInside(x, y, sourceRv)) {
                val index = getPositionAt(this@HomeTabLayout.sourceRv, x, y)
                if (index != RecyclerView.NO_POSITION && currentIndex != index) {
                    (sourceRv.adapter as HomeTabAdapter).apply {
                        isAnimating = true
                        moveItem(currentIndex, index)
                    }
                    currentIndex = index
                    // Holds the lock for 300 ms so repeated move events do not queue more moves
                    // while the reorder animates.
                    sourceRv.postDelayed({ clearAnimating(this@HomeTabLayout) }, 300L)
                }
            } else {
                if (isPointInside(x, y, targetRv)) {
                    val index = getPositionAt(targetRv, x, y)
                    if (index == RecyclerView.NO_POSITION) return
                    // Checked before the swap below, so this guards drops into the bar. For
                    // example, with maximum 5 and five bar views laid out, the move is refused and
                    // exceed is set.
                    if (targetRv == tabRv) {
                        if (tabRv.getChildCount() >= maximum) {
                            exceed = true
                            return
                        }
                    }
                    // Swaps source and target before the move. From here targetRv is the list the
                    // item leaves and sourceRv is the list under the finger.
                    updateDragTarget(false, null)
                    isAnimating = true
                    var item: Any? = null
                    targetRv?.let { tlv ->
                        val adapter = tlv.adapter as HomeTabAdapter
                        item = adapter.currentList[currentIndex]
                        // After the swap this means the item is leaving the bar. An entry whose
                        // display is 0 may not leave: a toast explains it and interceptRemove is
                        // set for onRelease.
                        if (tlv == tabRv) {
                            val entity = item as TabViewEntity?
                            if (entity != null) {
                                val display = entity.tabEntity.display
                                if (display != null && display == 0) {
                                    interceptRemove = true
                                    val msg = tlv.context?.getString(R.string.bottomtab_item_grey_prompt_msg, entity.tabEntity.name)
                                    showToast(msg)
                                    return
                                }
                            }
                        }
                        adapter.removeItem(currentIndex)
                    }
                    val source = this@HomeTabLayout.sourceRv
                    if (source != null && item != null) {
                        // The item is inserted at the position under the finger in its new list,
                        // and currentIndex follows it. hideRunnable hides the new view and unlocks
                        // 300 ms later.
                        currentIndex = index
                        (source.adapter as HomeTabAdapter).apply { insertItem(currentIndex, item as TabViewEntity) }
                        postDelayed(hideRunnable, 300L)
                    } else {
                        isAnimating = false
                    }
                }
            }
        }
    }

    /**
     * With onDrag set, the source becomes the list containing the dragged view and the target
     * becomes the other list. Without it, the two are swapped.
     */
    private fun updateDragTarget(onDrag: Boolean, dragView: View?) {
        if (onDrag) {
            dragView?.let {
                val rv = findRecyclerParent(it)
                sourceRv = rv
                targetRv = if (sourceRv == tabRv) expandRv else tabRv
            }
        } else {
            if (sourceRv == tabRv) {
                sourceRv = expandRv
                targetRv = tabRv
            } else if (sourceRv == expandRv) {
                sourceRv = tabRv
                targetRv = expandRv
            }
        }
    }

    /**
     * 选择tab标签，标签未变化时不处理。
     *
     * @param id 标签的code
     */
    @SuppressLint("SuspiciousIndentation")
    fun selectTab(id: String) {
        if (id == selectedTag) return
        if (id != "") {
            var index: Int
            val tabAdapter = tabRv.adapter as HomeTabAdapter
            val expandAdapter = expandRv.adapter as HomeTabAdapter
            // return inside this inline run exits selectTab itself, so the sheet is not searched
            // after a bar match.
            run {
                index = 0
                while (index < tabAdapter.currentList.size) {
                    if (tabAdapter.currentList[index].tabEntity.code == id) {
                        selectTabItem(index)
                        selectedTag = id
                        return
                    }
                    index++
                }
            }
            index = 0
            while (index < expandAdapter.currentList.size) {
                if (expandAdapter.currentList[index].tabEntity.code == id) {
                    selectExpandItem(index)
                    selectedTag = id
                    return
                }
                index++
            }
        }
    }

    /**
     * Shows a short toast with a custom view, 220 px above the bottom. A null message shows
     * nothing.
     */
    fun showToast(name: String?) {
        name ?: return
        val toast = Toast(context)
        val view = LayoutInflater.from(context).inflate(R.layout.bottomtab_transient_view, null)
        val promptText = view.findViewById<TextView>(R.id.tv_text)
        promptText.text = name
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM, 0, 220)
        toast.view = view
        toast.show()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onTabSelected(position: Int, entity: TabViewEntity, isExpand: Boolean) {
        if (entity.itemType != 2) {
            val expandAdapter = expandRv.adapter as HomeTabAdapter
            val tabAdapter = tabRv.adapter as HomeTabAdapter
            if (!tabAdapter.isEditMode() && !expandAdapter.isEditMode()) {
                if (isExpand) {
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) return
                    expandAdapter.setSelectedIndex(position)
                    selectedTag = expandAdapter.currentList[position].tabEntity.code
                    tabAdapter.setSelectedIndex(Companion.POSITION_NONE)
                } else {
                    expandAdapter.setSelectedIndex(Companion.POSITION_NONE)
                    tabAdapter.setSelectedIndex(position)
                    selectedTag = tabAdapter.currentList[position].tabEntity.code
                }
                expandAdapter.notifyDataSetChanged()
                tabAdapter.notifyDataSetChanged()
                collapseSheet()
                tabClickListener?.onTabSelected(position, entity, isExpand)
            }
        }
        cancelBottomBarAnim()
    }

    /**
     * Hides the banner for any tap, but forwards only real tabs to tabClickListener.
     */
    override fun onTabUnselected(position: Int, entity: TabViewEntity, isExpand: Boolean) {
        cancelBottomBarAnim()
        if (entity.itemType != 2) {
            tabClickListener?.onTabUnselected(position, entity, isExpand)
        }
    }

    /**
     * Without an itemType 3 entry in the bar, only the assistant sentence is cleared and no banner
     * is shown.
     */
    fun showGuidance(guidance: GuidanceViewBean, bannerNoTipsClick: () -> Unit) {
        if (hasPinnedItem()) {
            showBanner(guidance, bannerNoTipsClick)
        } else {
            AigcViewSwitchHelper.showSentence("")
        }
    }

    /**
     * Adds a full-size mirror overlay on top of this layout, works out the source and target lists
     * from the dragged view, and hides the original view so only the mirror moves. Clearing
     * isAnimating allows the first move.
     */
    override fun onDragStart(viewHolder: RecyclerView.ViewHolder, x: Float, y: Float) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mirrorLayer = TabMirrorLayer(context).also { addView(it, params) }
        mirrorLayer?.onDragStart(viewHolder, x, y)
        updateDragTarget(true, viewHolder.itemView)
        currentViewHolder = viewHolder
        currentIndex = viewHolder.absoluteAdapterPosition
        viewHolder.itemView.visibility = View.INVISIBLE
        isAnimating = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateDotForTag(tabTag: String, show: Boolean) {
        updateDot(tabRv.adapter, tabTag, show)
        updateDot(expandRv.adapter, tabTag, show)
    }

    /**
     * The drag handler sees each event first. If it consumes the event, super is not called and
     * children get nothing. While the Activity is finishing or destroyed, or if the context is not
     * an Activity, events are dropped and false is returned. Exceptions are swallowed with the
     * same result.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var handled = false
        if (event != null) {
            try {
                if (context is Activity) {
                    val activity = context as Activity
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        handled = touchHelper.onTouchEvent(event) || super.dispatchTouchEvent(event)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return handled
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDot(target: RecyclerView.Adapter<*>?, tag: String, show: Boolean) {
        if (target is HomeTabAdapter) {
            target.currentList.forEach { entity ->
                if (entity.itemType != 2) {
                    if (entity.tabEntity.code == tag) {
                        entity.isShowDot = show
                    }
                }
            }
            target.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateErrorForTag(tabTag: String, show: Boolean) {
        updateError(tabRv.adapter, tabTag, show)
        updateError(expandRv.adapter, tabTag, show)
    }

    /**
     * Same scheme as updateDot, for the error flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateError(target: RecyclerView.Adapter<*>?, tag: String, show: Boolean) {
        if (target is HomeTabAdapter) {
            target.currentList.forEach { entity ->
                if (entity.itemType != 2) {
                    if (entity.tabEntity.code == tag) {
                        entity.isShowError = show
                    }
                }
            }
            target.notifyDataSetChanged()
        }
    }

    /**
     * Applies only to the bar adapter, not the sheet.
     */
    fun setTabEnabled(enabled: Boolean) {
        (tabRv.adapter as? HomeTabAdapter)?.setHighlighted(enabled)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnreadForTag(tabTag: String, unReadCount: Int) {
        updateUnreadCount(tabRv.adapter, tabTag, unReadCount)
        updateUnreadCount(expandRv.adapter, tabTag, unReadCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateUnreadCount(target: RecyclerView.Adapter<*>?, tag: String, count: Int) {
        if (target is HomeTabAdapter) {
            var update = false
            target.currentList.forEach { entity ->
                if (entity.itemType != 2) {
                    if (entity.tabEntity.code == tag) {
                        update = true
                        entity.unReadCount = count
                    }
                }
            }
            if (update) {
                target.notifyDataSetChanged()
            }
        }
    }

    /**
     * Ends a drag. It reports a refused drop into the full bar, removes the mirror overlay (errors
     * are logged), cancels a pending hide and shows the view at currentIndex in the final list. It
     * also restores a holder whose removal was refused, then releases the move lock.
     */
    override fun onRelease() {
        if (exceed) {
            showToast("底部最多放" + maximum + "个模块哦")
            exceed = false
        }
        mirrorLayer?.let {
            try {
                removeView(it)
                it.onRelease()
            } catch (ex: Exception) {
                Logger3.logError(msg = onReleaseErrorLog(ex))
            }
        }
        sourceRv?.let {
            val holder = it.findViewHolderForAdapterPosition(currentIndex)
            removeCallbacks(hideRunnable)
            holder?.itemView?.visibility = View.VISIBLE
        }
        if (interceptRemove) {
            currentViewHolder.itemView.visibility = View.VISIBLE
            interceptRemove = false
        }
        // Keeps the itemType 2 entry last in the sheet. For example, [A, x, B] with x of itemType
        // 2 gives addIndex 1, and x moves to index 2, giving [A, B, x].
        with(expandRv.adapter as HomeTabAdapter) {
            var addIndex = -1
            for (pos in 0 until currentList.size) {
                if (currentList[pos].itemType == 2) {
                    addIndex = pos
                    break
                }
            }
            if (addIndex != -1) {
                if (addIndex != currentList.size - 1) {
                    moveItem(addIndex, currentList.size - 1)
                }
            }
        }
        isAnimating = false
    }

    fun setExceed(exceed: Boolean) {
        this.exceed = exceed
    }

    /**
     * On success the adapters' current lists become the new snapshots before leaving edit mode.
     * The collapse that follows then resubmits the saved order instead of the old one. On failure
     * a toast is shown and edit mode stays on.
     */
    fun onTabConfigSaved(success: Boolean) {
        if (success) {
            val tabAdapter = tabRv.adapter as HomeTabAdapter
            val expandAdapter = expandRv.adapter as HomeTabAdapter
            expandPages = expandAdapter.currentList.toMutableList()
            tabPages = tabAdapter.currentList.toMutableList()
            refreshTabs(false, true)
        } else {
            showToast(context.getString(2131820972))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindViews(binding: ActivityNavHostBinding, tabPages: List<TabViewEntity>, expandPages: List<TabViewEntity>) {
        this.expandPages = expandPages
        this.tabPages = tabPages
        touchHelper = TabDragGestureHandler(this)
        tabRv = binding.bottomBarView.rvHomeTab.apply {
            val adapter = HomeTabAdapter(false).apply {
                holderListener = touchHelper
                submitList(tabPages)
                tabClickListener = this@HomeTabLayout
            }
            selectedTag = adapter.currentList[0].tabEntity.code
            // 100 spans let the bar divide its width evenly for any small item count.
            val layoutManager = GridLayoutManager(context, 100).apply {
                spanSizeLookup = tabSpanSizeLookup(targetAdapter = adapter)
            }
            setLayoutManager(layoutManager)
            // 设置适配器
            setAdapter(adapter)
        }
        expandRv = binding.tabEditView.rvHomeExpand.apply {
            val adapter = HomeTabAdapter(true).apply {
                holderListener = touchHelper
                submitList(expandPages)
                // Inside this apply, setAdapter resolves to the RecyclerView, so the sheet list
                // gets its adapter before its layout manager.
                setAdapter(this)
                tabClickListener = this@HomeTabLayout
            }
            val layoutManager = GridLayoutManager(context, 100).apply {
                spanSizeLookup = expandSpanSizeLookup()
            }
            setLayoutManager(layoutManager)
        }
        initBottomSheet(binding)
        tvEditRemark = binding.tabEditView.homeTvRemark
        tvEdit = binding.tabEditView.homeTvEdit
        tvEmpty = binding.tabEditView.tvExpandEmpty
        homeEditHelper = binding.tabEditView.homeEditHelper
        bottomLayout = binding.bottomLayout
        tvEmpty.visibility = if (expandPages.any { it.itemType != 2 }) View.GONE else View.VISIBLE
        // Records the sheet state on finger down. On finger up the handle toggles the sheet only
        // if the state did not change in between, so a drag of the handle does not also count as a
        // tap.
        var behaviorState = bottomSheetBehavior.state
        binding.tabEditView.sheetHandle.setOnTouchListener { eat: View, motionEvent: MotionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    behaviorState = bottomSheetBehavior.state
                }

                MotionEvent.ACTION_UP -> {
                    if (behaviorState == bottomSheetBehavior.state) {
                        if (isExpanded()) {
                            collapseSheet()
                        } else {
                            expandSheet()
                        }
                    }
                }
            }
            // Consumes every handle touch so its events are not passed on as clicks.
            true
        }
        tvEdit.setOnClickListener { onEditClick(this, it) }
        binding.tabEditView.container.setOnTouchListener { eat: View, motionEvent: MotionEvent ->
            onEditHelperTouch(binding, this, eat, motionEvent)
        }
    }

    fun isExpanded(): Boolean {
        return bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Called on most user interactions. It stops the stay timer and bannerAnimJob, hides the
     * banner (at once by default) and marks it inactive.
     */
    fun cancelBottomBarAnim(immediate: Boolean = true) {
        if (guidanceStayJob?.isActive == true) guidanceStayJob?.cancel()
        hideBanner(bottomLayout, immediate) {}
        if (bannerAnimJob?.isActive == true) {
            bannerAnimJob?.cancel()
        }
        AigcViewSwitchHelper.setBannerActive(false)
    }

    /**
     * Hides the banner once the hide animation ends, then reports the removal.
     */
    private class HideOnEndListener(
        private val view: View,
        private val onBannerRemoved: () -> Unit
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            view.visibility = View.GONE
            onBannerRemoved()
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
