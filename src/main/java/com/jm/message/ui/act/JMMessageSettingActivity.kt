/*
 * Shows the message subscription settings screen: three top tabs pick a global mode, and a list of
 * categories holds per-type switches that open a detail page or a subscription dialog. Data flows
 * one way. The view model loads settings on each resume and pushes them through LiveData to
 * setData, which selects a tab and fills the adapter. User actions go back through submitSetting,
 * and its result resets the tabs and refreshes one row. When the launching intent carries account
 * info, the screen switches to a cross-account variant with a shop header, different switch rules
 * and extra tracking, while subscribeStatus holds the selected tab shared by updateTopBtnStatus
 * and the tab click handler.
 */
package com.jm.message.ui.act

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.message.R
import com.jm.message.adapter.MessageSettingRootAdapter
import com.jm.message.databinding.JmMessageSettingBinding
import com.jm.message.entity.MessageCategoryViewBean
import com.jm.message.entity.MessageSettingViewBean
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.ui.fragment.JmMultiMsgSubscribeDialogFragment
import com.jm.message.ui.fragment.MsgSubscribeDialogFragment
import com.jm.message.utils.MultiAccountPrefs
import com.jm.message.viewmodel.MessageSubscribeViewModel
import com.jm.message.viewmodel.MultiAccountInfo
import com.jm.ui.components.JmNutNetEmptyView
import com.jm.ui.components.JmNutNoDataEmptyView
import com.jm.ui.util.clickWithTrigger
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.ResourceHelperHolder
import com.meltatix.utils.JumpAgreement2

/**
 * 消息设置
 */
@DorsaLiaUri(path = "/message/openMessageSubscribe")
class JMMessageSettingActivity : JmBaseActivity() {

    /**
     * Assigned in getLayoutView; onCreate reads it right after super.onCreate, so getLayoutView
     * must have run by then or the lateinit access throws.
     */
    private lateinit var viewBinding: JmMessageSettingBinding

    /**
     * Built lazily on first access; every switch toggle in a row is routed to
     * onMessageSettingBtnClick with the row position pair, the tapped setting and its new checked
     * state.
     */
    private val adapter: MessageSettingRootAdapter by lazy {
        MessageSettingRootAdapter().apply {
            itemClickCallback = { position, settingDTOViewBean, isChecked ->
                onMessageSettingBtnClick(position, settingDTOViewBean, isChecked)
            }
        }
    }
    private val viewModel: MessageSubscribeViewModel by viewModels()
    /**
     * Time of the last accepted tab click; starting at 0 lets the first click through.
     */
    private var lastTime = 0L

    /**
     * Throttles the top tabs: passes only when more than INTERVAL_TIME ms have passed since the
     * last accepted click, and only then moves lastTime. E.g. accepted at 10000, a click at 13000
     * gives 3000, not above 5000, so it shows a toast and fails while lastTime stays 10000; a
     * click at 15001 passes.
     */
    private fun checkTime(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > INTERVAL_TIME) {
            lastTime = currentTime
            return true
        } else {
            ToastUtils2.show(this, "请勿频繁点击以上按钮，以免影响接收消息")
            return false
        }
    }

    /**
     * 确认之后的操作
     */
    private fun confirmCloseAll() {
        // settingType 3 is the close-all tab index 2 plus one, matching the index-plus-one mapping
        // in onSubscribeStatusTabClick and the minus-one in setData.
        viewModel.submitSetting(settingType = 3)
        viewModel.trackClick("popsetallclose_click")
    }

    /**
     * Wires view model outputs to the UI; called once at the end of onCreate, after the adapter is
     * attached, with this activity as lifecycle owner.
     */
    private fun initObserve() {
        viewModel.settingLiveData.observe(this) {
            setData(it)
        }
        viewModel.settingResultLiveData.observe(this) {
            // -1 selects no tab, so the next tab click is never skipped as a repeat.
            updateTopBtnStatus(-1)
            // The result's second value is the row position pair: first is the adapter index and
            // second is passed as the change payload, and -1 in either means there is no single
            // row to refresh.
            val position = it.second
            if (position.first != -1 && position.second != -1) {
                adapter.notifyItemChanged(position.first, position.second)
            }
            // 设置成功
            showSettingSuccessGuide()
        }
        viewModel.toastLiveData.observe(this) { toast ->
            ToastUtils2.show(this, toast)
        }
        // The empty view is shown only when the list holds nothing; the flag picks the no-data
        // view over the network-error view.
        viewModel.successLiveData.observe(this) { isShowNoData ->
            if (adapter.data.isEmpty()) {
                showEmptyView(isShowNoData)
            }
        }
        viewModel.loadingLiveData.observe(this) { isShowLoading ->
            if (isShowLoading) {
                uiController.showProgressDialog(getString(R.string.str_loading))
            } else {
                uiController.dismissDialogs()
            }
        }
    }

    // 大类详细按钮点击
    private fun intentDetailList(data: MessageCategoryViewBean) {
        //消息订阅详情
        val bundle = Bundle().apply {
            // The detail page gets this category together with the same cross-account info, which
            // may be null.
            putSerializable("message_category", data)
            putParcelable("JM_CROSS_ACCOUNT_INFO_KEY", viewModel.crossAccountInfo)
        }
        Router.buildPostcard(this@JMMessageSettingActivity, "/message/openMessageSubscribeDetail")
            .withBundle(bundle).navigate()
    }

    /**
     * 消息设置点击
     */
    private fun onMessageSettingBtnClick(
        position: Pair<Int, Int>,
        item: SettingDTOViewBean,
        isChecked: Boolean
    ) {
        // Cross-account mode: the switch drives the third value of the setting triple, while
        // receive and remind keep their current values, each defaulting to "0" when null.
        if (viewModel.hasCrossAccountInfo()) {
            if (!isChecked) {
                // 全局开关关闭
                viewModel.submitSetting(
                    item,
                    Triple(
                        first = item.receive ?: "0",
                        second = item.remind ?: "0",
                        third = "0"
                    ),
                    position
                )
            } else {
                // 全局开关开启
                if (item.checkReceiveOpen() && item.checkPushOpen()) {
                    //并且子开关开启 同时开启
                    viewModel.submitSetting(
                        item,
                        Triple(
                            first = item.receive ?: "0",
                            second = item.remind ?: "0",
                            third = "1"
                        ),
                        position
                    )
                } else {
                    //子开关没有全部开启时弹窗
                    showMsgSubscribeDialog(position, item)
                }
            }
            // Tracking reads the category from the row index and is skipped when the category or
            // the message type is null.
            adapter.getItem(position.first).categoryNew?.let {
                item.msgType?.let { type ->
                    viewModel.trackClick("switchmorevender_click", it, type, isChecked)
                }
            }
            // Returning here keeps the single-account branch below from also running.
            return
        }
        // Single account: turning on sets receive and remind to "1"; turning off submits nothing
        // here and opens the dialog instead.
        if (isChecked) {
            viewModel.submitSetting(item, Triple(first = "1", second = "1", third = ""), position)
        } else {
            showMsgSubscribeDialog(position, item)
        }
        adapter.getItem(position.first).categoryNew?.let {
            item.msgType?.let { type ->
                viewModel.trackClick("msgswitch_click", it, type, isChecked)
            }
        }
    }

    /**
     * selectedIntent is the tab index: 0 recommended, 1 all, 2 close all. A tap on the already
     * selected tab is ignored without tracking; otherwise the click is tracked before the
     * throttle, so throttled taps are still tracked.
     */
    private fun onSubscribeStatusTabClick(selectedIntent: Int) {
        if (subscribeStatus == selectedIntent) return
        val click = when (selectedIntent) {
            0 -> "setrecommended_click"
            1 -> "setallmsg_click"
            2 -> "setallclose_click"
            else -> ""
        }
        viewModel.trackClick(click)
        if (!checkTime()) {
            return
        }
        // Closing all goes through a confirm dialog; the submit then happens in confirmCloseAll.
        if (selectedIntent == 2) {
            showCloseAllReconfirmDialog()
            return
        }
        // Tab 0 sends settingType 1 and tab 1 sends settingType 2.
        viewModel.submitSetting(settingType = selectedIntent + 1)
    }

    /**
     * Reverses the tab mapping: settingType 2 selects tab 1, and a settingType outside 1..3 gives
     * an index no tab matches, so none is highlighted.
     */
    private fun setData(data: MessageSettingViewBean) {
        updateTopBtnStatus(data.settingType - 1)
        adapter.setList(data.messageCategoryDtoList)
    }

    /**
     * 设置顶部卡片跨账号显示数据
     */
    private fun setTopCrossAccountInfo(crossAccountInfo: MultiAccountInfo) {
        // The logo is loaded as a bitmap, with the default logo as both placeholder and error
        // image, and center-cropped.
        Glide.with(this)
            .asBitmap()
            .load(crossAccountInfo.shopLogo)
            .placeholder(crossAccountInfo.logoDefault)
            .error(crossAccountInfo.logoDefault)
            .centerCrop()
            .into(object : BitmapImageViewTarget(viewBinding.crossShopMsgIcon) {
                // Replaces the default target behaviour so the bitmap, which may be null, is shown
                // inside a circular drawable.
                override fun setResource(resource: Bitmap?) {
                    val roundBitmap = RoundedBitmapDrawableFactory.create(
                        viewBinding.crossShopMsgIcon.resources,
                        resource
                    )
                    roundBitmap.isCircular = true
                    viewBinding.crossShopMsgIcon.setImageDrawable(roundBitmap)
                }

            })
        viewBinding.firstText.text = crossAccountInfo.shopName
        // Shop names of the current account use the darker text color.
        val colorId = if (crossAccountInfo.isCurrentUser) {
            R.color.jm_text_color_222222
        } else {
            R.color.jm_text_color_6A6A6A
        }
        viewBinding.firstText.setTextColor(ContextCompat.getColor(this, colorId))
        viewBinding.secondText.text = crossAccountInfo.userName
    }

    private fun showCloseAllReconfirmDialog() {
        // Centered dialog; only the right confirm button acts, through confirmCloseAll, and the
        // left button does nothing here.
        JumpAgreement2.createDialog(
            this,
            Gravity.CENTER,
            0f,
            0f,
            0.8f,
            1.0f,
            "关闭全部消息订阅",
            "关闭后您将无法收到任何消息，请谨慎确认是否关闭",
            "取消",
            "确认",
            object : JumpAgreement2.DialogClickListener2 {
                override fun onLeftClick(v: View) {
                }

                override fun onRightClick(v: View) {
                    confirmCloseAll()
                }
            }
        )
    }

    /**
     * Shows a Compose overlay. The empty click listener makes it consume taps so rows beneath do
     * not receive them, and its composition is disposed in onDestroy.
     */
    private fun showEmptyView(isNoData: Boolean) {
        viewBinding.composeView.visibility = View.VISIBLE
        viewBinding.composeView.setOnClickListener { }
        viewBinding.composeView.setContent {
            if (isNoData) {
                JmNutNoDataEmptyView()
            } else {
                JmNutNetEmptyView()
            }
        }
    }

    /**
     * 订阅设置对话框
     */
    private fun showMsgSubscribeDialog(
        position: Pair<Int, Int>,
        item: SettingDTOViewBean
    ) {
        // The dialog gets the setting and whether cross-account mode is on; its callbacks close
        // over position and item so they submit and track for the same row.
        val dialog = MsgSubscribeDialogFragment(item, viewModel.hasCrossAccountInfo(),
            object : MsgSubscribeDialogFragment.SubscribeCallback {
                override fun onConfirm(finalSetting: Triple<String, String, String>, autoAll: Boolean) {
                    // Submits only when the dialog reports autoAll; otherwise confirming changes
                    // nothing here.
                    if (autoAll) {
                        viewModel.submitSetting(item, finalSetting, position)
                    }
                }

                override fun onSwitchChanged(isAllOn: Boolean, autoAll: Boolean) {
                    // 点击子开关的时进行埋点
                    if (!canDismiss()) {
                        return
                    }
                    adapter.getItem(position.first).categoryNew?.let {
                        item.msgType?.let { type ->
                            viewModel.trackClick(
                                if (isAllOn) "subscribeswtich_click" else "subscribeswtich_click_recive",
                                it,
                                type,
                                autoAll
                            )
                        }
                    }
                }

                override fun onCancel() {
                }

                override fun canDismiss(): Boolean {
                    return viewModel.hasCrossAccountInfo()
                }

                override fun onShown() {
                    if (!canDismiss()) {
                        return
                    }
                    // 对话框显示的时候进行埋点
                    adapter.getItem(position.first).categoryNew?.let {
                        item.msgType?.let { msgType ->
                            viewModel.trackExposure(
                                "subscribecheck_expose",
                                it,
                                msgType
                            )
                        }
                    }
                }
            })
        dialog.show(
            supportFragmentManager,
            "MsgSubscribeDialogFragment"
        )
    }

    /**
     * 显示设置成功引导弹窗
     */
    private fun showSettingSuccessGuide() {
        // Shown at most once according to the stored flag, and only in cross-account mode; the
        // flag is written right after show.
        val hasShown = MultiAccountPrefs.isShowMultiAccountSettingSuccessPage()
        if (hasShown || !viewModel.hasCrossAccountInfo()) {
            return
        }
        val dialog = JmMultiMsgSubscribeDialogFragment()
        dialog.show(
            supportFragmentManager,
            "MsgSubscribeDialogFragment"
        )
        MultiAccountPrefs.setShowMultiAccountSettingSuccessPage(true)
    }

    /**
     * Selected tab index, -1 for none; onSubscribeStatusTabClick compares against it to skip
     * repeat taps.
     */
    private var subscribeStatus = -1

    @SuppressLint("SetTextI18n")
    private fun updateTopBtnStatus(subscribeStatus: Int) {
        this.subscribeStatus = subscribeStatus
        val resourceHelper = ResourceHelperHolder.getHelper()
        viewBinding.tvRecommendedSubscribe.setTextColor(
            resourceHelper.getColor(
                if (subscribeStatus == 0) {
                    R.color.jm_module_ffffff
                } else {
                    R.color.jm_message_222222
                }
            )
        )
        viewBinding.tvSubscribeAll.setTextColor(
            ResourceHelperHolder.getHelper().getColor(
                if (subscribeStatus == 1) {
                    R.color.jm_module_ffffff
                } else {
                    R.color.jm_message_222222
                }
            )
        )
        viewBinding.tvCloseAll.setTextColor(
            ResourceHelperHolder.getHelper().getColor(
                if (subscribeStatus == 2) {
                    R.color.jm_module_ffffff
                } else {
                    R.color.jm_message_222222
                }
            )
        )
        ViewBackgroundHelper.applyBackground(
            view = viewBinding.tvRecommendedSubscribe,
            radius = 2131165680,
            strokeWidth = 2131165665,
            strokeColor = if (subscribeStatus == 0) {
                R.color.jm_message_f66f1b
            } else {
                R.color.ffffff_319
            },
            bg = if (subscribeStatus == 0) {
                R.color.jm_message_f66f1b
            } else {
                R.color.jm_module_ffffff
            }
        )
        ViewBackgroundHelper.applyBackground(
            view = viewBinding.tvSubscribeAll,
            radius = 2131165680,
            strokeWidth = 2131165665,
            strokeColor = if (subscribeStatus == 1) {
                R.color.jm_message_f66f1b
            } else {
                R.color.ffffff_319
            },
            bg = if (subscribeStatus == 1) {
                R.color.jm_message_f66f1b
            } else {
                R.color.jm_module_ffffff
            }
        )

        ViewBackgroundHelper.applyBackground(
            view = viewBinding.tvCloseAll,
            radius = 2131165680,
            strokeWidth = 2131165665,
            strokeColor = if (subscribeStatus == 2) {
                R.color.jm_message_f66f1b
            } else {
                R.color.ffffff_319
            },
            bg = if (subscribeStatus == 2) {
                R.color.jm_message_f66f1b
            } else {
                R.color.jm_module_ffffff
            }
        )

        // The hint under the tabs follows the selected tab; -1 or any other value gets the prompt
        // to switch.
        when (subscribeStatus) {
            0 -> {
                viewBinding.sixthText.text = "90%的商家都使用此设置，打开订单、预警等重要消息"
            }

            1 -> {
                viewBinding.sixthText.text = "已接收全部消息"
            }

            2 -> {
                viewBinding.sixthText.text = "不接收任何消息"
            }

            else -> {
                viewBinding.sixthText.text = "90%的商家都使用推荐模式，点击上方切换"
            }
        }
    }


    override fun getLayoutView(): View {
        // Inflates the binding and returns its root as the screen's view.
        viewBinding = JmMessageSettingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initUiController(): JmUiController {
        // Only the status bar color differs from the base controller.
        val uiController = super.initUiController()
        uiController.setStatusBarColor(Color.WHITE)
        return uiController
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewBackgroundHelper.applyBackground(
            viewBinding.rvSettingRoot,
            radius = 2131165668,
            bg = 2131101089
        )
        // Cross-account info comes from the launching intent under the same key later passed to
        // the detail page; API 33+ uses the typed getParcelable and older versions use the untyped
        // form.
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("JM_CROSS_ACCOUNT_INFO_KEY", MultiAccountInfo::class.java)
            } else {
                it.getParcelable<MultiAccountInfo>("JM_CROSS_ACCOUNT_INFO_KEY")
            }.apply {
                viewModel.crossAccountInfo = this
            }
        }
        // Cross-account mode uses a different title with larger text.
        if (viewModel.crossAccountInfo != null) {
            uiController.setTitle(titleRes = R.string.message_title_consume_sendting2)
            uiController.navBar.titleView.setTextSize(20f)
        } else {
            uiController.setTitle(titleRes = R.string.message_title_consume_setting)
        }

        // Tabs map to indices 0, 1 and 2, the same values used for subscribeStatus and settingType
        // minus one.
        viewBinding.tvRecommendedSubscribe.clickWithTrigger {
            onSubscribeStatusTabClick(0)
        }
        viewBinding.tvSubscribeAll.clickWithTrigger {
            onSubscribeStatusTabClick(1)
        }
        viewBinding.tvCloseAll.clickWithTrigger {
            onSubscribeStatusTabClick(2)
        }

        // Cross-account mode shows the shop header group. Otherwise the subscription tab group is
        // shown with no header background, and no tab is selected until settings load.
        viewModel.crossAccountInfo?.let {
            viewBinding.crossSubscribeGp.visibility = View.VISIBLE
            ViewBackgroundHelper.applyBackground(
                view = viewBinding.clMsgScribeHeader,
                radius = 2131165668,
                bg = R.color.jm_module_ffffff
            )
            setTopCrossAccountInfo(it)
        } ?: kotlin.run {
            viewBinding.msgSubscribeGp.visibility = View.VISIBLE
            viewBinding.clMsgScribeHeader.background = null
            updateTopBtnStatus(-1)
        }

        viewBinding.rvSettingRoot.adapter = adapter
        // Both the switch icon and the row root open the detail page for that row's category;
        // setmsgmore_click is tracked only outside cross-account mode.
        adapter.addChildClickViewIds(R.id.iv_switch, R.id.rel_root)
        adapter.setOnItemChildClickListener { _, _, position ->
            val data = adapter.getItem(position)
            intentDetailList(data)
            if (viewModel.crossAccountInfo == null) {
                data.categoryNew?.let {
                    viewModel.trackClick("setmsgmore_click", it)
                }
            }
        }
        initObserve()
    }

    override fun onDestroy() {
        // Disposes the empty-view composition only if setContent created one.
        if (viewBinding.composeView.hasComposition) {
            viewBinding.composeView.disposeComposition()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // publishUpdate is called every time the screen leaves the foreground.
        viewModel.publishUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Reloads settings on every resume, so returning from the detail page refreshes the list
        // and tabs.
        viewModel.loadSetting()
    }

    companion object {
        /**
         * Minimum gap in milliseconds between accepted tab clicks.
         */
        const val INTERVAL_TIME = 5000L
    }
}
