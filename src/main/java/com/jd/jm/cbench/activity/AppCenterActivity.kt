/*
 * Lets the user open and reorder a selection of plugins: selected ones sit in a five-column grid
 * (fixAdapter), and every plugin is listed by section below (allAdapter). Scene data from
 * SceneViewModel goes to AppCenterViewModel.loadSections, whose floorItems and sections LiveData
 * fill the two adapters. The value of viewModel.loading acts as the edit-mode switch. The isEdit
 * and isSava flags record edit mode and unsaved changes, and they decide what Back and Cancel do.
 * Save sends the grid's ids through submitSort and then waits for submitResult.
 */
package com.jd.jm.cbench.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jd.extension.showLongToast
import com.jd.jm.cbench.adapter.PluginInnerAdapter
import com.jd.jm.cbench.adapter.PluginOuterAdapter
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jm.workbench.R
import com.jd.jm.workbench.databinding.ActivityAppCenterBinding
import com.jd.jm.workbench.floor.viewmodel.SceneViewModel
import com.jd.jmworkstation.helper.DialogHelper
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showConfirmDialog
import com.jm.ui.util.DensityUtils
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.entity.JmPlugin
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.PluginService
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.AccessibilityChecker
import com.meltatix.utils.NetworkUtils
import app.inspire.model.PluginCateType
import icons.BackIconProvider
import logging.Logger2

/**
 *
 * 应用中心（插件）
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/AppCenterActivity")
class AppCenterActivity : JmBaseActivity() {
    lateinit var binding: ActivityAppCenterBinding
    /**
     * Lists every plugin by section; grid removals are reported to it through syncSelection.
     */
    private lateinit var allAdapter: PluginOuterAdapter
    /**
     * Holds the selected plugins in grid order; its data is what submitSort sends.
     */
    private lateinit var fixAdapter: PluginInnerAdapter
    lateinit var touchHelper: ItemTouchHelper

    /** dialog **/
    private var expiredDialog: Dialog? = null

    /** 编辑标题 **/
    private lateinit var tvLeftIcon: TextView
    /**
     * Cancel, Save and the default-settings item are created in initView; touching them earlier
     * throws because they are lateinit.
     */
    private lateinit var tvCancel: TextView
    private lateinit var tvSave: TextView
    private lateinit var tvSetDefault: TextView

    /** 是否点击编辑标识 **/
    private var isEdit: Boolean = false

    /** 是否有未保存的修改 **/
    private var isSava: Boolean = false

    /** vm **/
    private val viewModel by viewModels<AppCenterViewModel>()
    private val sceneViewModel by viewModels<SceneViewModel>()

    override fun getPageID(): String = PAGE_ID

    /**
     * Inflates the binding and stores it before returning its root, so binding is valid only after
     * this call.
     */
    override fun getLayoutView(): View {
        ActivityAppCenterBinding.inflate(layoutInflater).also {
            binding = it
        }
        return binding.root
    }

    /** 导航栏 **/
    override fun initUiController(): JmUiController {
        val controller = JmUiController(this)
        controller.navListener = this
        // The back arrow is added instead as the tvLeftIcon text item in initView, which is hidden
        // in edit mode.
        controller.showBackButton = false
        controller.setNavBarEnabled(true)
        controller.statusBarColor = Color.WHITE
        return controller
    }

    /**
     *
     * 返回事件
     */
    override fun onBackPressed() {
        // Order matters: unsaved changes ask to save first, plain edit mode is left without
        // asking, and only outside edit mode does Back close the page.
        when {
            isSava -> showSavaDialog()
            isEdit -> cancelEdit()
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the scene fetch; the observer added in initView receives the result whenever it
        // arrives.
        sceneViewModel.requestSceneData()
        // initView must run before obData and initListener, since they use the lateinit views and
        // adapters it creates.
        initView()
        obData()
        initListener()
    }

    /**
     *
     * 渲染
     */
    private fun initView() {
        // The same title is restored by cancelEdit and after a successful save; changeTitle swaps
        // in the edit title.
        uiController.setTitle(null, R.string.category_center_edit)
        uiController.navBar.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        uiController.navBar.titleView.setTextColor(resources.getColor(R.color.dark_66666666))
        tvLeftIcon = uiController.navBar.addLeftTextItemWithPadding(R.id.nav_back, null, BackIconProvider.getBackIcon(), 12, 4)
        tvSetDefault = uiController.navBar.addRightTextItemWithPadding(R.id.app_center_default, getString(R.string.app_center_default_settings), 0, 0, 12)
        tvSetDefault.setTextColor(resources.getColor(R.color.jm_base_my_home_default_small_button_txt_default_color))
        tvSetDefault.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimensionPixelSize(com.meltatix.R.dimen.jm_base_sp_size_12sp).toFloat(),
        )
        tvCancel = uiController.navBar.addLeftTextItemWithPadding(R.id.app_center_cancel, getString(R.string.component_cancel), 0, 12, 0)
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.meltatix.R.dimen.jm_base_sp_size_12sp).toFloat())
        tvCancel.setTextColor(resources.getColor(R.color.jm_base_common_red))
        tvSave = uiController.navBar.addRightTextItemWithPadding(R.id.app_center_save, getString(R.string.app_center_sava), 0, 0, 0)
        tvSave.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(com.meltatix.R.dimen.jm_base_sp_size_14sp).toFloat())
        tvSave.setTextColor(resources.getColor(R.color.jm_base_theme_white))
        tvSave.setBackgroundResource(com.meltatix.R.drawable.jm_base_nav_bar_btn_bg)
        // The cast assumes the nav bar holds its items in a LinearLayout; the button is then sized
        // 48 by 28 dp with a 12 dp right margin.
        val params = tvSave.layoutParams as LinearLayout.LayoutParams
        params.height = DensityUtils.dp2px(this, 28f)
        params.width = DensityUtils.dp2px(this, 48f)
        params.rightMargin = DensityUtils.dp2px(this, 12f)
        params.gravity = Gravity.CENTER
        tvSave.layoutParams = params
        // Save and Cancel start hidden and appear only in edit mode; the default-settings item is
        // shown in their place.
        tvSave.visibility = View.GONE
        tvCancel.visibility = View.GONE
        tvSetDefault.visibility = View.VISIBLE
        /***
         * 列表
         */
        fixAdapter = PluginInnerAdapter(this)
        fixAdapter.setEmptyView(R.layout.jmbench_category_empty)
        fixAdapter.isUseEmpty = true
        allAdapter = PluginOuterAdapter(this)
        binding.categoryRecycler.adapter = fixAdapter
        binding.categoryRecycler.layoutManager = GridLayoutManager(this, 5)
        (binding.categoryRecycler.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        /** 所有插件 **/
        binding.appRecycler.adapter = allAdapter
        binding.appRecycler.layoutManager = LinearLayoutManager(this)
        (binding.appRecycler.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        sceneViewModel.sceneData.observe(this) {
            if (it != null) {
                // The first load passes reLoadSections false; cancelEdit loads again with true
                // when edits are discarded. A null value only logs.
                viewModel.loadSections(reLoadSections = false, t = it)
            } else {
                Logger2.logDebug(TAG, "场景/插件列表拉取失败")
            }
        }
    }

    /**
     *
     * 显示 我的分类/所有分类
     */
    private fun obData() {
        viewModel.floorItems.observe(this) {
            // Grid items come from floorItems and the sectioned list from sections.
            fixAdapter.setList(it)
        }
        viewModel.sections.observe(this) {
            allAdapter.setList(it)
        }
        viewModel.loading.observe(this) {
            // True means edit mode: the subtitle shows the selected count, Save replaces the
            // default-settings item and changeTitle sets isEdit. False only swaps those bar items
            // back; title, back icon and Cancel are restored by cancelEdit or the save result.
            if (it) {
                binding.subtitleText.text = getString(R.string.app_center_edit_subtitle, viewModel.featuredCount.value.toString())
                tvSave.visibility = View.VISIBLE
                tvSetDefault.visibility = View.GONE
                changeTitle()
            } else {
                binding.subtitleText.text = getString(R.string.app_center_manager)
                tvSave.visibility = View.GONE
                tvSetDefault.visibility = View.VISIBLE
            }
        }
        viewModel.featuredCount.observe(this) {
            // Count changes mark unsaved edits only in edit mode; changes posted while loading is
            // false are ignored here.
            if (viewModel.loading.value == true) {
                isSava = true
                binding.subtitleText.text = getString(R.string.app_center_edit_subtitle, it.toString())
            }
        }
        viewModel.submitResult.observe(this) {
            // On success the grid items forget their hidden new badge, the normal title and footer
            // return, both flags clear, edit mode ends and other screens are told through RxBus2
            // to refresh. On failure edit mode and flags stay as they were.
            if (it) {
                fixAdapter.data.forEach { item ->
                    item.lastDisplayNewLogo = false
                }
                uiController.setTitle(null, R.string.category_center_edit)
                tvLeftIcon.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                binding.footerText.visibility = View.VISIBLE
                isSava = false
                isEdit = false
                // postValue delivers later on the main thread, so the loading observer runs after
                // this block finishes.
                viewModel.loading.postValue(false)
                RxBus2.getInstance().post(true, "RXBUG_TAG_REFRESHPLUGIN")
            } else {
                showLongToast("提交失败")
            }
        }
    }

    /** 切换编辑模式的标题 **/
    private fun changeTitle() {
        uiController.setTitle(null, R.string.app_center_title_edit)
        binding.footerText.visibility = View.GONE
        tvLeftIcon.visibility = View.GONE
        tvCancel.visibility = View.VISIBLE
        // Set here from the loading observer, not at the moment edit mode is requested.
        isEdit = true
    }

    /** 取消编辑 **/
    private fun cancelEdit() {
        uiController.setTitle(null, R.string.category_center_edit)
        tvLeftIcon.visibility = View.VISIBLE
        tvCancel.visibility = View.GONE
        binding.footerText.visibility = View.VISIBLE
        // Leaving edit mode goes through the loading observer, which restores the Save and
        // default-settings items.
        viewModel.loading.postValue(false)
        isEdit = false
        // With unsaved edits the sections are loaded again from the scene data. The observer reads
        // isSava when it runs, so reLoadSections is true only for a value delivered before the
        // reset below.
        if (isSava) {
            /**  拉取提交过的数据 **/
            sceneViewModel.sceneData.observe(this) {
                if (it != null) {
                    viewModel.loadSections(reLoadSections = isSava, t = it)
                } else {
                    Logger2.logDebug(TAG, "场景/插件列表拉取失败")
                }
            }
            isSava = false
        }
    }

    /**
     *
     * 点击监听
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initListener() {
        /***
         * 进入编辑
         */
        binding.footerText.setOnClickListener { viewModel.loading.postValue(true) }
        /***
         * 取消
         */
        tvCancel.setOnClickListener {
            // The save prompt appears only when something changed; otherwise edit mode ends at
            // once.
            if (isSava) {
                showSavaDialog()
            } else {
                cancelEdit()
            }
        }
        /***
         * 确认
         */
        tvSave.setOnClickListener {
            // Saving does not leave edit mode by itself; that happens only when submitResult
            // reports true.
            submitSort()
        }
        /***
         * 编辑状态拖拽
         */
        touchHelper = ItemTouchHelper(touchCallback())
        // ItemTouchHelper also starts drags on long press, so a long press on a draggable item
        // both enters edit mode and begins a drag.
        touchHelper.attachToRecyclerView(binding.categoryRecycler)
        /***
         * 长按
         */
        fixAdapter.setOnItemLongClickListener { _, _, _ ->
            viewModel.loading.postValue(true)
            true
        }
        /***
         * item的点击事件
         */
        fixAdapter.setOnItemClickListener { adapter, view, position ->
            if (!NetworkUtils.isAnyNetworkConnected(this@AppCenterActivity)) {
                // Without a network, taps on grid items only show a toast.
                ToastUtils2.showToast(this@AppCenterActivity, R.string.no_network)
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as PluginCateType
            // A node of type 3 is not opened: tapping it enters edit mode and records EDIT_CLICK.
            if (item.bizNode.type == 3) {
                viewModel.loading.postValue(true)
                JdmaTracker.sendEventWithPage(this@AppCenterActivity, EDIT_CLICK, PAGE_ID)
                return@setOnItemClickListener
            }
            // In edit mode a tap removes the item: the new count is posted, which marks the edit
            // unsaved, a badge hidden on adding is shown again, and the full list is told through
            // syncSelection. Outside edit mode an expired plugin shows its dialog instead.
            if (viewModel.loading.value == true) {
                fixAdapter.removeAt(position)
                viewModel.featuredCount.postValue(fixAdapter.data.size)
                binding.categoryRecycler.requestLayout()
                if (item.lastDisplayNewLogo) {
                    item.bizNode = item.bizNode.copy(displayNewLogo = true)
                }
                allAdapter.syncSelection(item)
            } else {
                // 过期处理
                if (handleExpiredPlugin(item, position)) {
                    return@setOnItemClickListener
                }
                startPlugin(item)
            }
        }
        /** 所有插件入口 **/
        allAdapter.setItemCallback { item, position ->
            val boolean = viewModel.loading.value == true
            if (boolean) {
                // A stateType other than 2 removes the grid item with the same id, doing nothing
                // when none matches; stateType 2 appends the item to the grid.
                when (item.stateType != 2) {
                    true -> {
                        // Matches by id, not by reference. Example: grid ids a, b, c and an item
                        // with id b give index 1, so b is removed and 2 is posted.
                        val itemCount = fixAdapter.data.find {
                            it.bizNode.id == item.bizNode.id
                        }?.let { fixAdapter.data.indexOf(it) } ?: -1
                        if (itemCount != -1) {
                            val data = fixAdapter.data[itemCount]
                            if (data.lastDisplayNewLogo) {
                                data.bizNode = data.bizNode.copy(displayNewLogo = true)
                            }
                            fixAdapter.removeAt(itemCount)
                            viewModel.featuredCount.postValue(fixAdapter.data.size)
                            binding.categoryRecycler.requestLayout()
                        }
                    }
                    false -> {
                        fixAdapter.mode = 3
                        // The badge state is saved and the badge hidden while the item sits in the
                        // grid; removal restores it when it was on.
                        item.lastDisplayNewLogo = item.bizNode.displayNewLogo
                        item.bizNode = item.bizNode.copy(displayNewLogo = false)
                        fixAdapter.addData(fixAdapter.itemCount, item)
                        viewModel.featuredCount.postValue(fixAdapter.data.size)
                        binding.categoryRecycler.requestLayout()
                    }
                }
            } else {
                // Outside edit mode the item opens unless expired, its new badge is cleared and
                // the whole list is redrawn, which is why NotifyDataSetChanged is suppressed.
                if (handleExpiredPlugin(item, position)) {
                    return@setItemCallback
                }
                item.bizNode = item.bizNode.copy(displayNewLogo = false)
                startPlugin(item)
                allAdapter.notifyDataSetChanged()
            }
        }

        /** 设为默认入口 **/
        tvSetDefault.setOnClickListener {
            Router.buildPostcard(this@AppCenterActivity, "/JmWorkbenchModule/MutualProtocolSettingActivity")
                .navigate()
        }
    }

    // 处理过期插件
    private fun handleExpiredPlugin(
        item: PluginCateType,
        position: Int,
    ): Boolean {
        // Only expireStatus 1 counts as expired. The dialog's cancel action does nothing; confirm
        // opens serviceApi through MutualRouter, or the plugin itself when serviceApi is empty.
        // Returning true tells callers to skip their own startPlugin.
        if (item.bizNode.expireStatus == 1) {
            expiredDialog = DialogHelper.showConfirmDialog(
                this@AppCenterActivity,
                false,
                getString(R.string.popup_service_dialog_title),
                getString(R.string.popup_service_dialog_msg),
                "取消",
                getString(R.string.popup_service_go),
                {},
                {
                    if (!TextUtils.isEmpty(item.bizNode.serviceApi)) {
                        MutualRouter.openWithParam(
                            this@AppCenterActivity,
                            item.bizNode.serviceApi,
                            item.bizNode.serviceParam,
                        )
                    } else {
                        startPlugin(item)
                    }
                },
            )
            expiredDialog?.show()
            return true
        }
        return false
    }

    /**
     *
     * 显示保存弹窗
     */
    private fun showSavaDialog() {
        val title = getString(R.string.app_center_sava)
        val cancel = getString(R.string.component_cancel)
        // The dialog cannot be dismissed by back or an outside touch, so the user must pick saving
        // (submitSort) or discarding (cancelEdit).
        showConfirmDialog(
            this,
            JmDialogConfig(
                title = "是否保存已编辑内容",
                message = "",
                confirmText = title,
                cancelText = cancel,
                cancelable = false,
                canceledOnTouchOutside = false,
            ),
            positiveClick = {
                submitSort()
            },
            negativeClick = {
                cancelEdit()
            },
        )
    }

    /**
     * 通过插件服务打开插件
     */
    private fun startPlugin(item: PluginCateType) {
        // Nothing is opened or tracked while AccessibilityChecker.isEnabled() is true.
        if (AccessibilityChecker.isEnabled()) return
        val bean = JmPlugin().apply {
            serviceCode = item.bizNode.id
            serviceName = item.bizNode.name
            api = item.bizNode.api
            param = item.bizNode.param
            enterTag = "Workstation_Plugin"
        }

        // When no service is registered at this path, the tap does nothing and no click event is
        // sent.
        val plugin = Router.getServiceByUri(PluginService::class.java, "/JmWorkbenchModule/PluginKit")
        if (plugin != null) {
            // The callback ignores both success and failure, so open errors are not shown here.
            plugin.openPlugin(this, bean, PluginKitCallback())
            JdmaTracker.sendEventWithPageParams(
                this,
                PLUGIN_CLICK,
                arrayOf(
                    TrackParam.of("jm_app_plugInID", bean.serviceCode),
                ),
                PAGE_ID,
                null,
            )
        }
    }

    /**
     *
     * 提交排序
     */
    private fun submitSort() {
        // Ids go in grid order, null ids are skipped and distinct keeps the first of any repeat:
        // a, null, b, a becomes a, b.
        val list = mutableListOf<String>()
        fixAdapter.data.forEach {
            val id = it.bizNode.id
            if (id != null) {
                list.add(id)
            }
        }
        viewModel.submitSort(list.distinct())
    }

    // 监听排序事件
    private fun touchCallback(): ItemTouchHelper.Callback {
        return object : ItemTouchHelper.Callback() {
            /** 判断是不是拖拽 **/
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
            ): Int {
                // Only view type 1 can be dragged, in all four directions; swipe flags are 0
                // everywhere, so onSwiped is never reached.
                return if (viewHolder.itemViewType == 1) {
                    makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0,
                    )
                } else {
                    makeMovementFlags(
                        0,
                        0,
                    )
                }
            }

            /** 拖动的时候 **/
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Every move, even one later moved back, marks the edit unsaved. The cast holds
                // because this callback is attached only to categoryRecycler, whose adapter is
                // fixAdapter.
                isSava = true
                val adapter = recyclerView.adapter as PluginInnerAdapter
                adapter.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
                return true
            }

            /** 不处理滑动 */
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
    }
    /***************  静态常量域  **/
    companion object {
        private const val TAG = "AppCenterActivity"
        /**
         * Page id for getPageID and every tracking event here; the two below are event ids for the
         * edit tile and plugin opens.
         */
        private const val PAGE_ID = "jmapp_cshophomepage_plugincenter"
        private const val EDIT_CLICK = "jmapp_cshophomepage_plugincenter_editclick"
        private const val PLUGIN_CLICK = "jmapp_cshophomepage_plugincenter_pluginclick"
    }
}
