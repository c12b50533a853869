/*
 * Automates the app's notification settings screens on MIUI through accessibility events. Each
 * window-state change is matched by its class name and answered with a timed series of actions:
 * switching on unchecked toggles, choosing lock-screen and sound options, and pressing the up
 * button. The settingsOpened flag tells the first visit to the app notification page apart from
 * later returns to it. A node cache keyed by channel title records which channels were already
 * opened, so each return opens the next one. When none remain, the page is closed, state is
 * cleared and finishAfterDelay is called.
 */
package app.accessibility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import accessibility.AccessibilityHelper
import logging.AppLog

/**
 * 小米定制系统（MIUI）自动化处理器
 *
 * 继承 AccessibilityHelper，实现小米系统界面的自动化操作，
 * 用于开启应用通知设置中未开启的开关，并依次进入指定的通知分组进行设置。
 */
class MiuiNotificationAutomator : AccessibilityHelper() {

    // 日志标签
    private val logTag = "MiModelV12"

    // 设置页面是否已打开（用于判断首次进入与从分组页返回的区别）
    var settingsOpened = false

    /**
     * 服务连接成功时调用
     * 设置监听的系统包名，限定处理的无障碍事件来源
     */
    override fun onServiceConnected(service: AccessibilityService) {
        super.onServiceConnected(service)
        // 配置服务仅监听以下三个小米系统包
        service.serviceInfo = service.serviceInfo.apply {
            // The listed packages limit which apps' events reach handleEvent; the settings pages,
            // the notification rule page and the theme page handled below each come from one of
            // them.
            packageNames = arrayOf(
                "com.miui.notification",        // 通知管理
                "com.android.settings",         // 设置
                "com.android.thememanager",      // 主题管家
            )
        }
    }

    /**
     * 清除缓存和回调，同时重置设置页面打开标志
     */
    override fun clear() {
        super.clear()
        // Resetting the flag makes the next visit to the app notification page run the full
        // first-visit sequence again, including the switch passes.
        settingsOpened = false
    }

    /**
     * 事件分发处理器
     * 系统每触发一个无障碍事件都会调用此方法，根据当前页面类名执行对应的自动化操作。
     */
    override fun handleEvent(event: AccessibilityEvent) {
        // Only window state changes start a sequence; content changes and other event types are
        // ignored.
        if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            AppLog.log(
                logTag,
                "onEvent: type ${event.eventType}   当前类 className   ${event.className}"
            )
            // 取消之前所有延迟任务，避免多次触发冲突
            cancelCallbacks(null)
            val className = event.className
            // Class names are compared exactly. A window of any other class schedules nothing, yet
            // the pending tasks were still cancelled above.
            when {
                // ---------- 分支 1：应用通知设置首页 ----------
                className == "com.android.settings.Settings\$AppNotificationSettingsActivity" -> {
                    if (!settingsOpened) {
                        // 首次进入：多次开启未选中的开关 → 滚动分组列表 → 处理下一个分组
                        settingsOpened = true
                        // Each pass clicks only boxes that are still unchecked, so the repeated
                        // passes at 500, 1000 and 1500 ms never switch back a toggle an earlier
                        // pass turned on. Scrolling at 2000 ms and opening a channel at 2500 ms
                        // come after them.
                        postScaledDelayed({ enableUncheckedSwitches() }, 500)
                        postScaledDelayed({ enableUncheckedSwitches() }, 1000)
                        postScaledDelayed({ enableUncheckedSwitches() }, 1500)
                        postScaledDelayed({ openRecyclerChannel() }, 2000)
                        postScaledDelayed({ clickChannelTitles() }, 2500)
                    } else {
                        // 再次进入（从某个分组返回）：直接处理下一个分组
                        postScaledDelayed({ clickChannelTitles() }, 1000)
                    }
                }
                // ---------- 分支 2：单个渠道详情子页 ----------
                className == "com.android.settings.SubSettings" -> {
                    // 开启所有未选中的开关
                    postScaledDelayed({ enableUncheckedSwitchesAgain() }, 500)
                    // Both passes read the checkbox states afresh, so a switch turned on at 500 ms
                    // is skipped at 1000 ms. The up click at 2500 ms returns to the app page,
                    // whose window event then opens the next channel.
                    postScaledDelayed({ enableUncheckedSwitchesAgain() }, 1000)
                    // 进入锁屏展示设置入口
                    postScaledDelayed({ clickLockScreenNotificationItem() }, 1500)
                    // 点击摘要为“无”的设置项
                    postScaledDelayed({ clickNoSoundSummary() }, 2000)
                    // 点击返回按钮，回到分组列表页
                    postScaledDelayed({ clickNodeById("com.android.settings:id/up") }, 2500)
                }
                // ---------- 分支 3：锁屏通知显示设置页 ----------
                className == "miui.notification.management.activity.settings.AppNotificationRuleActivity" -> {
                    // 点击“显示通知及其内容”项
                    postScaledDelayed({ clickLockModelItem() }, 500)
                    // 点击返回按钮
                    postScaledDelayed({ clickNodeById("com.miui.notification:id/up") }, 1000)
                }
                // ---------- 分支 4：主题管家通知音设置页 ----------
                className == "com.android.thememanager.activity.ThemeTabActivity" -> {
                    // 点击“系统通知铃声”项
                    postScaledDelayed({ clickSystemNotificationSound() }, 500)
                    // 点击 operatorBtn 按钮
                    postScaledDelayed({ clickOperatorButton() }, 600)
                    // 点击返回按钮
                    postScaledDelayed({ clickNodeById("com.android.thememanager:id/up") }, 1000)
                }
                // ---------- 分支 5：FrameLayout 窗口 ----------
                className == "android.widget.FrameLayout" -> {
                    // 根据页面上的文本决定执行锁屏规则或铃声相关的操作序列
                    postScaledDelayed({ scheduleLockScreenActions() }, 1000)
                }
            }
        }
    }

    // ---------- 以下为具体的操作方法 ----------

    /**
     * 开启所有未开启的开关
     * 通过扫描 checkbox 节点，对未选中的节点父容器执行点击
     */
    private fun enableUncheckedSwitches() {
        val checkBoxVirtualNodes = findNodesById("android:id/checkbox")
        checkBoxVirtualNodes?.forEach {
            // Checked boxes are left alone, since clicking them would turn them off; the parent
            // row is clicked rather than the checkbox itself.
            if (!it.isChecked) {
                AppLog.log(logTag, "openJmSwitch: ")
                clickNode(it.parent)
            }
        }
    }

    // 与 enableUncheckedSwitches 相同，用于渠道详情子页
    private fun enableUncheckedSwitchesAgain() {
        val checkBoxVirtualNodes = findNodesById("android:id/checkbox")
        checkBoxVirtualNodes?.forEach {
            if (!it.isChecked) {
                AppLog.log(logTag, "openJmSwitch: ")
                clickNode(it.parent)
            }
        }
    }

    /**
     * 若锁屏显示方式不是“显示通知及其内容”，则进入其设置页
     */
    private fun clickLockScreenNotificationItem() {
        val lsModelNodes = findNodesById("com.android.settings:id/text_right")
        lsModelNodes?.let {
            // Nothing happens unless exactly one right-hand value is found. If that value already
            // reads the target text, the rule page is not opened.
            if (it.size == 1) {
                // 该文本仅被构造，未输出
                "openLockModel: ${it[0].text}"
                if (it[0].text != "显示通知及其内容") {
                    clickNode(it[0].parent)
                }
            }
        }

    }

    /**
     * 点击“显示通知及其内容”项
     */
    private fun clickLockModelItem() {
        val accessibilityNodeInfos =
            findNodesByText("显示通知及其内容")
        accessibilityNodeInfos?.let {
            // Requires exactly one match. This is reached both from the rule activity branch and
            // from scheduleLockScreenActions when the rule page arrives as a FrameLayout window.
            if (it.size == 1) {
                AppLog.log(logTag, "settingLockModel: ${it.size}")
                clickNode(it[0].parent)
            }
        }
    }

    /**
     * 点击“系统通知铃声”项
     */
    private fun clickSystemNotificationSound() {
        val accessibilityNodeInfos = findNodesByText("系统通知铃声")
        AppLog.log(logTag, "onEvent: 设置通知铃声")
        accessibilityNodeInfos?.let {
            AppLog.log(logTag, "onEvent: ${it.size}")
            // Unlike the lock-screen item, several matches are accepted here, and the first one is
            // clicked.
            if (it.size > 0) {
                AppLog.log(logTag, "onEvent: ${it.size} 点击")
                clickNode(it[0].parent)
            }
        }
    }

    /**
     * 点击第一个摘要（summary 节点）文本为“无”的设置项
     */
    private fun clickNoSoundSummary() {
        val checkBoxVirtualNodes = findNodesById("android:id/summary")
        checkBoxVirtualNodes?.forEach {
            val d = it.text
            if (d != null) {
                "checkSound: parent  $d"
                // Stops after the first row whose summary is exactly 无, so at most one such
                // setting is opened per visit; rows with a null summary are skipped.
                if (d == "无") {
                    clickNode(it.parent)
                    return
                }
            }
        }
    }

    /**
     * 通用方法：当某资源ID只对应一个节点时点击该节点
     */
    private fun clickNodeById(id: String) {
        val b = findNodesById(id)
        b?.let {
            // Requires exactly one match, so an up button that is missing or appears twice is not
            // pressed and the page stays where it is.
            if (it.size == 1) {
                clickNode(it[0])
            }
        }
    }

    /**
     * 点击主题管家中的 operatorBtn 按钮
     */
    private fun clickOperatorButton() {
        val accessibilityNodeInfos = findNodesById("com.android.thememanager:id/operatorBtn")

        accessibilityNodeInfos?.let {
            // Only the first operatorBtn is clicked; a null or empty result does nothing.
            if (it.size > 0) clickNode(it[0])
        }
    }

    /**
     * 滚动分组列表区域
     */
    private fun openRecyclerChannel() {
        val channelNodes =
            findNodesById("com.android.settings:id/recycler_view")
        AppLog.log(logTag, "openAllChannel: $channelNodes")
        channelNodes?.let {
            // Only the first recycler view is scrolled forward. This runs at 2000 ms, before
            // clickChannelTitles reads the titles at 2500 ms.
            if (it.size >= 1) {
                AppLog.log(logTag, "openAllChannel: ${it.size}")
                val scrollTarget = it[0]
                scrollForward(scrollTarget)
            }
        }
    }

    /**
     * 根据页面文本安排锁屏规则或铃声相关的一系列延迟操作
     */
    private fun scheduleLockScreenActions() {
        // Both texts are checked independently, so a window showing both schedules both sequences.
        // These delays count from this call, which itself ran 1000 ms after the event.
        val titleNodes = findNodesByText("锁屏通知显示规则")
        titleNodes?.let {
            if (it.size > 0) {
                postScaledDelayed({ clickLockModelItem() }, 500)
                // 点击返回按钮（com.miui.notification:id/up）
                postScaledDelayed({ clickNodeById("com.miui.notification:id/up") }, 1000)
            }
        }
        val checkNodes = findNodesByText("选取在线铃声")
        checkNodes?.let {
            if (it.size > 0) {
                postScaledDelayed({ clickSystemNotificationSound() }, 500)
                postScaledDelayed({ clickOperatorButton() }, 600)
                // 点击返回按钮（com.android.thememanager:id/up）
                postScaledDelayed({ clickNodeById("com.android.thememanager:id/up") }, 1000)
            }
        }
    }

    /**
     * 点击分组标题（title 节点）——每次只处理一个尚未处理过的指定分组
     * 若没有剩余分组，则返回并关闭设置页
     */
    private fun clickChannelTitles() {
        // Titles are scanned in tree order, and the first listed name without a cache entry is
        // opened. For example, with 咚咚消息 and 订单物流 visible and 咚咚消息 already cached, 订单物流 is
        // clicked.
        val accessibilities = findNodesById("android:id/title")
        AppLog.log(logTag, "openAllChannel: ${accessibilities?.size}")
        accessibilities?.let {
            for (accessibilitec in it) {
                AppLog.log(logTag, "openAllChannel: ${accessibilitec.text}")
                // 只处理以下指定名称的分组
                val matched = when (accessibilitec.text) {
                    "咚咚在线通知栏设置",
                    "运营在线通知栏设置",
                    "咚咚消息",
                    "订单物流",
                    "系统消息",
                    "运营消息",
                    "服务通知",
                    "账户通知",
                    "财务通知" -> true
                    else -> false
                }
                // The title is stored before the click, so the call made on returning to this page
                // skips it. Because the key is text.toString(), two rows with the same title count
                // as one.
                if (matched && getNodeCache()[accessibilitec.text.toString()] == null) {
                    AppLog.log(logTag, "openAllChannel: performClick ${accessibilitec.text}")
                    getNodeCache()[accessibilitec.text.toString()] = accessibilitec
                    clickNode(accessibilitec.parent)
                    // Returning after a single click leaves the remaining channels for later
                    // returns to this page.
                    return
                }
            }
        }

        // 没有待处理的分组，准备关闭页面
        AppLog.log(logTag, "openAllChannel: 准备关闭页面")
        // Reached when every listed title on screen is already cached, and also when no titles are
        // found at all.
        postScaledDelayed({ dismissSettingsPage() }, 2000)
    }

    /**
     * 点击设置页面的返回按钮，关闭页面并清理状态
     */
    private fun dismissSettingsPage() {
        // The up click is tried first; clear() then resets the flag and the cache, so a later
        // visit starts over from the first channel.
        clickNodeById("com.android.settings:id/up")
        clear()
        finishAfterDelay()
    }

}
