package app.oppo.notification

import accessibility.AccessibilityHelper
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import logging.AppLog

class NotificationSettingsAutomator : AccessibilityHelper() {
    private val tag: String = "OPPOModelV12"
    var started = false

    // 当前窗口的类名
    var currentClassName: String = ""

    override fun onServiceConnected(service: AccessibilityService) {
        super.onServiceConnected(service)
        val info = service.serviceInfo
        // Limits events to the notification manager, settings and battery packages that this flow
        // walks through.
        info.packageNames =
            arrayOf("com.oplus.notificationmanager", "com.android.settings", "com.oplus.battery")
        service.serviceInfo = info
    }

    override fun openNotificationSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package URI opens the details page of this app itself.
            data = Uri.parse("package:" + context.packageName)
        }
        context.startActivity(intent)
    }

    override fun clear() {
        super.clear()
        started = false
    }

    override fun handleEvent(event: AccessibilityEvent) {
        // Only window-state changes drive the flow, so each step is triggered by a page switch and
        // not by content updates within a page.
        if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return
        AppLog.log(
            tag,
            "onEvent: " + "当前包名  " + event.packageName + "   " + "当前类名 " + event.className
        )
        // 记录当前类名
        currentClassName = event.className?.toString() ?: "null"

        // Drops steps still queued for the previous window so they cannot fire against the page
        // that just opened.
        cancelCallbacks(null)

        // This check runs before the class switch and matches by substring, so a dialog of this
        // family is confirmed whatever page opened it.
        if (currentClassName.contains("com.coui.appcompat.dialog.app")) {
            postScaledDelayed({ confirmAlertDialog(this) }, 1000L)
        }
        when (currentClassName) {
            //通知设置页面
            "com.oplus.notificationmanager.AppNotificationSettingsActivity" -> {
                startSettingsFlow()
            }
            //应用详情activity
            "com.android.settings.applications.InstalledAppDetailsTop" -> {
                postScaledDelayed({ findSettingsTitlesDelayed(this) }, 1000L)
            }
            //耗电管理activity
            "com.oplus.powermanager.fuelgaue.PowerControlActivity" -> {
                postScaledDelayed({ enableSwitchesDelayed(this) }, 1000L)
                // A second pass at 2000 ms catches switches that were not yet laid out at 1000 ms.
                // The toolbar click at 2500 ms then leaves the battery page.
                postScaledDelayed({ enableSwitchesRetry(this) }, 2000L)
                postScaledDelayed({ clickBatteryToolbar(this) }, 2500L)
            }
            //通知频道设置 activity
            "com.oplus.notificationmanager.ChannelNotificationSettingsActivity" -> {
                performChannelSettings()
            }
            //修改铃声
            "com.oplus.settings.ringtone.RingtoneSettingsActivity" -> {
                openRingtoneSettings()
            }

        }
    }

    //开始执行第一步
    fun startSettingsFlow() {
        AppLog.log(tag, "setting1: ")
        // The first visit runs the full setup sequence. Later visits, after returning from a
        // channel or the battery page, only rescan the channel list for the next unvisited entry.
        if (!started) {
            started = true
            // Staggered timeline: switches at 500 ms and 1500 ms, checkboxes at 1000 ms and 1100
            // ms, list scroll at 2000 ms, channel scan at 3000 ms. Each step repeats so that it
            // runs again after the page has finished rendering.
            postScaledDelayed({ toggleSwitchesDelayedLock(this) }, 500L)
            postScaledDelayed({ checkBoxesDelayedLock(this) }, 1000L)
            postScaledDelayed({ checkBoxesRetry(this) }, 1100L)
            postScaledDelayed({ toggleSwitchesRetryLock(this) }, 1500L)
            postScaledDelayed({ clickRecyclerViewDelayed(this) }, 2000L)
            postScaledDelayed({ scanChannelListDelayed(this) }, 3000L)
        } else {
            postScaledDelayed({ scanChannelListRetry(this) }, 1000L)
        }
    }

    //进入应用设置
    private fun findSettingsTitlesDelayed(owner: NotificationSettingsAutomator) {
        owner.findSettingsTitles()
    }

    private fun findSettingsTitles() {
        val titles = findNodesById("android:id/title")
        titles?.forEachIndexed { index, node ->
            if (node.text == "耗电管理") {
                // 判断是否已经进入过
                if (nodeCache[node.text.toString()] == null) {
                    AppLog.log(tag, "setting: " + node.text)
                    nodeCache[node.text.toString()] = node
                    val targetNode = node.parent
                    // Clicks the row holding the title rather than the title node itself.
                    clickNode(targetNode)
                    // At most one entry is opened per call. The next call happens when the details
                    // page is shown again.
                    return
                }
            }

            if (node.text == "通知管理") {
                //  判断是否已经进入过
                if (nodeCache[node.text.toString()] == null) {
                    AppLog.log(tag, "setting: " + node.text)
                    nodeCache[node.text.toString()] = node
                    clickNode(node.parent)
                    return
                }

            }
        }

        // 结束流程，关闭页面
        if (!titles.isNullOrEmpty()) postScaledDelayed({ finishFlow(this) }, 2000L)
    }

    private fun finishFlow(owner: NotificationSettingsAutomator) {
        AppLog.log(owner.tag, "结束流程")
        owner.clickNodeOrBack("com.android.settings:id/toolbar")
        // Clearing resets started and the cache, so the next run starts the whole flow again.
        owner.clear()
        owner.finishAfterDelay()
    }

    // 耗电管理页面：开启所有开关
    private fun enableSwitchesDelayed(owner: NotificationSettingsAutomator) {
        owner.enableSwitchesWithConfirm()
    }
    private fun enableSwitchesRetry(owner: NotificationSettingsAutomator) {
        owner.enableSwitchesWithConfirm()
    }


    /**
     * 遍历所有`switch_widget`节点：未开启的点击其父节点开启，并确认弹出的对话框
     */
    fun enableSwitchesWithConfirm() {
        val switches = findNodesById("android:id/switch_widget")
        switches?.forEachIndexed { index, node ->
            AppLog.log(tag, "openSwitchPrem   " + node.isChecked)
            if (!node.isChecked) {
                val target = node.parent ?: return@forEachIndexed
                clickNode(target)
                // Blocks the current thread for 500 ms so the confirmation dialog can appear
                // before button1 is searched for.
                Thread.sleep(500)
                //  点击确定
                val positiveNodes = findNodesById("android:id/button1")
                positiveNodes?.let {
                    AppLog.log(tag, "AlertDialog弹窗")
                    if (it.size > 0) {
                        AppLog.log("点击确定")
                        clickNode(it[0])

                    }
                }

            }
        }

    }

    // 关闭耗电管理页面
    private fun clickBatteryToolbar(owner: NotificationSettingsAutomator) {
        owner.clickNodeOrBack("com.oplus.battery:id/toolbar")
    }

    // 处理通知设置列表
    private fun clickRecyclerViewDelayed(owner: NotificationSettingsAutomator) {
        owner.clickRecyclerView()
    }

    private fun scanChannelListDelayed(owner: NotificationSettingsAutomator) {
        owner.scanChannelList()
    }

    private fun scanChannelListRetry(owner: NotificationSettingsAutomator) {
        owner.scanChannelList()
    }

    // 进入通知频道
    private fun scanChannelList() {
        // 缓存已有 4 项时先处理频道列表
        if (nodeCache.size == 4)
            clickRecyclerView()
        // Prefers the vendor title id and falls back to android:id/title when that list is absent
        // or empty.
        val titles =
            findNodesById("com.oplus.notificationmanager:id/title")?.takeIf { it.isNotEmpty() }
                ?: findNodesById("android:id/title")
        // Only the named channels are handled, each opened once through the cache. When none is
        // left, the page is closed after 1000 ms.
        titles?.forEachIndexed { index, node ->
            if (!(node.text == "系统默认通道" ||
                node.text == "系统静默通道" ||
                node.text == "下载更新" ||
                node.text == "咚咚在线通知栏设置" ||
                node.text == "运营在线通知栏设置" ||
                node.text == "咚咚消息推送设置" ||
                node.text == "订单消息推送设置" ||
                node.text == "系统消息推送设置" ||
                node.text == "运营消息推送设置")
            ) return@forEachIndexed
            if (nodeCache[node.text.toString()] == null) {
                AppLog.log(tag, "openChannelActivity: " + node.text)
                nodeCache[node.text.toString()] = node
                node.parent?.let { clickNode(it) }
                return
            }
        }
        AppLog.log(tag, "openChannelActivity: 关闭页面")
        postScaledDelayed({ closeToolbarActivityDelayed(this) }, 1000L)
    }

    // 勾选横幅及锁屏通知勾选框
    private fun checkBoxesDelayedLock(owner: NotificationSettingsAutomator) {
        owner.checkBannerBoxes()
        owner.checkLockScreenBoxes()
    }
    private fun checkBoxesRetry(owner: NotificationSettingsAutomator) {
        owner.checkBannerBoxes()
        owner.checkLockScreenBoxes()
    }

    // 开启通知开关
    private fun toggleSwitchesDelayedLock(owner: NotificationSettingsAutomator) {
        owner.enableLockScreenSwitch()
    }
    private fun toggleSwitchesRetryLock(owner: NotificationSettingsAutomator) {
        owner.enableLockScreenSwitch()
    }

    // 点击返回  备选
    private fun clickNodeOrBack(id: String) {
        // The first child of the first toolbar match is clicked as the back control. Only when
        // that is absent is a node with the "转到上一层级" text used instead.
        findNodesById(id)?.takeIf { it.size > 0 }?.let {
            it[0]?.getChild(0)?.let { toolbarTarget ->
                clickNode(toolbarTarget)
                return
            }
        }
        findNodesByText("转到上一层级")?.takeIf { it.size > 0 }?.let {
            clickNode(it[0])
        }
    }

    // 点击确定
    private fun confirmAlertDialog(owner: NotificationSettingsAutomator) {
        val okNodes = owner.findNodesById("android:id/button1")
        okNodes?.let {
            AppLog.log(owner.tag, "AlertDialog弹窗")
            if (it.size > 0) {
                AppLog.log("点击确定")
                owner.clickNode(it[0])
            }
        }
    }

    /**
     * 遍历所有`switch_widget`节点：“锁屏隐藏通知内容”已开启则点击关闭，其余未开启的点击开启
     */
    fun enableLockScreenSwitch() {
        findNodesById("android:id/switch_widget")?.let { switches ->
            val titles = findNodesById("android:id/title")
            switches.forEachIndexed { index, node ->
                AppLog.log(tag, "openSwitch:text= " + index + " " + node.isChecked + " ")
                // Pairs each switch with the title at the same index, which relies on both lists
                // sharing one order.
                val title = getTitleText(titles, index, node)
                // This switch is the one kept off. Every other switch is turned on.
                if (title == "锁屏隐藏通知内容") {
                    if (node.isChecked)
                        node.parent?.let { clickNode(node.parent) }
                } else {
                    if (!node.isChecked) node.parent?.let { clickNode(node.parent) }
                }
            }
        }
    }

    // 执行通知频道切换流程
    private fun performChannelSettings() {
        AppLog.log(tag, "setting2: ")
        // Channel page timeline: switches at 500 ms, 1000 ms and 3000 ms, list scroll at 1500 ms,
        // checkboxes at 2500 ms, and the close or assignment check at 3500 ms.
        postScaledDelayed({ toggleSwitchesStep(this) }, 500L)
        postScaledDelayed({ toggleSwitchesStepTwo(this) }, 1000L)
        postScaledDelayed({ clickNoneTitleRecycler(this) }, 1500L)
        postScaledDelayed({ checkBoxesStep(this) }, 2500L)
        postScaledDelayed({ toggleSwitchesStepThree(this) }, 3000L)
        postScaledDelayed({ checkCloseActivityDelayed(this) }, 3500L)

    }

    private fun toggleSwitchesStep(owner: NotificationSettingsAutomator) {
        owner.toggleChannelSwitches()
    }

    private fun toggleSwitchesStepTwo(owner: NotificationSettingsAutomator) {
        owner.toggleChannelSwitches()
    }

    private fun clickNoneTitleRecycler(owner: NotificationSettingsAutomator) {
        owner.clickRecyclerView()
    }

    private fun checkBoxesStep(owner: NotificationSettingsAutomator) {
        owner.checkBannerBoxes()
        owner.checkLockScreenBoxes()
    }

    private fun toggleSwitchesStepThree(owner: NotificationSettingsAutomator) {
        owner.toggleChannelSwitches()
    }

    private fun checkCloseActivityDelayed(owner: NotificationSettingsAutomator) {
        owner.checkCloseActivity()
    }

    // 修改铃声流程
    private fun openRingtoneSettings() {
        // 修改铃声
        AppLog.log(tag, "setting3: ")
        postScaledDelayed({ clickDefaultSoundDelayed(this) }, 500L)
        // Closing at 1000 ms gives the 500 ms default-sound click time to take effect first.
        postScaledDelayed({ closeAblActivityDelayed(this) }, 1000L)
    }

    private fun clickDefaultSoundDelayed(owner: NotificationSettingsAutomator) {
        owner.clickDefaultSound()
    }

    private fun closeAblActivityDelayed(owner: NotificationSettingsAutomator) {
        owner.closeAblActivity()
    }

    // 铃声页面点击相关
    private fun clickDefaultSound() {
        val defaultNodes = findNodesByText("默认")
        if (defaultNodes != null) {
            AppLog.log(tag, "settingSound: 点击默认 ${defaultNodes.size}")
            if (defaultNodes.size >= 1) {
                AppLog.log(tag, "settingSound: 点击默认")
                // Clicks the parent of the first "默认" match, so the whole row receives the tap.
                defaultNodes[0]?.parent?.let { clickNode(it) }
            }
        }
    }

    private fun closeAblActivity() {
        val ablArr = findNodesById("com.android.settings:id/abl")
        AppLog.log(tag, "closeActivity3: ")
        // Acts only when exactly one abl node exists. With zero or several, nothing is clicked.
        if (ablArr != null && ablArr.size == 1) {
            AppLog.log(tag, "closeActivity3:size ==1")
            ablArr[0].getChild(0)?.let {
                clickNode(it)
                AppLog.log(tag, "closeActivity3:performClick")
            }
        }
    }

    private fun getTitleText(
        titles: List<AccessibilityNodeInfo?>?,
        index: Int,
        node: AccessibilityNodeInfo
    ): String {
        var title: String? = ""
        try {
            // An index past the end of titles throws and leaves the empty string. A node with null
            // text gives the string "null", which matches no title.
            title = titles?.get(index)?.text.toString()
            AppLog.log(
                tag,
                "openSwitch:text= " + index + " " + titles?.get(index)?.text + " " + node.isChecked + " "
            )
        } catch (e: Exception) {

        }
        return title ?: ""
    }

    private fun clickRecyclerView() {
        var recycler = findNodesById("com.oplus.notificationmanager:id/recycler_view")

        if (recycler != null && recycler.size >= 1)
            // Scrolls the first recycler backward toward the top of the list. Nothing happens when
            // none is found.
            scrollBackward(recycler[0])
    }

    // 切换通知频道开关
    private fun toggleChannelSwitches() {
        val switches = findNodesById("android:id/switch_widget")
        val titles = findNodesById("android:id/title")
        AppLog.log(tag, "openChannelSwitch: ")
        switches?.forEachIndexed { index, node ->
            var titleText = ""
            // An index past the end of titles throws and is swallowed. The title then stays empty,
            // so that switch is turned on.
            try {//用try是因为这个会溢出
                titleText = titles?.get(index)?.text.toString()
                AppLog.log(
                    tag,
                    "openChannelSwitch:text= " + index + " " + titleText + " " + node.isChecked + " "
                )
            } catch (e: Exception) {

            }

            // These two switches are turned off. All others are turned on.
            if (titleText == "设为不重要通知" ||
                titleText == "锁屏隐藏通知内容"
            ) {
                if (node.isChecked)
                    node.parent?.let { clickNode(it) }
            } else {
                if (!node.isChecked) node.parent?.let { clickNode(it) }
            }
        }
    }

    private fun checkCloseActivity() {
        var recycler = findNodesById("com.oplus.notificationmanager:id/assignment")
        recycler?.let {
            AppLog.log(tag, "checkCloseActivity2: ${it.size}")
            if (it.size >= 1) {
                // Any assignment other than "无" means the channel is done and the page is closed.
                // "无" is clicked instead, and the page stays open.
                if (it[0].text != "无") {
                    closeToolbarActivity()
                } else {
                    clickAssignmentNone()
                }
            }
        }
    }

    private fun clickAssignmentNone() {
        var recycler = findNodesById("com.oplus.notificationmanager:id/assignment")
        recycler?.let {
            if (it.size >= 1) {
                if (it[0].text == "无") {
                    it[0]?.parent?.let { targetNode -> clickNode(targetNode) }
                }
            }
        }
    }
    private fun closeToolbarActivityDelayed(owner: NotificationSettingsAutomator) {
        owner.closeToolbarActivity()
    }

    // 页面关闭
    private fun closeToolbarActivity() {
        val toolbarArr = findNodesById("com.oplus.notificationmanager:id/toolbar")
        AppLog.log(tag, "closeActivity2: ")
        // Closes only when exactly one toolbar matches, using its first child as the back control.
        if (toolbarArr != null && toolbarArr.size == 1) {
            AppLog.log(tag, "closeActivity2:size ==1")
            toolbarArr[0].getChild(0)?.let {
                clickNode(it)
                AppLog.log(tag, "closeActivity2:performClick")
            }
        }
    }

    // 勾选横幅通知
    private fun checkBannerBoxes() {
        findNodesById("com.oplus.notificationmanager:id/cb_banner")?.forEachIndexed { index, node ->
            if (!node.isChecked)
                // Checkboxes are tapped at their centre rather than clicked through the node.
                tapCenter(node)
        }
    }

    // 勾选锁屏通知
    private fun checkLockScreenBoxes() {
        findNodesById("com.oplus.notificationmanager:id/cb_lock_screen_notification")?.forEachIndexed { index, node ->
            if (!node.isChecked)
                tapCenter(node)
        }
    }

}
