/*
 * Shows a workbench floor with three parts: a rotating strip of theme cards in a ViewFlipper, a
 * product-operation list (firstList with wareAdapter) and an opportunity list (secondList with
 * mAdapter). initView builds the adapters, registers exposure callbacks on ViewExposeUtils,
 * subscribes to OpportunityCenterViewModel's LiveData and then asks it for data. The observers
 * choose which sections are visible and rebuild the flipper cards, and card clicks and header
 * clicks route to pages through MutualRouter. Exposure and click events go to JdmaTracker.
 * pendingExposure and exposedThemePositions keep each theme card to a single report until refresh
 * resets them.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jakewharton.rxbinding3.view.clicks
import com.jd.jm.cbench.adapter.OpportunityCenterAdapter
import com.jd.jm.cbench.adapter.WareOperationAdapter
import com.jd.jm.cbench.entity.AppWareOperationSku
import com.jd.jm.cbench.entity.OpportunityCenterBean
import com.jd.jm.cbench.entity.OpportunityCenterPageEntity
import com.jd.jm.cbench.floor.viewmodel.OpportunityCenterViewModel
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.FloorOpportunityCenterBinding
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.entity.BlueSeaWordThemeEntity
import com.obdanor.expose.ExposeCallback
import com.obdanor.expose.ViewExposeUtils
import com.obdanor.mutual.MutualRouter
import com.obdanor.util.setTextStroke
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.NetworkUtils
import app.workbench.FloorIndexFinder
import logging.Logger2
import logging.Logger3
import java.util.concurrent.TimeUnit

/**
 * 工作台-商机中心楼层
 */
class OpportunityCenterFloor : FloorBaseView<PageFloorBasePresenter<*, *>>(),
    PageFloorBaseContract.PageFloorView {

    /**
     * Assigned in getLayoutView and read by every other method, so getLayoutView must run before
     * initView and before any lifecycle callback touches it.
     */
    private lateinit var viewBinding: FloorOpportunityCenterBinding

    /**
     * Backs secondList; exposureRecyclerItem reads its data positions 0 and 1 directly and casts
     * them to OpportunityCenterBean.
     */
    private lateinit var mAdapter: OpportunityCenterAdapter

    /**
     * Backs firstList; the item click handler and the exposure code cast its entries to
     * AppWareOperationSku.
     */
    private lateinit var wareAdapter: WareOperationAdapter

    /** 主轮播已触发过曝光后置为 true，之后每次轮播切换结束时上报新卡曝光 */
    private var pendingExposure = false

    /** 曝光工具，需手动 start/stop */
    private lateinit var exposeUtils: ViewExposeUtils

    /**
     * Fragment-scoped view model whose LiveData drive the bottom texts, the display type and the
     * flipper cards. Its themeList is indexed by card position when theme exposure is reported.
     */
    private val viewModel: OpportunityCenterViewModel by viewModels()

    override fun onExposure() {
    }

    /**
     * 获取楼层布局
     */
    override fun getLayoutView(container: ViewGroup?): View {
        // Inflated without attaching to the container; the root is returned for the caller to
        // place.
        viewBinding = FloorOpportunityCenterBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    /**
     * 初始化视图
     */
    override fun initView() {

        // Both adapters are created before the lists are bound and before initSubscribe, because
        // the observers call setList on them.
        mAdapter = OpportunityCenterAdapter()
        wareAdapter = WareOperationAdapter()

        // 创建曝光工具
        exposeUtils = ViewExposeUtils(activity?.findViewById<View>(parentViewId))

        // The footer divider only counts as exposed when fully visible (threshold 1.0). At that
        // point the whole floor is on screen, and the row-level callbacks for the first two rows
        // of each list get registered.
        exposeUtils.trackView(viewBinding.footerDivider, object : ExposeCallback {
            override fun onExpose() {
                exposureRecyclerItem()
            }

            override val threshold: Double
                get() = 1.0
        })

        // 楼层整体曝光上报埋点
        exposeUtils.trackView(viewBinding.root, object : ExposeCallback {
            override fun onExpose() {
                // Sends the floor-level event; pos and experiment ids are built at the moment it
                // fires, from the current pageLiveData value.
                reportHomeExposure()
            }
        })

        // ViewFlipper 主轮播卡曝光
        exposeUtils.trackView(viewBinding.flipper, object : ExposeCallback {
            override fun onExpose() {
                // Only the card showing when the flipper first becomes visible is reported here;
                // later cards are reported when the out animation ends. The tag is the card index
                // set by the finishedLiveData observer, and a non-Int tag is ignored.
                if (viewBinding.flipper.childCount > 0) {
                    val currentTabTag = viewBinding.flipper.currentView.tag
                    if (currentTabTag is Int) {
                        // 标记已曝光，之后轮播切换时在 outAnimation 结束后上报新卡
                        pendingExposure = true
                        trackThemeCardExp(currentTabTag)
                    }
                }
            }
        })
        // Tracking starts only after all three views are registered; onDestroyView stops it.
        exposeUtils.start()

        // 头部标题
        viewBinding.title.text = getString(R.string.title_spring_blue_sea_word)
        viewBinding.title.setTextStroke(1.2f)
        viewBinding.titleOperation.setTextStroke(1.2f)
        viewBinding.leftLayout.setOnClickListener {
            // While AccessibilityChecker.isEnabled() returns true, both header clicks do nothing.
            if (!AccessibilityChecker.isEnabled()) {
                openBlueSeaChance()
            }
        }

        viewBinding.rightLayout.setOnClickListener {
            if (!AccessibilityChecker.isEnabled()) {
                openWareOperation()
            }
        }

        // 商机列表
        viewBinding.secondList.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(activity)
                .setSizePx(DensityUtils.dp2px(_mActivity, 14f))
                .color(resources.getColor(R.color.color_f2f2f2))
                .size(1)
                .build()

        )
        // secondList shows opportunity beans and firstList shows product-operation skus; each list
        // draws a 1px divider of the same colour, inset by 14dp.
        viewBinding.secondList.adapter = mAdapter

        // 商品运营列表
        viewBinding.firstList.addItemDecoration(
            HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(activity)
                .setSizePx(DensityUtils.dp2px(_mActivity, 14f))
                .color(resources.getColor(R.color.color_f2f2f2))
                .size(1)
                .build()
        )
        viewBinding.firstList.adapter = wareAdapter

        // 订阅数据变更
        initSubscribe()
        // getData is called after initSubscribe so that the observers are in place when results
        // are posted; the flipper cards are built later by the finishedLiveData observer.
        viewModel.getData()

        // 下面是轮播View， 每一个主题卡就是一个loop view
        // 先设置不可滑动
        viewBinding.flipper.isNestedScrollingEnabled = false
        viewBinding.flipper.isFocusable = false
        viewBinding.flipper.setMeasureAllChildren(false)
        viewBinding.flipper.clearAnimation()
        // The flipper starts empty. childCount stays 0 until themes arrive, and the exposure
        // callback and the pause/resume checks rely on that count.
        viewBinding.flipper.removeAllViews()

        // The listener is on the outgoing animation. When it ends, currentView is already the
        // incoming card, so the top divider is restyled for that card and its exposure is
        // reported.
        viewBinding.flipper.outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                try {
                    // The card's title view is tagged with themeType, while the card root is
                    // tagged with its position; one tag picks the divider style and the other
                    // picks the tracked index.
                    val title: TextView? = viewBinding.flipper.currentView.findViewById(R.id.title)
                    viewBinding.flipper.currentView?.let { currentView ->
                        title?.let {
                            if (it.tag != null) {
                                val theme = it.tag as Int
                                // Theme types 1 to 5 map to divider_style1 to divider_style5. Any
                                // other value leaves the background the previous card set.
                                when (theme) {
                                    1 -> viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style1)
                                    2 -> viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style2)
                                    3 -> viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style3)
                                    4 -> viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style4)
                                    5 -> viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style5)
                                }

                                // 此时 currentView 已是切换后的新卡
                                val newTabTag = currentView.tag
                                // pendingExposure stays false until the flipper itself has been
                                // exposed, and refresh sets it back to false. Until then, cards
                                // that rotate in are not reported.
                                if (pendingExposure && newTabTag is Int) {
                                    trackThemeCardExp(newTabTag as Int)
                                }
                            }
                        }
                    }
                }catch (e:Exception){
                    // Any failure while reading the views or tags is logged and swallowed inside
                    // the animation callback.
                    Logger3.logError { "flipper on outAnimation end error. ${e.message}" }
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * 订阅 ViewModel 的数据变更
     */
    @SuppressLint("SetTextI18n", "CheckResult")
    private fun initSubscribe() {
        // 设置底部左右文字
        viewModel.pageLiveData.observe(viewLifecycleOwner) { pageEntity: OpportunityCenterPageEntity? ->
            pageEntity?.let {
                // A text replaces the layout default only when the server value is non-empty; null
                // or empty leaves the current text.
                it.wareOperationUrlName?.let { string ->
                    if (string.isNotEmpty()) {
                        viewBinding.firstText.text = string
                    }
                }
                it.blueSeaChanceUrlName?.let { string ->
                    if (string.isNotEmpty()) {
                        viewBinding.secondText.text = string
                    }
                }
            }
        }

        // 订阅界面类型变更
        viewModel.displayTypeLiveData.observe(viewLifecycleOwner) { displayType ->
            when (displayType) {
                // Display type 0 is empty, 1 shows only the product section, 2 shows only the
                // opportunity header and list, and 3 shows both. Any other value changes nothing.
                0 -> onEmptyUI()

                1 -> {
                    viewBinding.contentLayout.visibility = View.VISIBLE
                    viewBinding.headerLayout.visibility = View.GONE

                    // The lists are read from skuList and beanList at this moment, so the view
                    // model must fill them before it posts the display type.
                    wareAdapter.setList(viewModel.skuList.value)
                    onNormalUI()
                }

                2 -> {
                    viewBinding.contentLayout.visibility = View.GONE
                    viewBinding.headerLayout.visibility = View.VISIBLE

                    mAdapter.setList(viewModel.beanList.value)
                    onNormalUI()
                }

                3 -> {
                    viewBinding.contentLayout.visibility = View.VISIBLE
                    viewBinding.headerLayout.visibility = View.VISIBLE

                    wareAdapter.setList(viewModel.skuList.value)
                    mAdapter.setList(viewModel.beanList.value)
                    onNormalUI()
                }
            }
        }

        viewModel.errorLiveData.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Only true switches to the empty UI; false is ignored and keeps whatever the last
                // display type showed.
                if (t == true) {
                    onEmptyUI()
                }
            }
        })

        // Rows whose skuDetailUrl is null do nothing when clicked.
        wareAdapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.data[position]

            val appWareOperationSku = item as AppWareOperationSku

            appWareOperationSku.skuDetailUrl?.let {
                MutualRouter.resolve(mContext, it, true, true)
            }

        }


        // 设置轮播样式以及监听事件
        viewModel.finishedLiveData.observe(viewLifecycleOwner) {
            val styleItems = viewModel.themeList.value
            // Cards are rebuilt only when finished is true and themeList is non-empty. Otherwise
            // the whole carousel area (flipper, both dividers and the icon) is hidden.
            if (it == true && styleItems != null && styleItems.isNotEmpty()) {
                // Stopping and clearing first means that a repeated emission replaces the cards
                // rather than appending to them.
                viewBinding.flipper.stopFlipping()
                viewBinding.flipper.removeAllViews()
                viewBinding.flipper.clearAnimation()


                // For example, three themes give three cards with root tags 0, 1 and 2.
                // trackThemeCardExp later uses that tag to look up themeList[index].
                for ((position, item) in styleItems.withIndex()) {

                    // Inflated without a parent, so the card takes its layout params from the
                    // flipper when addView runs.
                    val itemView =
                        LayoutInflater.from(_mActivity)
                            .inflate(R.layout.item_worktable_opportunity_flipper, null)

                    itemView.tag = position

                    // Each card opens the blue-sea chance page. Clicks are throttled to one per
                    // second, and the subscription is disposed through bindDestroy.
                    itemView.clicks().throttleFirst(1, TimeUnit.SECONDS).compose(this.bindDestroy<Unit>())
                        .subscribe { openBlueSeaChance() }


                    val tvName = itemView.findViewById<TextView>(R.id.title)
                    val title = itemView.findViewById<TextView>(R.id.subtitle)
                    // onAnimationEnd reads this themeType back to pick the divider background.
                    tvName.tag = item.themeType
                    // The icon is looked up by the constraint-layout library's icon id, exactly as
                    // written.
                    val icon = itemView.findViewById<ImageView>(androidx.constraintlayout.widget.R.id.icon)
                    tvName.text = "「${item.themeTitle}」"




                    // With themeRemainDays 12 the subtitle is themeSubTitle. With 10 or fewer it
                    // is a line built from themeValidDate, themeInvalidDate and themeRemainDays.
                    title.text =
                        if (item.themeRemainDays > 10) item.themeSubTitle else "热卖周期 ${item.themeValidDate}-${item.themeInvalidDate}，剩余${item.themeRemainDays}天"
                    // The card index is passed so that only card 0, the one shown first, sets the
                    // top divider.
                    initCardStyle(item, icon, tvName, position)

                    viewBinding.flipper.addView(itemView)
                }
                viewBinding.bottomDivider.visibility = View.VISIBLE
                viewBinding.topDivider.visibility = View.VISIBLE
                viewBinding.flipper.visibility = View.VISIBLE
                viewBinding.iconImage.visibility = View.VISIBLE

                // 启动轮播
                if (viewBinding.flipper.childCount > 1) {
                    viewBinding.flipper.startFlipping()
                }
            } else {
                viewBinding.bottomDivider.visibility = View.GONE
                viewBinding.topDivider.visibility = View.GONE
                viewBinding.flipper.visibility = View.GONE
                viewBinding.iconImage.visibility = View.GONE
            }
        }
    }

    /**
     * 按主题类型设置主题卡图标、标题颜色，首张卡同时设置背景
     */
    private fun initCardStyle(entity: BlueSeaWordThemeEntity, icon: ImageView, tvName: TextView, index: Int) {
        // Types 1 to 5 each pick their own icon, title colour and divider. The divider is set only
        // for index 0, because later cards restyle it when they rotate in. An unknown type falls
        // back to the type 1 look and logs an error.
        when (entity.themeType) {
            1 -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme1)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme1, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style1)
                }
            }

            4 -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme4)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme4, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style4)
                }
            }

            3 -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme3)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme3, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style3)
                }
            }

            2 -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme2)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme2, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style2)
                }
            }

            5 -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme5)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme5, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style5)
                }
            }

            else -> {
                icon.setImageResource(R.drawable.ic_opportunity_theme1)
                tvName.setTextColor(ResourcesCompat.getColor(_mActivity.resources, R.color.opportunity_theme1, null))
                if (index == 0) {
                    viewBinding.topDivider.setBackgroundResource(R.drawable.divider_style1)
                }
                Logger3.logError { "initCardStyle unsupported theme type" }
            }
        }
    }

    private fun openWareOperation() {

        // With no network connection, a toast is shown and neither tracking nor navigation
        // happens.
        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.string.core_biz_network_unconnected)
            return
        }

        // When pageLiveData has no value, the string template makes button_name the literal text
        // "null".
        val trackParams = hashMapOf("button_name" to "${viewModel.pageLiveData.value?.wareOperationUrlName}")
        val trackParamsStr = Gson().toJson(trackParams)
        JdmaTracker.sendClick(
            context,
            "jmapp_productOperation_card_click",
            trackParamsStr,
            "jmapp_cshophomepage",
            null,
            null
        )

        // Navigates to the URL from the latest page entity; the URL is null when no page data has
        // arrived.
        MutualRouter.resolve(
            context, viewModel.pageLiveData.value?.wareOperationUrl,
            true, true
        )
    }

    private fun openBlueSeaChance() {

        if (!NetworkUtils.isAnyNetworkConnected(context)) {
            ToastUtils2.showToast(context, R.string.core_biz_network_unconnected)
            return
        }
        // The click event is sent before navigating, and its pos comes from buildPositionJson.
        trackMoreClick()
        MutualRouter.resolve(
            context, viewModel.pageLiveData.value?.blueSeaChanceUrl,
            true, true
        )
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        if (viewBinding.flipper != null) {
            // Rotation is paused and resumed only when more than one card exists, matching the
            // condition used when the cards are built.
            if (viewBinding.flipper.childCount > 1) {
                viewBinding.flipper.stopFlipping()
            }
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        if (viewBinding.flipper != null) {
            if (viewBinding.flipper.childCount > 1) {
                viewBinding.flipper.startFlipping()
            }
        }
    }

    override fun refresh() {
        // Resetting pendingExposure and exposedThemePositions lets each theme card be reported
        // again after the flipper is exposed anew.
        pendingExposure = false
        exposedThemePositions.clear()
        // Reloads the data, which fires the observers again and rebuilds the lists and the cards.
        viewModel.getData()
        //刷新时清空已曝光状态，使商品/商机卡可被重复上报
        exposeUtils.clearExposed()
    }

    /**
     * 楼层销毁，停止轮播
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops rotation and exposure tracking once the view is gone; both objects were set up in
        // initView.
        viewBinding.flipper.stopFlipping()
        exposeUtils.stop()
    }

    /**
     * initView reads this id to find the ancestor view handed to ViewExposeUtils.
     */
    override fun getParentViewId(): Int = R.id.activity_frame_layout

    /**
     * 曝光 RecyclerView 中的 item，手动触发 position 0/1
     */
    private fun exposureRecyclerItem() {
        // Only the first two rows of each list are tracked. getChildAt takes the layout manager's
        // attached child views by index, and the code pairs child 0 with data[0] and child 1 with
        // data[1].
        if (mAdapter.itemCount > 0) {
            val firstChild =
                viewBinding.secondList.layoutManager?.getChildAt(0)
            val firstActionButton: AppCompatButton? =
                firstChild?.findViewById<AppCompatButton>(R.id.button)
            val firstContactSalerButton: AppCompatButton? =
                firstChild?.findViewById(R.id.button_add_friend)
            // position 0 卡片曝光埋点
            exposeUtils.trackView(firstChild, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        // Casting or indexing errors are logged and swallowed, so one bad row does
                        // not stop the other registrations.
                        mAdapter.trackExposure(mAdapter.data[0] as OpportunityCenterBean)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem position 0 error. ${e.message}" }
                    }
                }
            })

            // position 0 按钮 1 曝光埋点
            exposeUtils.trackView(firstActionButton, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        mAdapter.trackFindSupplyExposure(mAdapter.data[0] as OpportunityCenterBean)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem position 0 button 1 error. ${e.message}" }
                    }
                }

                // The action buttons count only when fully visible, while the row cards use the
                // callback's default threshold.
                override val threshold: Double get() = 1.0
            })

            // position 0 按钮 2 曝光埋点
            exposeUtils.trackView(firstContactSalerButton, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        mAdapter.trackContactSalerExposure(mAdapter.data[0] as OpportunityCenterBean)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem position 0 button 2 error. ${e.message}" }
                    }
                }

                override val threshold: Double get() = 1.0
            })

        }

        // For position 1, only the card and the find-supply button are registered; the add-friend
        // button is tracked for position 0 only.
        if (mAdapter.itemCount > 1) {
            val secondChild = viewBinding.secondList.layoutManager?.getChildAt(1)
            val secondActionButton: AppCompatButton? =
                secondChild?.findViewById<AppCompatButton>(R.id.button)

            // position 1 卡片曝光埋点
            exposeUtils.trackView(secondChild, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        mAdapter.trackExposure(mAdapter.data[1] as OpportunityCenterBean)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem position 1 error. ${e.message}" }
                    }
                }
            })

            // position 1 按钮 1 曝光埋点
            exposeUtils.trackView(secondActionButton, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        mAdapter.trackFindSupplyExposure(mAdapter.data[1] as OpportunityCenterBean)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem position 1 button 1 error. ${e.message}" }
                    }
                }

                override val threshold: Double get() = 1.0
            })
        }

        // Product rows report through trackOperationCard instead of an adapter method.
        if (wareAdapter.itemCount > 0) {
            val firstChild = viewBinding.firstList.layoutManager?.getChildAt(0)

            // position 0 卡片曝光埋点
            exposeUtils.trackView(firstChild, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        trackOperationCard(wareAdapter.data[0] as AppWareOperationSku)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem ware position 0 error. ${e.message}" }
                    }
                }
            })
        }

        // The second product row is tracked only when the list holds at least two items.
        if (wareAdapter.itemCount > 1) {
            val secondChild = viewBinding.firstList.layoutManager?.getChildAt(1)

            // position 1 卡片曝光埋点
            exposeUtils.trackView(secondChild, object : ExposeCallback {
                override fun onExpose() {
                    try {
                        trackOperationCard(wareAdapter.data[1] as AppWareOperationSku)
                    } catch (e: Exception) {
                        Logger3.logError { "exposureRecyclerItem ware position 1 error. ${e.message}" }
                    }
                }
            })
        }
    }

    /**
     * 上报商品运营模式卡片曝光埋点
     */
    private fun trackOperationCard(item: AppWareOperationSku) {
        val sb = StringBuilder()
        // btn_type joins improveRankUrlName with each link's urlName, each link adding a "/"
        // first. For example, "A" with links "B" and a null name gives "A/B/", and a null links
        // list gives just "A".
        sb.append(item.improveRankUrlName ?: "")
        item.operationLinks?.let {
            for (link in it) {
                sb.append("/").append(link?.urlName ?: "")
            }
        }
        // toString on the nullable chain means a missing skuInfo or skuId is sent as the text
        // "null".
        val param = Gson().toJson(
            hashMapOf(
                "skuid" to item.skuInfo?.skuId.toString(),
                "btn_type" to sb.toString()
            )
        )
        JdmaTracker.sendExposureData(
            context,
            "jmapp_productOperation_card_explore",
            param,
            "jmapp_cshophomepage",
            null,
            null,
            null
        )
    }

    /**
     * 构建主轮播卡曝光埋点的 json_param
     * @param index 卡片在 flipper 中的索引（0 开始）
     * @param entity 主题卡实体
     */
    private fun buildThemeTrackJson(index: Int, entity: BlueSeaWordThemeEntity?): String {
        val param = HashMap<String, Any?>()
        param["jm_chengzhang_boid"] = entity?.themeId
        param["tips"] = entity?.themeTitle
        // rank_id 从 1 开始
        param["jm_chengzhang_rankid"] = index + 1
        param["jm_recal"] =
            entity?.blueSeaWordExtDataList?.firstOrNull()?.recSourceType ?: ""
        return Gson().toJson(param)
    }

    /** 已上报曝光的主题卡位置，每张只上报一次 */
    private val exposedThemePositions = HashSet<Int>()

    /**
     * 上报楼层整体曝光埋点
     */
    private fun reportHomeExposure(){
        JdmaTracker.sendExposureData(
            mContext,
            "jmapp_homepage_sj_exposure",
            buildPositionJson(),
            "jmapp_homepage_sj",
            null,
            null,
            null
        )
    }

    /**
     * 构建楼层整体曝光/点击埋点的 json_param
     * - pos：楼层位置（从 1 开始）
     * - touchstone_expids：取 pageLiveData 的 opportunityStyleList[0].trackingPoint.touchStoneExpIds，非空才写入
     */
    private fun buildPositionJson(): String {
        // indexOfFloor's result is treated as zero-based; for example, 2 is sent as pos "3".
        val pos = FloorIndexFinder.indexOfFloor(code(), true)
        Logger2.logInfo("Floor message 当前商机中心的位置是：$pos")
        val param = hashMapOf<String, Any?>()
        param["pos"] = (pos + 1).toString()
        // 从 pageLiveData 的第一项 opportunityStyleList 取实验 ID，存在才写入字段
        val pageEntity = viewModel.pageLiveData.value
        pageEntity?.opportunityStyleList
            ?.takeIf { it.isNotEmpty() }
            ?.getOrNull(0)
            ?.trackingPoint
            ?.touchStoneExpIds
            ?.takeIf { it.isNotEmpty() }
            ?.let { param["touchstone_expids"] = it }
        return Gson().toJson(param)
    }

    /** 点击"更多"时上报 jmapp_homepage_sj_more_click，json_param 带 pos */
    private fun trackMoreClick() {
        JdmaTracker.sendClick(
            context,
            "jmapp_homepage_sj_more_click",
            buildPositionJson(),
            "jmapp_homepage_sj",
            null,
            null
        )
    }

    /**
     * 上报主轮播卡曝光埋点
     * 由 flipper 的曝光监听及轮播切换结束时触发，传入当前 index
     */
    private fun trackThemeCardExp(index: Int) {
        // The early return keeps each index to one report. The index is recorded only after the
        // bounds check, so an index with no theme yet can still be reported once data covers it.
        // For example, with 3 themes, index 3 fails the check (2 >= 3 is false) and nothing is
        // sent.
        if (exposedThemePositions.contains(index)) return
        try {
            val themeList = viewModel.themeList.value
            if (themeList != null && themeList.size - 1 >= index) {
                exposedThemePositions.add(index)
                JdmaTracker.sendExposureData(
                    mContext,
                    "jmapp_homepage_sj_card_peizhiTheme_exposure",
                    buildThemeTrackJson(index, themeList[index]),
                    "jmapp_homepage_sj",
                    null,
                    null,
                    null
                )
            }
        } catch (e: Exception) {
            Logger3.logError { "trackThemeCardExp error. ${e.message}" }
        }
    }

}
