/*
 * Shows and edits the notification settings of one message category passed in the launching
 * intent, in a single-account or cross-account mode chosen by an optional parcelable in the same
 * extras. setUpData reads the extras, stores the cross-account info in the view model, sets the
 * title and fills the list. Row taps go through onMessageSettingBtnClick, which either submits a
 * setting at once or opens a subscribe dialog whose confirm submits it. The view model answers
 * through LiveData: a result redraws the changed row and may show a one-time guide, while toast
 * and loading values drive messages and a progress dialog.
 */
package com.jm.message.ui.act

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.message.R
import com.jm.message.adapter.MessageSettingItemAdapter
import com.jm.message.databinding.JmMessageSettingDetailBinding
import com.jm.message.entity.MessageCategoryViewBean
import com.jm.message.entity.SettingDTOViewBean
import com.jm.message.ui.fragment.JmMultiMsgSubscribeDialogFragment
import com.jm.message.ui.fragment.MsgSubscribeDialogFragment
import com.jm.message.utils.MultiAccountPrefs
import com.jm.message.viewmodel.MessageSubscribeViewModel
import com.jm.message.viewmodel.MultiAccountInfo
import com.obdanor.arch.base.JmBaseActivity
import com.obdanor.arch.base.JmUiController
import com.obdanor.databinding.ViewBackgroundHelper
import logging.Logger2

@DorsaLiaUri(path = "/message/openMessageSubscribeDetail")
class JMNewMessageSettingDetailActivity : JmBaseActivity() {

    companion object {
        /**
         * Extras key for the Serializable category; without it setUpData finishes the activity.
         */
        const val MESSAGE_CATEGORY = "message_category"
    }

    private var messageCategory: MessageCategoryViewBean? = null
    private lateinit var viewBinding: JmMessageSettingDetailBinding
    private val viewModel: MessageSubscribeViewModel by viewModels()
    /**
     * Built lazily on first access, which happens in setUpData after crossAccountInfo is set, so
     * the cross-account flag given to the adapter is read once at that point and a later intent
     * through onNewIntent does not change it. The row callback's Int goes in the second slot of
     * the pair, with -1 in the first; the result observer uses that second slot as the row to
     * redraw.
     */
    private val adapter: MessageSettingItemAdapter by lazy {
        MessageSettingItemAdapter(viewModel.hasCrossAccountInfo()) { setting, bean, isOpen ->
            onMessageSettingBtnClick(
                Pair(-1, setting),
                bean,
                isOpen
            )
        }.apply {
            addChildClickViewIds(R.id.iv_info, R.id.sb_setting)
            // Taps on the info icon or the switch view arrive here and are always passed on with
            // isOpen false, with the tapped position as the row index.
            setOnItemChildClickListener { adapter, view, position ->
                onMessageSettingBtnClick(
                    Pair(-1, position),
                    getItem(position),
                    false
                )
            }
        }
    }

    /**
     * 初始化LiveData观察者
     */
    private fun initObserve() {
        // result.second is the position pair given to submitSetting; a second value of -1 means no
        // row to redraw, otherwise only that row is refreshed before the guide check.
        viewModel.settingResultLiveData.observe(this) { result ->
            // 刷新UI
            if (result.second.second != -1)
                adapter.notifyItemChanged(result.second.second)
            // 显示设置弹窗
            showSettingSuccessGuide()
        }
        viewModel.toastLiveData.observe(this) {
            ToastUtils2.showToast(this, it)
        }
        viewModel.loadingLiveData.observe(this) {
            if (it)
                uiController.showProgressDialog(getString(R.string.jmmsg_loading))
            else
                uiController.dismissDialogs()
        }
    }

    // 处理消息订阅行为
    fun onMessageSettingBtnClick(
        position: Pair<Int, Int>,
        bean: SettingDTOViewBean,
        isOpen: Boolean
    ) {
        val multiFlag = viewModel.hasCrossAccountInfo()
        if (multiFlag) {
            //多店铺信息
            if (!isOpen) { //关闭
                // Turning off keeps the current receive and remind values, each defaulting to "0"
                // when null, and sets the third value to "0". Example: receive "1" and remind null
                // give ("1", "0", "0").
                viewModel.submitSetting(
                    bean,
                    Triple(bean.receive ?: "0", bean.remind ?: "0", "0"),
                    position
                )
            } else if (bean.checkReceiveOpen() && bean.checkPushOpen()) {
                //接收和推送都已开启的情况 直接提交为已开
                viewModel.submitSetting(
                    bean,
                    Triple(bean.receive ?: "0", bean.remind ?: "0", "1"),
                    position
                )
            } else { //开启
                // Reached when opening while receive or push is still off; the dialog collects the
                // values and its confirm submits them.
                showMsgSubscribeDialog(position, bean)
            }
            viewModel.trackClick(
                "switchmorevender_click",
                messageCategory?.categoryNew ?: "",
                bean.msgType ?: "",
                isOpen
            )
        } else { //非多店铺信息
            // Without cross-account info the cases are reversed: opening submits ("1", "1", "") at
            // once, while closing goes through the dialog.
            if (isOpen) {
                viewModel.submitSetting(bean, Triple("1", "1", ""), position)
            } else { //关闭
                showMsgSubscribeDialog(position, bean)
            }
            viewModel.trackClick(
                "msgswitch_click",
                messageCategory?.categoryNew ?: "",
                bean.msgType ?: "",
                isOpen
            )
        }
    }

    private fun setUpData(intent: Intent?) {
        val bundle = intent?.extras
        if (bundle == null) {
            Logger2.logInfo("打开 消息订阅详情页面 必须传 messageCategory,没有这个数据 消息订阅详情页面 无法打开")
            finish()
            return
        }
        // API 33 and up use the typed getSerializable; older versions cast, which throws if the
        // extra holds another type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            messageCategory =
                bundle.getSerializable(MESSAGE_CATEGORY, MessageCategoryViewBean::class.java)
        } else
            messageCategory = bundle.getSerializable(MESSAGE_CATEGORY) as MessageCategoryViewBean?

        if (messageCategory == null) {
            Logger2.logInfo("打开 消息订阅详情页面 必须传 messageCategory,没有这个数据 消息订阅详情页面 无法打开")
            finish()
            return
        }

        // 设置多店铺信息
        val crossAccountInfo: MultiAccountInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("JM_CROSS_ACCOUNT_INFO_KEY", MultiAccountInfo::class.java)
        } else {
            bundle.getParcelable<MultiAccountInfo>("JM_CROSS_ACCOUNT_INFO_KEY")
        }
        // Must be set before the title and the lazy adapter read hasCrossAccountInfo below. A
        // missing extra stores null, so an intent without it puts the screen into single-account
        // mode.
        viewModel.crossAccountInfo = crossAccountInfo

        val name =
            messageCategory?.name + (if (viewModel.hasCrossAccountInfo()) "跨店铺接收消息设置" else "消息设置")
        uiController.setTitle(name)

        viewBinding.apply {
            rvSetting.adapter = adapter
            adapter.setList(messageCategory?.messageSettingDtoList)
        }
    }

    private fun showMsgSubscribeDialog(
        position: Pair<Int, Int>,
        bean: SettingDTOViewBean
    ) {

        val dialog = MsgSubscribeDialogFragment(
            bean,
            viewModel.hasCrossAccountInfo(),
            object : MsgSubscribeDialogFragment.SubscribeCallback {
                override fun onSwitchChanged(isChecked: Boolean, isReceive: Boolean) {
                    // canDismiss returns true only in cross-account mode, so switch tracking here
                    // and exposure tracking in onShown happen only there.
                    if (canDismiss()) {
                        val eventName =
                            if (isChecked) "subscribeswtich_click" else "subscribeswtich_click_recive"
                        viewModel.trackClick(
                            eventName,
                            messageCategory?.categoryNew ?: "",
                            bean.msgType ?: "",
                            isChecked
                        )
                    }
                }

                override fun onConfirm(setting: Triple<String, String, String>, isChecked: Boolean) {
                    //提交设置
                    if (isChecked)
                        // A confirm with isChecked false submits nothing, and onCancel also leaves
                        // the settings untouched.
                        viewModel.submitSetting(bean, setting, position)
                }

                override fun onCancel() {

                }

                override fun onShown() {
                    if (canDismiss()) {
                        viewModel.trackExposure(
                            "subscribecheck_expose",
                            messageCategory?.categoryNew ?: "",
                            bean.msgType ?: ""
                        )
                    }
                }

                override fun canDismiss(): Boolean {
                    return viewModel.hasCrossAccountInfo()
                }

            })
        dialog.show(supportFragmentManager, "MsgSubscribeDialogFragment")
    }

    private fun showSettingSuccessGuide() {

        // The persisted flag makes the guide appear at most once across launches, and only in
        // cross-account mode; in single-account mode the flag is never set.
        if (MultiAccountPrefs.isShowMultiAccountSettingSuccessPage())
            return

        if (viewModel.hasCrossAccountInfo()) {
            JmMultiMsgSubscribeDialogFragment().show(
                supportFragmentManager, "MsgSubscribeDialogFragment"
            )
            // 设置保存
            MultiAccountPrefs.setShowMultiAccountSettingSuccessPage(true)
        }

    }

    override fun getLayoutView(): View {
        // onCreate reads viewBinding right after super.onCreate, so the binding must exist by then
        // or the lateinit access throws.
        viewBinding = JmMessageSettingDetailBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initUiController(): JmUiController {
        return super.initUiController().apply {
            setStatusBarColor(Color.WHITE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置背景
        with(ViewBackgroundHelper) {
            viewBinding.rvSetting.applyBackground(
                2131165668,
                solidColor = R.color.white
            )
        }
        // setUpData may call finish and return early; initObserve still runs afterwards.
        setUpData(intent)
        initObserve()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Rereads the new extras, replacing category, cross-account info, title and list; the
        // observers are not added again.
        setUpData(intent)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the screen closes.
        viewModel.publishUpdate()
    }

}
