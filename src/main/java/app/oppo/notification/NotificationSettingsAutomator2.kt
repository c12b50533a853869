/*
 * Drives the system settings screens through accessibility events so that this app's notification,
 * lock-screen and power options end up switched on. openNotificationSettings opens the app-details
 * page, and handleEvent then matches each window change by its activity class name and schedules
 * delayed click steps for that screen. The steps share nodeCache, keyed by entry or channel title,
 * so each entry is opened once and a return to a list page picks the next one. The initialized
 * flag limits the app-level switch pass to the first visit. When the details page has no unvisited
 * entry left, checkAndClear clicks back, calls clear and then finishAfterDelay.
 */
package app.oppo.notification

import accessibility.AccessibilityHelper
import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import logging.AppLog

class NotificationSettingsAutomator2 : AccessibilityHelper() {

    /**
     * Used as the log tag in most AppLog.log calls in this class.
     */
    private val targetModel: String = "OPPOModelV11"

    /**
     * A null className becomes the text "null" through the string template, which matches no
     * branch below.
     */
    var currentClassName: String = ""

    /**
     * Set on the first visit to the app notification page and reset only by clear, so later
     * returns to that page skip the switch and checkbox pass.
     */
    private var initialized = false

    override fun handleEvent(event: AccessibilityEvent) {
        val type = event.eventType

        if (type == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            currentClassName = "${event.className}"
            // 窗口切换时取消尚未执行的延时任务
            cancelCallbacks(null)
            AppLog.log(targetModel,"onEvent:  当前类 className   $currentClassName")
            // Class names must match exactly. A window not listed here still gets the cancel
            // above, so steps queued for the previous screen are dropped.
            when (currentClassName) {
                //设置-》应用-》应用详情
                "com.android.settings.applications.InstalledAppDetailsTop" -> {
                    postScaledDelayed({ clickPowerOrNotificationEntry() }, 1000)
                }

                "com.coloros.notificationmanager.AppNotificationSettingsActivity" -> {
                    handleAppNotificationSettings()
                }

                "com.coloros.notificationmanager.ChannelNotificationSettingsActivity" -> {
                    handleChannelSettings()
                }

                //弹出框
                "color.support.v7.app.a" -> {
                    postScaledDelayed({ confirmDialog() }, 500)
                }

                "com.coloros.powermanager.fuelgaue.PowerControlActivity" -> {
                    // The switches are set at 500 ms, before the toolbar's first child is clicked
                    // at 1500 ms.
                    postScaledDelayed({ openSwitches() }, 500)
                    postScaledDelayed({
                        clickFirstChild(
                            "com.coloros.oppoguardelf:id/toolbar"
                        )
                    }, 1500)
                }

                "com.coloros.settings.ringtone.RingtoneSettingsActivity" -> {
                    handleRingtoneSettings()
                }
            }
        }
    }

    private fun handleRingtoneSettings() {
        AppLog.log(targetModel,"setting3: ")
        // The back click at 1000 ms comes after the default-sound click at 500 ms.
        postScaledDelayed({ clickDefaultSound() }, 500)
        postScaledDelayed({ closeActivityByAbl() }, 1000)
    }

    private fun clickDefaultSound() {

        // The click goes to the parent of the first node with this text. Nothing happens when the
        // search returns null or an empty list.
        val findNodesByText: List<AccessibilityNodeInfo>? = findNodesByText("默认")

        findNodesByText?.let {
            AppLog.log(targetModel,"settingSound: 点击默认 ${it.size}")
            if (it.size >= 1) {
                AppLog.log(targetModel,"settingSound: 点击默认")
                val accessibilityNodeInfo = it[0]
                val parent = accessibilityNodeInfo.parent
                clickNode(parent)
            }
        }
    }

    private fun clickFirstChild(viewIdResourceName: String) {
        val findNodesById = findNodesById(viewIdResourceName)
        if (findNodesById != null && findNodesById.size > 0) {
            // The first match may be null, and a toolbar without children is skipped without a
            // click.
            findNodesById[0]?.let {
                val childNode = it.getChild(0)
                if (childNode != null) {
                    clickNode(childNode)
                }
            }
        }
    }

    /**
     * The channel page is left only once the assignment text is no longer "无". If the earlier
     * clickAssignment caused a window change, this pending check is cancelled by handleEvent.
     */
    private fun checkCloseActivity2() {
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/assignment")

        findNodesById?.let {
            AppLog.log(targetModel,"checkCloseActivity2: ${it.size}")
            if (it.size >= 1) {
                if (it[0].text != "无") {
                    postScaledDelayed({ closeActivity2() }, 500)
                }
            }
        }
    }

    private fun clickAssignment() {
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/assignment")

        if (findNodesById != null && findNodesById.size >= 1) {
            val node = findNodesById[0]
            // The click happens only while the text equals "无". After a sound has been assigned, a
            // later pass over the same page does nothing here.
            if (node.text == "无") {
                val assignmentNode = node.parent
                clickNode(assignmentNode)
            }
        }

    }

    private fun closeActivity2() {
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/toolbar")
        AppLog.log(targetModel,"closeActivity2: ")
        // Exactly one toolbar must be found. Zero or several matches leave the page open.
        if (findNodesById != null && findNodesById.size == 1) {
            AppLog.log(targetModel,"closeActivity2:size ==1")
            val nodeInfo = findNodesById[0]
            val child = nodeInfo.getChild(0)
            if (child != null) {
                clickNode(child)
                AppLog.log(targetModel,"closeActivity2:performClick")
            }
        }
    }

    private fun closeActivityByAbl() {
        val findNodesById =
            findNodesById("com.android.settings:id/abl")
        AppLog.log(targetModel,"closeActivity3: ")
        if (findNodesById != null && findNodesById.size == 1) {
            AppLog.log(targetModel,"closeActivity3:size ==1")
            val nodeInfo = findNodesById[0]
            val child = nodeInfo.getChild(0)
            if (child != null) {
                clickNode(child)
                AppLog.log(targetModel,"closeActivity3:performClick")
            }
        }
    }

    private fun scrollList() {
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/recycler_view")

        findNodesById?.let {
            if (it.size >= 1) {
                scrollBackward(it[0])
            }
        }
    }

    private fun openChannelActivity() {
        if (nodeCache.size == 4) {
            scrollList()
        }
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/title")
        // Titles are checked in screen order, and only nodes that are currently found are
        // considered. The first listed title not yet in nodeCache is stored, its parent row is
        // clicked, and the method returns, so each visit opens at most one channel. For example,
        // once "系统默认通道" is cached, the next visit opens the next listed title found.
        findNodesById?.forEachIndexed { index, nodeInfo ->
            val text = nodeInfo.text
            if (
                text == "系统默认通道" ||
                text == "系统静默通道" ||
                text == "咚咚在线通知栏设置" ||
                text == "运营在线通知栏设置" ||
                text == "下载更新"  ||
                text == "咚咚消息推送设置" ||
                text == "订单消息推送设置" ||
                text == "系统消息推送设置" ||
                text == "运营消息推送设置"
            ) {
                // 每个通道只打开一次
                if(nodeCache.get(nodeInfo.text.toString()) == null) {
                    AppLog.log(targetModel,"openChannelActivity: ${nodeInfo.text}")
                    nodeCache.put(nodeInfo.text.toString(),nodeInfo)
                    val parent = nodeInfo.parent
                    clickNode(parent)
                    return
                }
            }
        }
        // This is reached only when no uncached listed title was found, and it closes the page
        // after 2000 ms.
        AppLog.log(targetModel,"openChannelActivity: 关闭页面")
        postScaledDelayed({ closeActivity2() }, 2000)
    }

    private fun handleAppNotificationSettings() {
        AppLog.log(targetModel,"setting1: ")
        // The first visit runs the sequence in order: switches, checkboxes, switches again, a
        // scroll, then opening a channel. Later visits, such as returns from a channel page, only
        // open the next channel.
        if(!initialized) {
            initialized = true
            postScaledDelayed({ openSwitches() }, 500)
            postScaledDelayed({ enableCheckboxes() }, 1000)
            postScaledDelayed({ openSwitches() }, 1500)
            postScaledDelayed({ scrollList() }, 2000)
            postScaledDelayed({ openChannelActivity() }, 2500)
        }else{
            postScaledDelayed({ openChannelActivity() }, 1000)
        }
    }

    private fun handleChannelSettings() {
        AppLog.log(targetModel,"setting2: ")
        // openChannelSwitch runs three times. Because it clicks only switches whose state differs
        // from the wanted one, a repeat never turns a switch back.
        postScaledDelayed({ openChannelSwitch() }, 500)
        postScaledDelayed({ openChannelSwitch() }, 1000)
        postScaledDelayed({ enableCheckboxes() }, 1500)
        postScaledDelayed({ scrollList() }, 1500)
        postScaledDelayed({ openChannelSwitch() }, 2000)
        postScaledDelayed({ clickAssignment() }, 2500)
        postScaledDelayed({ checkCloseActivity2() }, 3500)
    }

    override fun onServiceConnected(service: AccessibilityService) {
        super.onServiceConnected(service)
        val info = service.serviceInfo
        // Events are limited to these three packages. The modified info must be assigned back to
        // serviceInfo before the restriction applies.
        info.packageNames = arrayOf(
            "com.coloros.notificationmanager",
            "com.android.settings",
            "com.coloros.oppoguardelf"
        )
        service.serviceInfo = info
    }

    override fun openNotificationSettings(context: Context) {
        val intent = Intent()
        // Opens the details page of this app's own package, and that page is where the handleEvent
        // flow begins.
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:${context.packageName}")
        context.startActivity(intent)
    }

    /**
     * Clicks the first child of the settings toolbar, resets state through clear, and then calls
     * finishAfterDelay.
     */
    private fun checkAndClear() {
        AppLog.log(targetModel,"结束流程")
        clickFirstChild("com.android.settings:id/toolbar")
        clear()
        finishAfterDelay()
    }

    private fun openChannelSwitch() {

        var list: List<AccessibilityNodeInfo>? =
            findNodesById("android:id/switch_widget")
        val findNodesById = findNodesById("android:id/title")
        AppLog.log(targetModel,"openChannelSwitch: ")

        // Each switch is paired with the title at the same index, so both lists must share an
        // order. If the title list is shorter, get throws and text stays empty. If it is null, the
        // template yields "null". In both cases the switch falls into the turn-on branch.
        list?.forEachIndexed { index, nodeInfo ->
            var text:String  = ""
            try {
                text =
                    "${findNodesById?.get(index)?.text}"
                AppLog.log(targetModel,"openChannelSwitch:text= $index $text ${nodeInfo.isChecked} ")
            } catch (ignored: Exception) {
            }

            // These two titles are kept off and every other switch is turned on. A click is sent
            // only when the current state is wrong.
            if (text == "设为不重要通知" ||
                text == "锁屏隐藏通知内容"
            ) {
                if (nodeInfo.isChecked) {
                    var node = nodeInfo.parent
                    clickNode(node)
                }
            } else {
                if (!nodeInfo.isChecked) {
                    var node = nodeInfo.parent
                    clickNode(node)
                }
            }

        }
    }

    private fun openSwitches() {
        var list: List<AccessibilityNodeInfo>? =
            findNodesById("android:id/switch_widget")
        val findNodesById = findNodesById("android:id/title")
        list?.forEachIndexed { index, nodeInfo ->
            AppLog.log(targetModel,"openSwitch:text= $index ${nodeInfo.isChecked} ")
            var text:String  = ""
            try {
                text =
                    "${findNodesById?.get(index)?.text}"
                AppLog.log(targetModel,"openSwitch:text= $index ${findNodesById?.get(index)?.text} ${nodeInfo.isChecked} ")
            } catch (ignored: Exception) {
            }
            // Unlike openChannelSwitch, only this one title is kept off here.
            if (text == "锁屏隐藏通知内容") {
                if (nodeInfo.isChecked) {
                    if (nodeInfo.parent != null) {
                        val accessibilityNodeInfo = nodeInfo.parent
                        clickNode(accessibilityNodeInfo)
                    }
                }
            } else {
                if (!nodeInfo.isChecked) {
                    if (nodeInfo.parent != null) {
                        val accessibilityNodeInfo = nodeInfo.parent
                        clickNode(accessibilityNodeInfo)
                    }
                }
            }
        }
    }

    /**
     * Both checkbox groups are turned on by clicking the parent of each unchecked box, and checked
     * boxes are left alone.
     */
    private fun enableCheckboxes() {
        val findNodesById =
            findNodesById("com.coloros.notificationmanager:id/cb_banner")
        findNodesById?.forEachIndexed { index, nodeInfo ->
            if (!nodeInfo.isChecked) {
                val accessibilityNodeInfo = nodeInfo.parent
                clickNode(accessibilityNodeInfo)
            }
        }

        val findNodesById2 =
            findNodesById("com.coloros.notificationmanager:id/cb_lock_screen_notification")
        findNodesById2?.forEachIndexed { index, nodeInfo ->
            if (!nodeInfo.isChecked) {
                val accessibilityNodeInfo = nodeInfo.parent
                clickNode(accessibilityNodeInfo)
            }
        }
    }

    private fun clickPowerOrNotificationEntry() {
        val findNodesById = findNodesById("android:id/title")

        findNodesById?.forEachIndexed { i, nodeInfo ->
            //OPPO机型不同 为耗电管理 或者为通知管理

            val text = nodeInfo.text
            // Either title may appear on this page. Caching it means each one is clicked at most
            // once per run, and the method returns right after the click.
            if (text == "耗电管理" || text =="通知管理") {
                if(nodeCache.get(nodeInfo.text.toString()) == null) {
                    AppLog.log(targetModel,"setting: ${nodeInfo.text}")
                    nodeCache.put(nodeInfo.text.toString(),nodeInfo)
                    val parent = nodeInfo.parent
                    clickNode(parent)
                    return
                }
            }
        }
        // This is posted once, after the loop has passed every title without clicking. A click
        // returns before posting, and the window change it causes cancels anything already queued.
        if (!findNodesById.isNullOrEmpty()) {
            postScaledDelayed({ checkAndClear() }, 2000)
        }
    }

    private fun confirmDialog() {

        // android:id/button1 is the positive button of a standard alert dialog, and only the first
        // match is clicked.
        val button =
            findNodesById("android:id/button1")

        button?.let {
            AppLog.log(targetModel,"AlertDialog弹窗")
            if (it.size > 0) {
                AppLog.log("点击确定")
                clickNode(it[0])
            }
        }
    }

    override fun clear() {
        // Resetting initialized means the next run repeats the full first-visit sequence on the
        // app notification page.
        super.clear()
        initialized = false
    }
}
