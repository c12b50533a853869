/*
 * Shows a workbench floor of app entries in a paged grid of two rows by five columns, and reports
 * which entries users see and tap. Scene data requested through the view model arrives in
 * displayScenes. It keeps the visible nodes, builds a matching JSON exposure list, appends a type
 * 4 entry, and resets paging, indicator, height, red dot and badges. Taps are debounced and need a
 * network: type 1 opens a plugin or an expiry dialog, and type 4 opens the app center. Page
 * changes and onExposure call reportExposure, which sends each page once per load, or defers it
 * until data exists.
 */
package com.jd.jm.cbench.floor.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.SystemClock
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.obdanor.util.dpToPx
import com.jd.jm.cbench.adapter.CWorkAppAdapterKt
import com.jd.jm.router.Router
import com.jd.jm.workbench.R
import com.jd.jm.workbench.badge.BadgeDataWrapperKt
import com.jd.jm.workbench.badge.BadgeInfo
import com.jd.jm.workbench.badge.BadgeListener
import com.jd.jm.workbench.badge.BadgeManagerKt
import com.jd.jm.workbench.databinding.FloorBcWorkAppCenterBinding
import com.jd.jm.workbench.floor.contract.WorkAppContract
import com.jd.jm.workbench.floor.model.BizNodeBean
import com.jd.jm.workbench.floor.model.SceneBean
import com.jd.jm.workbench.floor.presenter.WorkAppPresenter
import com.jd.jm.workbench.floor.viewmodel.SceneViewModel
import com.jd.jm.workbench.folder.PluginRemoveCallback
import com.jd.jm.workbench.ui.activity.PluginSortActivity
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.view.page.PagerGridLayoutManager
import com.jm.ui.view.page.PagerGridSnapHelper
import com.obdanor.entity.IPluginKitCallback
import com.obdanor.entity.JmPlugin
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.PluginService
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.NetworkUtils
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.ToastUtils2

class WorkAppFloorKt: FloorBaseView<WorkAppPresenter>(), WorkAppContract.WorkAppView, BadgeListener, PagerGridLayoutManager.OnPageChangeListener2 {

    /**
     * Holds BadgeDataWrapperKt wrappers around BizNodeBean; the same instance is reused and its
     * contents are replaced through setNewInstance on every load.
     */
    private val mAdapter by lazy {
        CWorkAppAdapterKt()
    }
    private lateinit var viewBinding: FloorBcWorkAppCenterBinding
    /**
     * One object per displayed node, in adapter order and without the trailing type 4 entry, so
     * index page*10 matches the first app on that page.
     */
    private var sceneExposureArray = JsonArray()
    /**
     * Pages already reported since the last load; cleared in displayScenes so a new load reports
     * again.
     */
    private val reportedPages by lazy { mutableListOf<Int>() }

    override fun getParentViewId(): Int {
        return R.id.floor_work_app_content
    }

    override fun getModuleId(): String {
        return "plugin_scene_app"
    }

    override fun getPageID(): String {
        return "jmapp_cshophomepage"
    }

    /**
     * Used as the page parameter for the app center click event.
     */
    override fun getPageParam(): String? {
        return "{\"businessFieldCode\":\"${PinUserCache.getInstance().currentRoleUserInfo.shopId}\"}"
    }
    override fun getLayoutView(container: ViewGroup?): View {
        // A single-argument inflate has no parent, so the root gets explicit width, height and
        // resource-based top and bottom margins here.
        viewBinding = FloorBcWorkAppCenterBinding.inflate(layoutInflater)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(
            0,
            resources.getDimensionPixelSize(R.dimen.workstation_space_56),
            0,
            resources.getDimensionPixelSize(R.dimen.workstation_space_48)
        )
        viewBinding.root.layoutParams = layoutParams
        return viewBinding.root
    }

    override fun setPresenter(): WorkAppPresenter {
        return WorkAppPresenter(this)
    }

    /**
     * The pager layout is installed before refresh so the first data lands in a paged grid; null
     * scene values from the view model are ignored.
     */
    override fun initView() {
        super.initView()
        viewBinding.apply {
            appRecycler.adapter = mAdapter
            appRecycler.isNestedScrollingEnabled = false
        }
        setupItemClick()
        setupPagerLayout()
        registerRefreshReceiver()
        BadgeManagerKt.addObserver(this)
        refresh()
        viewModel.sceneData.observe(this) {
            if (it != null) {
                displayScenes(it)
            }
        }
    }

    private val viewModel by viewModels<SceneViewModel>()

    /**
     * 是否滚动到末尾位置
     */
    private var scrollToEnd = false

    /**
     * Time of the last accepted tap; 0 means none yet, so the first tap always passes.
     */
    private var lastItemClickTime = 0L

    @SuppressLint("NotifyDataSetChanged")
    private fun setupItemClick() {
        mAdapter.setOnItemClickListener { adapter, _, position ->
            // Rapid repeat taps are ignored.
            val now = SystemClock.elapsedRealtime()
            // Only accepted taps move the timestamp: with a 300 ms timeout, taps at 1000, 1200 and
            // 1350 ms accept the first and third.
            if (lastItemClickTime != 0L && now - lastItemClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                return@setOnItemClickListener
            }
            lastItemClickTime = now
            // The network check comes after the debounce, so an offline tap still starts a new
            // debounce window.
            val bizNode = (adapter.data[position] as BadgeDataWrapperKt<BizNodeBean>).originBean
            if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
                ToastUtils2.showToast(mContext, R.string.jmui_commom_net_error_toast)
                return@setOnItemClickListener
            }
            // Types other than 1 and 4 do nothing after the network check.
            when (bizNode.type) {
                1 -> {
                    // An expired node shows a dialog instead of opening; confirming removes the
                    // item through the callback. The click is tracked either way.
                    if (!showExpiredDialogIfNeeded(bizNode, position, PluginRemoveCallback { plugin, pos ->
                        removeOpenedItem(bizNode, adapter, plugin, pos)
                        })) {
                        openPlugin(bizNode)
                    }
                    mAdapter.trackCenterClick(bizNode)
                }
                4 -> {
                    // The flag comes from the scene's showRedPoint at the last load.
                    openAppCenter(needRefreshOnReturn)
                }
            }
        }
    }
    /**
     * Kept so onDestroy can dismiss a dialog still on screen.
     */
    private var dialog: Dialog? = null
    private fun openPlugin(bizNode: BizNodeBean) {
        val jmPlugin = JmPlugin()
        jmPlugin.serviceCode = bizNode.id
        jmPlugin.serviceName = bizNode.name
        jmPlugin.api = bizNode.api
        jmPlugin.param = bizNode.param
        jmPlugin.enterTag = "Workstation_Plugin"
        // When the router finds no plugin service, nothing opens and no progress dialog or click
        // event follows.
        val pluginService = Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")
        if (pluginService != null) {
            // The progress dialog is dismissed in both callbacks, whether opening fails or
            // succeeds.
            showProgressDialogAsSquare("", true)
            pluginService.openPlugin(mContext, jmPlugin, object : IPluginKitCallback {
                override fun onFail(pluginParam: JmPlugin, role: Int) {
                    dismissProgressDialog()
                }

                override fun onSuccess(pluginParam: JmPlugin) {
                    dismissProgressDialog()
                }
            })
            // Sent right after the open starts, without waiting for its result.
            JdmaTracker.sendEventWithPageParams(
                mContext,
                "jmapp_cshophomepage_plugInclick",
                arrayOf(
                    TrackParam.of(
                        "jm_app_plugInID",
                        jmPlugin.serviceCode
                    ),TrackParam.of("businessFieldCode", PinUserCache.getInstance().currentRoleUserInfo.shopId)),
                "jmapp_cshophomepage",
                null
            )
        }
    }

    private var needRefreshOnReturn = false
    /**
     * After navigating, a pending red dot is cleared on the type 4 entry locally and through the
     * view model.
     */
    private fun openAppCenter(needRefresh: Boolean) {
        val bundle = bundleOf(
            "KEY_FLOOR_CODE" to code,
            "KEY_NEED_HIDE_MODULE_SET" to true
        )
        Router.buildPostcard(requireActivity(), "/JmWorkbenchModule/AppCenterActivity")
            .withBundle(bundle)
            .navigate()
        JdmaTracker.sendClick(context, "jmapp_cshophomepage_plugIncenterclick", getPageParam(), getPageID(), null, null)
        if (needRefresh) {
            setAppLoading(false)
            viewModel.dismissWorkAppAddButtonRedDot()
        }
    }

    /**
     * Only the id held in CUS_WORK_BENCH_OE_ID triggers the adapter's extra exposure event; a null
     * element or missing id does nothing.
     */
    private fun handleSpecialPlugin(it: JsonElement?) {
        val tempPluginId = it?.asJsonObject?.get("jm_app_plugInID")
        if (tempPluginId != null && CUS_WORK_BENCH_OE_ID == tempPluginId.asString) {
            val pluginId = tempPluginId.asString
            mAdapter.trackExposure(pluginId)
        }
    }
    /**
     * Ten items per page: 0 gives 0, 7 gives 1, 10 gives 1, 11 gives 2, 20 gives 2.
     */
    private fun getPageCount(count: Int): Int {
        return when {
            count <= 0 -> 0
            count == 10 -> 1
            count % 10 != 0 -> (count / 10) + 1
            else -> count / 10
        }
    }

    override fun displayScenes(scene: SceneBean?) {
        // Reset even for an empty scene, so stale entries are never reported.
        sceneExposureArray = JsonArray()
        val apps = scene?.bizNodeList
        // A null or empty scene shows the empty UI and leaves adapter contents untouched.
        if (apps.isNullOrEmpty()) {
            onEmptyUI()
        } else {
            onNormalUI()
            val isPushRedMsg = scene.showRedPoint
            // The exposure list and the adapter are both built from this filtered list, which
            // keeps their indices aligned.
            val displayApps = apps.filter { it != null && it.display }
            displayApps.forEach {
                val exposureObj = JsonObject()
                exposureObj.addProperty(
                    "jm_app_plugInID",
                    it?.id
                )
                PinUserCache.getInstance().currentRoleUserInfo?.apply {
                    exposureObj.addProperty("businessFieldCode", shopId)
                }
                sceneExposureArray.add(exposureObj)
            }
            // 末尾追加“更多应用”入口（类型 4）
            val moreNode = BizNodeBean("", false, 0, 0, false, "", 4, "", "", 0, false, "", "",
                getString(R.string.jm_more_application), 0, "", "", "")
            val appList = displayApps.toMutableList().apply {
                add(moreNode)
            }

            // Every wrapper gets a fresh BadgeInfo; notifyObserver at the end re-binds badges.
            mAdapter.setNewInstance(appList.map { BadgeDataWrapperKt(it, BadgeInfo()) } as MutableList<BadgeDataWrapperKt<BizNodeBean>>)
            currentPage = 0
            reportedPages.clear()
            // The count includes the type 4 entry: 10 apps plus it makes 11, which gives 2 pages
            // and hides this view.
            viewBinding.view.visibility =
                if (getPageCount(mAdapter.itemCount) > 1) View.GONE else View.VISIBLE
            viewBinding.indicator.initIndicator(getPageCount(mAdapter.itemCount),0)
            // Five apps plus the type 4 entry make 6, which switches to the two-row paged layout.
            updateRecyclerHeight(appList.size)
            // Must follow setNewInstance, since setAppLoading finds the type 4 item in the adapter
            // data.
            setAppLoading(isPushRedMsg)
            needRefreshOnReturn = isPushRedMsg
            // Set by a refresh event whose payload was true; the last item is the type 4 entry.
            if (scrollToEnd) {
                viewBinding.appRecycler.scrollToPosition(mAdapter.itemCount - 1)
                scrollToEnd = false
            }else{
                viewBinding.appRecycler.scrollToPosition(0)
            }
            // Sends an exposure that onExposure deferred because no data had loaded yet.
            if (exposurePending) {
                exposurePending = false
                reportExposure(currentPage)
            }
            BadgeManagerKt.notifyObserver(this)
        }
    }

    override fun refresh() {
        viewModel.requestSceneData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun setAppLoading(show: Boolean) {
        // Only the first type 4 item is touched; hiding resets redType but leaves location as it
        // was.
        mAdapter.data.firstOrNull { it.v.type == 4 }?.apply {
          badgeInfo?.apply {
              if (show) {
                  redType = 1
                  location = 2
              } else {
                  redType = 0
              }
          }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Fewer than 6 items use one 64 dp row in a plain 5-column grid; otherwise 128 dp with the
     * paged manager. The manager is swapped only when the current one is the other kind. The cast
     * requires the recycler's parent to be a LinearLayout.
     */
    private fun updateRecyclerHeight(size: Int) {
        viewBinding.appRecycler.apply {
            val parentParams = layoutParams as LinearLayout.LayoutParams
            if (size < 6) {
                parentParams.height = dpToPx(64).toInt()
                if (layoutManager is PagerGridLayoutManager) {
                    this.layoutManager = GridLayoutManager(mContext, 5)
                    // The old fling listener is cleared so the new snap helper can attach.
                    onFlingListener = null
                    PagerGridSnapHelper().attachToRecyclerView(this)
                }

            } else {
                parentParams.height = dpToPx(128).toInt()
                if (layoutManager is GridLayoutManager) {
                    val layoutManager =
                        PagerGridLayoutManager(2, 5, 1)
                    layoutManager.setPageListener(this@WorkAppFloorKt)
                    this.layoutManager = layoutManager
                    onFlingListener = null
                    PagerGridSnapHelper().attachToRecyclerView(this)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches addObserver in initView.
        BadgeManagerKt.removeObserver(this)
    }

    /**
     * Keeps the indicator and currentPage in step, then reports the newly shown page if not yet
     * sent this load.
     */
    override fun onPageSelect(topPage: Int, pageCount: Int) {
        viewBinding.indicator.setCurrent(topPage)
        currentPage = topPage
        reportExposure(topPage)
    }

    private fun registerRefreshReceiver() {
        // Any event reloads; a true payload also makes the next load scroll to the last item,
        // while null or false scrolls to the top.
        RxBus2.getInstance().subscribe(this, RXBUG_TAG_REFRESHPLUGIN, object : RxBus2.RxBusConsumer<Boolean>() {
            override fun onEvent(arg: Boolean?) {
                viewModel.requestSceneData()
                scrollToEnd = arg == true
            }
        }
        )
    }
    /**
     * Page shown in the pager; displayScenes resets it to 0.
     */
    private var currentPage = 0
    /**
     * True when exposure was requested before any scene data existed; consumed by displayScenes.
     */
    private var exposurePending = false
    private fun markExposurePending(currentIndex: Int) {
        if (!reportedPages.contains(currentIndex)) {
            exposurePending = true
        }
    }

    /**
     * With up to 10 entries the whole list is sent for any page. Otherwise page p sends indices
     * p*10 up to min(p*10+10, size): with 23 entries page 2 sends 20 to 22. The page is marked
     * before sending, so an exception is not retried.
     */
    private fun reportExposure(position: Int) {
        if (!reportedPages.contains(position)) {
            reportedPages.add(position)
            val exposureAppArray = JsonArray()
            try {
                if (sceneExposureArray.size() <= 10) {
                    sceneExposureArray.forEach(::handleSpecialPlugin)
                    exposureAppArray.addAll(sceneExposureArray)
                } else {
                    var start = position * 10
                    val end = (start + 10).coerceAtMost(sceneExposureArray.size())
                    while (start < end) {
                        val element = sceneExposureArray[start]
                        handleSpecialPlugin(element)
                        exposureAppArray.add(element)
                        start++
                    }
                }
                JdmaTracker.sendExposureData(mContext, "jmapp_cshophomepage_pluginexposure", exposureAppArray.toString(), getPageID(), null, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    private val CUS_WORK_BENCH_OE_ID = "JM_GOODS-236"
    private val RXBUG_TAG_REFRESHPLUGIN = "RXBUG_TAG_REFRESHPLUGIN"
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PluginSortActivity.REQ_CODE_SORT && resultCode == Activity.RESULT_OK) {
            viewModel.requestSceneData()
        }
    }
    private fun removeOpenedItem(
        bizNode: BizNodeBean,
        adapter: BaseQuickAdapter<*, *>,
        jmPlugin: JmPlugin?,
        position: Int
    ) {
        // Tells the presenter to unselect the node, then removes the row from the clicked adapter.
        // The new size, including the type 4 entry, decides the layout.
        mPresenter.refreshAppSelection(bizNode.id, false)
        adapter.data.removeAt(position)
        adapter.notifyItemRemoved(position)
        updateRecyclerHeight(adapter.data.size)
    }

    /**
     * Returns true when the node has expireStatus 1 and a dialog is shown; the caller then skips
     * opening the plugin.
     */
    private fun showExpiredDialogIfNeeded(expiredItem: BizNodeBean, position: Int, callback: PluginRemoveCallback?): Boolean {
        if (expiredItem.expireStatus == 1) {
            dialog = DialogHelper.showConfirmDialog(
                activity,
                false,
                getString(R.string.jmw_ws_expire_dialog_title),
                getString(R.string.jmw_ws_expire_dialog_tips_top),
                getString(R.string.jmw_ws_expire_dialog_tips_bottom),
                getString(R.string.jmw_ws_expire_dialog_confirm_txt),
                { onExpiredConfirm(callback, position) },
                { expiredItem.onBizNodeDialogCancel() }
            )
            dialog?.show()
            return true
        }
        return false
    }
    /**
     * With data loaded it reports the current page now, otherwise it defers until displayScenes.
     */
    override fun onExposure() {
        if (sceneExposureArray.size() > 0) {
            reportExposure(currentPage)
        } else {
            markExposurePending(currentPage)
        }
    }
    override fun needhandleUnnormal(): Boolean {
        return true
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any expiry dialog and drops the RxBus subscription made in
        // registerRefreshReceiver.
        dialog?.dismiss()
        RxBus2.getInstance().unsubscribe(this)
    }
    override fun onBadgeInfoLoaded(badgeInfoList: List<BadgeInfo>?) {
        // Each wrapper goes through bindBadgeInfo with its node id, and the list is reinstalled so
        // the adapter rebinds.
        val newDataList = mAdapter.data.toMutableList().mapIndexed { index, dataWrapper ->
            val bizNode = dataWrapper.originBean
            val appId = bizNode.id
            if (BadgeManagerKt.bindBadgeInfo(badgeInfoList, dataWrapper, appId))  dataWrapper else dataWrapper
        }
        mAdapter.setNewInstance(newDataList.toMutableList())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val adapter = mAdapter
        // setupPagerLayout always installs the paged manager; updateRecyclerHeight then reverts to
        // the plain grid when fewer than 6 items: 4 items give a 5-column grid.
        setupPagerLayout()
        adapter.notifyDataSetChanged()
        updateRecyclerHeight(adapter.itemCount)
    }

    private fun setupPagerLayout() {
        // Two rows by five columns, matching the ten-per-page arithmetic in getPageCount and
        // reportExposure.
        val pagerGridLayoutManager = PagerGridLayoutManager(
            2,
            5,
            1
        )
        viewBinding.appRecycler.layoutManager = pagerGridLayoutManager
        // Registers this floor for onPageSelect, which drives the indicator and exposure.
        pagerGridLayoutManager.setPageListener(this)
        val pagerGridSnapHelper = PagerGridSnapHelper()
        viewBinding.appRecycler.onFlingListener = null
        pagerGridSnapHelper.attachToRecyclerView(viewBinding.appRecycler)
    }

    private fun onExpiredConfirm(callback: PluginRemoveCallback?, position: Int) {
        // The callback gets a null plugin and the row position, then the toast shows; a null
        // callback does nothing.
        callback?.let { onCallback ->
            onCallback.onPluginAction(null,position)
            ToastUtils2.showToast(requireContext(), getString(R.string.jm_expired_tip))
        }
    }

    private fun BizNodeBean.onBizNodeDialogCancel() {
        // A non-empty serviceApi opens through MutualRouter with serviceParam; otherwise the
        // plugin service opens the node.
        if (!serviceApi.isNullOrEmpty()) {
            MutualRouter.openWithParam(context, serviceApi, serviceParam)
        } else {
            openPlugin(this)
        }
    }
}
